/*
 * Sends the session's report calls with its openId and token, and answers through the callback
 * before returning.
 */
package com.hihonor.gamecenter.fallback.core.net;

import com.hihonor.gamecenter.fallback.core.bean.BaseRespBean;
import com.hihonor.gamecenter.fallback.core.bean.UserGameInfoReq;
import com.hihonor.gamecenter.fallback.core.net.callback.NetCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.stub.GameServers;

/** The session's calls to the report server. */
public final class RequestClient {
    private final Session session;

    public RequestClient(Session session) {
        this.session = session;
    }

    public void reportUserGameInfo(UserGameInfoReq req, NetCallback<BaseRespBean> callback) {
        // The request's prepared JSON body is sent as it stands. A code of 0 means success, and
        // any other code is passed to onFail along with its text.
        int code = GameServers.report("userGameInfo", session.getOpenId(), session.getToken(), req.getBody());
        if (code == 0) {
            callback.onSuccess(new BaseRespBean(0, "success"));
        } else {
            callback.onFail(code, "report failed: " + code);
        }
    }
}
