/*
 * Sends one user game info upload through the session's request client and passes the outcome to a
 * ReportCallback. The constructor captures the session, the body and the callback.
 * reportUserGameInfo builds the request from the body with UserGameInfoReq and hands over a
 * NetCallback that forwards success or failure. Each call sends a new request with the same body.
 */
package com.hihonor.gamecenter.fallback.core.report;

import com.hihonor.gamecenter.fallback.core.bean.BaseRespBean;
import com.hihonor.gamecenter.fallback.core.bean.UserGameInfoReq;
import com.hihonor.gamecenter.fallback.core.net.callback.NetCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean;

import kotlin.jvm.internal.Intrinsics;

public final class UserGameInfoReporter {

    private final ReportCallback callback;

    private final Session session;

    private final UserGameInfoBean userGameInfoPostBody;

    public UserGameInfoReporter(Session session, UserGameInfoBean userGameInfoPostBody, ReportCallback callback) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(userGameInfoPostBody, "userGameInfoPostBody");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.session = session;
        this.userGameInfoPostBody = userGameInfoPostBody;
        this.callback = callback;
    }

    public final void reportUserGameInfo() {
        // The response bean is not inspected. Any onSuccess from the network layer is reported as
        // success.
        this.session.getRequestClient().reportUserGameInfo(UserGameInfoReq.Companion.generateUserGameInfoReq(this.userGameInfoPostBody), new NetCallback<BaseRespBean>() {
            @Override
            public void onSuccess(BaseRespBean t) {
                // A null response throws here, before the callback is notified.
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onSuccess();
            }

            @Override
            public void onFail(int errorCode, String message) {
                // A null message throws here, so onFailure is not called in that case.
                Intrinsics.checkNotNullParameter(message, "message");
                callback.onFailure(errorCode, message);
            }
        });
    }
}
