/*
 * Copies the bean's five role and area values into a JSON object under the keys roleId, roleName,
 * roleLevel, areaId and areaName.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean
import org.json.JSONObject

/** The report server's request body for the player's game info. */
class UserGameInfoReq(val body: String) {
    companion object {
        /**
         * The JSON is turned into a string once, here. RequestClient sends that string as it
         * stands.
         */
        fun generateUserGameInfoReq(bean: UserGameInfoBean): UserGameInfoReq = UserGameInfoReq(
            JSONObject()
                .put("roleId", bean.roleId)
                .put("roleName", bean.roleName)
                .put("roleLevel", bean.roleLevel)
                .put("areaId", bean.areaId)
                .put("areaName", bean.areaName)
                .toString()
        )
    }
}
