/*
 * Sends a session's analytics events, each built from a shared set of session fields plus the
 * event's own pairs. updateSessionInfo copies the ids and versions out of the Session. Events
 * therefore carry those values as they stood at its last call, and none of them before the first
 * call. Later changes on the Session show up only after it is called again. Every public method
 * goes through report with its event id.
 */
package com.hihonor.gamecenter.fallback.core.report

import com.hihonor.gamecenter.fallback.core.session.Session

/** Reports a session's events to analytics, each with the session's own fields. */
class SessionReporter(private val session: Session) {
    /**
     * A snapshot of the session fields. Each call to updateSessionInfo overwrites the same six
     * keys, and the keys keep their insertion order.
     */
    private val sessionInfo = LinkedHashMap<String, String>()

    /** Takes the session's current ids and versions for the events that follow. */
    fun updateSessionInfo() {
        sessionInfo["session_id"] = session.reportSessionId
        sessionInfo["union_id"] = session.unionId
        sessionInfo["sdk_version_name"] = session.sdkVersionName
        sessionInfo["sdk_version_code"] = session.sdkVersionCode
        sessionInfo["package_name"] = session.clientPackageName
        sessionInfo["app_version"] = session.clientVersionName
    }

    private fun report(eventId: String, vararg fields: Pair<String, String>) {
        // Copied for each event, so one event's fields never carry over to the next. An event
        // field with the same name as a session key replaces that value in this event only.
        val map = LinkedHashMap(sessionInfo)
        fields.forEach { map[it.first] = it.second }
        HiAnalyticsReporter.INSTANCE.reportEvent(session.context, eventId, map, true, true)
    }

    fun reportPayFinish(errorCode: String, price: String, payOrderNo: String, payMoney: String, purchaseTime: String) =
        report(
            EVENT_PAY_FINISH, "error_code" to errorCode, "price" to price, "pay_order_no" to payOrderNo,
            "pay_money" to payMoney, "purchase_time" to purchaseTime
        )

    fun reportHeartBeatStart() = report(EVENT_HEART_BEAT_START)

    /** The real-name dialog was shown. */
    fun reportExposure() = report(EVENT_REAL_NAME_EXPOSURE)

    /** A real-name dialog control was used: which (0 submit, 1 close, 2 help) and whether an ID was entered. */
    fun reportClick(button: String, idEntered: String) =
        report(EVENT_REAL_NAME_CLICK, "button" to button, "id_entered" to idEntered)

    fun reportRequestFail(code: String, path: String, message: String) =
        report(EVENT_REQUEST_FAIL, "error_code" to code, "path" to path, "error_message" to message)

    companion object {
        const val EVENT_PAY_FINISH = "fallback_pay_finish"
        const val EVENT_HEART_BEAT_START = "fallback_heart_beat_start"
        const val EVENT_REQUEST_FAIL = "fallback_request_fail"
        const val EVENT_REAL_NAME_EXPOSURE = "fallback_real_name_exposure"
        const val EVENT_REAL_NAME_CLICK = "fallback_real_name_click"
    }
}
