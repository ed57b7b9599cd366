/*
 * Sends the session's play calls with its openId and token, and turns the server's numeric result
 * into a callback. Each call completes before it returns, on the caller's thread.
 */
package com.hihonor.gamecenter.fallback.core.net;

import com.hihonor.gamecenter.fallback.core.bean.CommonDataBean;
import com.hihonor.gamecenter.fallback.core.bean.CommonDataReq;
import com.hihonor.gamecenter.fallback.core.net.callback.NetCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.stub.GameServers;

/** The session's calls to the play server. */
public final class PlayApi {
    private final Session session;

    public PlayApi(Session session) {
        this.session = session;
    }

    public void heartBeat(CommonDataReq req, NetCallback<CommonDataBean> callback) {
        // The request's data is not part of the call; only the action name and the session's
        // credentials are sent.
        answer(GameServers.play("heartbeat", session.getOpenId(), session.getToken()), callback);
    }

    public void invalid(CommonDataReq req, NetCallback<CommonDataBean> callback) {
        answer(GameServers.play("invalid", session.getOpenId(), session.getToken()), callback);
    }

    /**
     * Code 0 gives onSuccess with bean (0, "success"). Any other code, such as 7, gives onFail(7,
     * "play request failed: 7").
     */
    private static void answer(int code, NetCallback<CommonDataBean> callback) {
        if (code == 0) {
            callback.onSuccess(new CommonDataBean(0, "success"));
        } else {
            callback.onFail(code, "play request failed: " + code);
        }
    }
}
