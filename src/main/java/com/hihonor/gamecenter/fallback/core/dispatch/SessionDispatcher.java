/*
 * Routes each incoming message to the handler registered for its API name. Before routing, it
 * finds or creates the Session for the calling client in the shared SessionManager, and it wraps
 * that Session with the message in a RequestWithSession. An API name without a handler gets an
 * error response instead of an exception.
 */
package com.hihonor.gamecenter.fallback.core.dispatch;

import android.content.Context;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.session.SessionKey;
import com.hihonor.gamecenter.fallback.core.session.SessionManager;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.message.Message;

import java.util.HashMap;
import java.util.Map;

/** The fallback core's dispatcher: hands each message to its handler, with the session of its client. */
public final class SessionDispatcher {
    public static final String API_NOTICE_PAY_FINISH = "notice_pay_finish";

    private final Context context;
    /**
     * Filled once in the constructor and never changed afterwards, so only the APIs registered
     * there can be dispatched.
     */
    private final Map<String, RequestHandler> handlers = new HashMap<>();

    public SessionDispatcher(Context context) {
        this.context = context;
        handlers.put(API_NOTICE_PAY_FINISH, new PayFinishHandler());
    }

    /** The client is the header's package and the caller's uid and pid; its session is made on its first message. */
    public Response dispatch(Message message, int uid, int pid) {
        // A header without a package name gives the empty name, and such clients are then told
        // apart only by uid and pid.
        String name = message.getHeader().getString("client_package_name", "");
        // The key uses the pid too, so the same package gets a new session when it runs in a new
        // process.
        SessionKey key = new SessionKey(name, uid, pid);
        SessionManager manager = SessionManager.getInstance();
        Session session = manager.get(key);
        // Created on a first message and kept in the SessionManager, so later messages from the
        // same client reuse its state.
        if (session == null) {
            session = new Session(context, name, uid, pid);
            manager.put(key, session);
        }
        RequestWithSession request = new RequestWithSession(session, message, null, 0, 0, null);
        RequestHandler handler = handlers.get(message.getApiName());
        // For example, a message for an unregistered API "foo" gets SERVICE_ERROR_API_NOT_FOUND
        // with the text "no handler for foo".
        if (handler == null) {
            return new Response(request, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_API_NOT_FOUND),
                    new MessageStringBean("no handler for " + message.getApiName()));
        }
        return handler.prepareSession(request);
    }
}
