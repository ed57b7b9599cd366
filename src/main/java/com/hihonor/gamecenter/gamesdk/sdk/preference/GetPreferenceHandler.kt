/*
 * Answers a request to read one stored preference. handle unpacks a PreferenceBean from the
 * message body and passes it to getValue. getValue uses whichever default field is set to choose
 * the value's type and reads the value for the bean's key. The reply is a new PreferenceBean that
 * holds only the key and the matching value field. A body that is missing or is not a
 * PreferenceBean gives a parse-error Response, but a bean with no default set makes getValue throw
 * IllegalArgumentException out of handle.
 */
package com.hihonor.gamecenter.gamesdk.sdk.preference

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.Request
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.PreferenceBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gamesdk.sdk.util.PreferenceDelegate

class GetPreferenceHandler : RequestHandler {
    private val tag: String = "GetPreferenceHandler"

    override fun handle(request: Request): Response {
        SDKLog.d(tag, "GetPreferenceHandler")
        // The body's class loader is set before reading so the Bundle can find the PreferenceBean
        // class when it unparcels the body.
        request.message.body.classLoader = MessageUtil::class.java.classLoader
        // `as?` turns both a missing entry and an object of another type into null. The elvis
        // operator then returns a failure Response with SERVICE_ERROR_PARSE_MESSAGE_BODY instead
        // of throwing.
        val data =
            request.message.body.getParcelable<Parcelable>("msg_body_data") as? PreferenceBean
                ?: return Response(
                    request,
                    ApiException.generateApiException(
                        ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY
                    ),
                    MessageStringBean("Failed to get sp data")
                )

        return Response(
            request,
            ApiException.SUCCESS_RESULT,
            getValue(data)
        )
    }

    // Each value is read through a local property delegated to the preference store
    private fun getValue(data: PreferenceBean): PreferenceBean {
        // The first non-null default wins, checked in the order Long, String, Int, Boolean, Float.
        // For example, a bean with defaultString "a" and defaultInt 3 reads only the String and
        // replies with valueString filled in.
        return when {
            data.defaultLong != null -> {
                // The key and the default go to PreferenceDelegate. Reading valueLong while
                // building the reply is what performs the lookup.
                val valueLong by PreferenceDelegate(data.key, data.defaultLong!!)
                PreferenceBean(
                    data.key,
                    valueLong = valueLong
                )
            }

            data.defaultString != null -> {
                val valueString by PreferenceDelegate(data.key, data.defaultString!!)
                PreferenceBean(
                    data.key,
                    valueString = valueString
                )
            }

            data.defaultInt != null -> {
                val valueInt by PreferenceDelegate(data.key, data.defaultInt!!)
                PreferenceBean(
                    data.key,
                    valueInt = valueInt
                )
            }

            data.defaultBoolean != null -> {
                val valueBoolean by PreferenceDelegate(data.key, data.defaultBoolean!!)
                PreferenceBean(
                    data.key,
                    valueBoolean = valueBoolean
                )
            }

            // Float is checked last, so a Float default is used only when every other default
            // field is null.
            data.defaultFloat != null -> {
                val valueFloat by PreferenceDelegate(data.key, data.defaultFloat!!)
                PreferenceBean(
                    data.key,
                    valueFloat = valueFloat
                )
            }

            else -> throw java.lang.IllegalArgumentException("GetPreferenceHandler This type of data cannot be saved!")
        }
    }
}
