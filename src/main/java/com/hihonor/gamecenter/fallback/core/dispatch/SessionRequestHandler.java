/*
 * Copies the client and SDK identity from each request header into the request's session,
 * refreshes the reporter's session info, and only then passes the request to the subclass's
 * handleRequest. Subclasses therefore always see a session already updated from the current
 * header. Missing header keys fall back to empty strings, false, or "0" for the window mode. A
 * sparse header therefore overwrites the session values that are set on every request with those
 * defaults rather than leaving the old values in place.
 */
package com.hihonor.gamecenter.fallback.core.dispatch;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;

import java.util.Objects;

public abstract class SessionRequestHandler implements RequestHandler {
    @Override
    public Response prepareSession(RequestWithSession request) {
        // Every header value is read up front, and the api name checked below decides which ones
        // reach the session.
        String clientPackageName = request.getMessage().getHeader().getString("client_package_name", "");
        String clientVersionName = request.getMessage().getHeader().getString("client_version_name", "");
        String clientVersionCode = request.getMessage().getHeader().getString("client_version_code", "");
        String gameSdkToken = request.getMessage().getHeader().getString("game_sdk_token", "");
        String gameSdkOpenId = request.getMessage().getHeader().getString("game_sdk_openid", "");
        boolean welcomeFinished = request.getMessage().getHeader().getBoolean("welcome_has_finished", false);
        boolean isFirstInit = request.getMessage().getHeader().getBoolean("isFirstInit", false);
        boolean hasNotifyFinished = request.getMessage().getHeader().getBoolean("hasNotifyFinished", false);
        boolean isGameUpdateCanceled = request.getMessage().getHeader().getBoolean("isGameUpdateCanceled", false);
        String gameSdkVersionName = request.getMessage().getHeader().getString("game_sdk_version_name", "");
        String gameSdkVersionCode = request.getMessage().getHeader().getString("game_sdk_version_code", "");
        boolean isQuickClicked = request.getMessage().getHeader().getBoolean("game_sdk_user_click_init", false);
        String sdkReportDataSessionId = request.getMessage().getHeader().getString("sdk_report_data_session_id", "");
        String sdkReportDataUnionId = request.getMessage().getHeader().getString("sdk_report_data_union_id", "");
        String activityWindowMode = request.getMessage().getHeader().getString("sdk_activity_window_mode", "0");
        String extendedData = request.getMessage().getHeader().getString("extended_data", "");
        request.getSession().setOpenId(gameSdkOpenId);
        request.getSession().setToken(gameSdkToken);
        request.getSession().setUnionId(sdkReportDataUnionId);
        request.getSession().setSdkVersionName(gameSdkVersionName);
        request.getSession().setSdkVersionCode(gameSdkVersionCode);
        request.getSession().setClientPackageName(clientPackageName);
        request.getSession().setClientVersionName(clientVersionName);
        request.getSession().setClientVersionCode(clientVersionCode);
        request.getSession().setActivityWindowMode(activityWindowMode);
        // Init flags are only taken from the first init request
        if (Objects.equals(request.getMessage().getApiName(), "server_init") && !request.getSession().getInitState().getInitialized().get()) {
            request.getSession().setWelcomeFinished(welcomeFinished);
            request.getSession().setFirstInit(isFirstInit);
            request.getSession().setNotifyFinished(hasNotifyFinished);
            request.getSession().setGameUpdateCanceled(isGameUpdateCanceled);
        }
        // Unlike the init flags, the quick-click flag and the report session id are refreshed on
        // every request.
        request.getSession().setUserClickInit(isQuickClicked);
        request.getSession().setReportSessionId(sdkReportDataSessionId);
        // Runs after the union id and report session id are set, so the reporter picks up this
        // request's values.
        request.getSession().getReporter().updateSessionInfo();
        // Extended data is stored for every api except server_init, so an init request leaves
        // whatever value the session already holds.
        if (!Objects.equals(request.getMessage().getApiName(), "server_init")) {
            request.getSession().setExtendedData(extendedData);
        }
        return handleRequest(request);
    }

    /**
     * Called by prepareSession once the session is filled in, and its Response is returned
     * unchanged to the caller.
     */
    public abstract Response handleRequest(RequestWithSession request);
}
