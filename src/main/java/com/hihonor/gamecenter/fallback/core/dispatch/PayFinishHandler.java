/*
 * Handles a pay-finish notice by unpacking a NoticePayFinishBean from the message body and handing
 * it, with the callback, to PayFinishNotifier. It then reports the result through the session's
 * reporter, unless the payment succeeded with no price or amount. If the body holds no such bean,
 * it answers at once with a parse-error response instead.
 */
package com.hihonor.gamecenter.fallback.core.dispatch;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.Objects;

public final class PayFinishHandler extends BlockingRequestHandler {
    private final String logTag = "PayFinishHandler";

    @Override
    public void process(RequestWithSession request, BlockingRequestHandler.ResponseListener callback) {
        // The body bundle needs a class loader that can see the SDK's bean classes before
        // getParcelable can rebuild a NoticePayFinishBean.
        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        // A missing key and a parcelable of another type both give null here.
        NoticePayFinishBean bean = request.getMessage().getBody().getParcelable("msg_body_data") instanceof NoticePayFinishBean ? (NoticePayFinishBean) request.getMessage().getBody().getParcelable("msg_body_data") : null;
        if (bean != null) {
            new com.hihonor.gamecenter.fallback.core.notify.PayFinishNotifier(request, callback).handle(bean);
            // A successful plugin payment without price or amount is not reported
            if (bean.getErrorCode().length() > 0 && Objects.equals(bean.getErrorCode(), "0") && bean.getPrice().length() == 0 && bean.getPayMoney().length() == 0) {
                SDKLog.INSTANCE.d(this.logTag, "plugin pay success not need report");
            } else {
                // The order number is turned into text with String.valueOf before it is reported.
                request.getSession().getReporter().reportPayFinish(bean.getErrorCode(), bean.getPrice(), String.valueOf(bean.getPayOrderNo()), bean.getPayMoney(), bean.getPurchaseTime());
            }
        } else {
            callback.onResponse(new Response(request, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), new MessageStringBean("notice pay finish fail")));
        }
    }
}
