/*
 * Completes the waiting pay-finish request. handle hands a Response to the listener that
 * BlockingRequestHandler is waiting on, which ends its wait. It must run within that handler's
 * timeout, or the caller has already received null.
 */
package com.hihonor.gamecenter.fallback.core.notify;

import com.hihonor.gamecenter.fallback.core.dispatch.BlockingRequestHandler;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

/** Tells the client that its payment finished: the notice is answered with its own result. */
public final class PayFinishNotifier {
    private final RequestWithSession request;
    private final BlockingRequestHandler.ResponseListener callback;

    public PayFinishNotifier(RequestWithSession request, BlockingRequestHandler.ResponseListener callback) {
        this.request = request;
        this.callback = callback;
    }

    public void handle(NoticePayFinishBean bean) {
        // Logs the order number and the bean's own error code before answering.
        SDKLog.INSTANCE.i("PayFinishNotifier", "pay finish " + bean.getPayOrderNo() + " code " + bean.getErrorCode());
        // The response is always SUCCESS_RESULT. The payment's actual outcome travels in the bean,
        // so the client reads the bean's error code.
        callback.onResponse(new Response(request, ApiException.SUCCESS_RESULT, bean));
    }
}
