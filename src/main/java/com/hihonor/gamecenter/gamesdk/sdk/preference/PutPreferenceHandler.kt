/*
 * Answers a request to store one preference value. handle unpacks a PreferenceBean from the
 * message body, and putValue writes the first non-null value field under the bean's key, checking
 * Long, String, Int, Boolean and Float in that order. After the write, handle replies with a
 * success message. A missing or wrong-type body gives a parse-error Response, and a bean with no
 * value set throws IllegalArgumentException out of handle.
 */
package com.hihonor.gamecenter.gamesdk.sdk.preference

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.Request
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.PreferenceBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.sdk.util.PreferenceDelegate

class PutPreferenceHandler : RequestHandler {
    override fun handle(request: Request): Response {
        // The class loader must be set so the Bundle can unparcel the PreferenceBean.
        request.message.body.classLoader = MessageUtil::class.java.classLoader
        val data =
            request.message.body.getParcelable<Parcelable>("msg_body_data") as? PreferenceBean
                ?: return Response(
                    request,
                    ApiException.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                    MessageStringBean("Failed put to SP")
                )

        // If putValue throws, the exception escapes handle, so the success Response is returned
        // only after a value has been written.
        putValue(data)
        return Response(request, ApiException.SUCCESS_RESULT, MessageStringBean("Success put to SP"))
    }

    // Each value is written through a local property delegated to the preference store
    private fun putValue(data: PreferenceBean) {
        // Only one field is stored per request. For example, a bean with valueInt 5 and
        // valueBoolean true writes only the Int 5.
        when {
            data.valueLong != null -> {
                // Assigning to the delegated local performs the write. The default given to the
                // delegate here is not the value that gets stored.
                var spValue by PreferenceDelegate<Long>(data.key, 0L)
                spValue = data.valueLong!!
            }

            data.valueString != null -> {
                var spValue by PreferenceDelegate<String>(data.key, "")
                spValue = data.valueString!!
            }

            data.valueInt != null -> {
                var spValue by PreferenceDelegate<Int>(data.key, 0)
                spValue = data.valueInt!!
            }

            data.valueBoolean != null -> {
                var spValue by PreferenceDelegate<Boolean>(data.key, false)
                spValue = data.valueBoolean!!
            }

            data.valueFloat != null -> {
                var spValue by PreferenceDelegate<Float>(data.key, 0F)
                spValue = data.valueFloat!!
            }

            else -> throw IllegalArgumentException("PutPreferenceHandler This type of data cannot be saved!")
        }
    }
}
