/*
 * Exercises three parts: SessionManager, which keys sessions by package name, uid and pid;
 * SessionRequestHandler.prepareSession, which copies header fields into a Session before calling
 * handleRequest; and SessionDispatcher, which handles the pay-finish notice. setUp initializes
 * analytics every time, so pay-finish events are recorded and can be counted through payEvents.
 * Messages are built by message(), which puts the body under a caller-chosen key; the dispatcher
 * tests use "msg_body_data".
 */
package com.hihonor.gamecenter.fallback.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.gamecenter.fallback.core.dispatch.SessionDispatcher;
import com.hihonor.gamecenter.fallback.core.dispatch.SessionRequestHandler;
import com.hihonor.gamecenter.fallback.core.report.HiAnalyticsReporter;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.session.SessionKey;
import com.hihonor.gamecenter.fallback.core.session.SessionManager;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean;
import com.hihonor.gamecenter.gamesdk.common.framework.message.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** Sessions, the header copied into the session, and the pay-finish notice. */
@RunWith(RobolectricTestRunner.class)
public class SessionRequestTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        HiAnalyticsReporter.INSTANCE.initHa(context, "https://collect.test", false);
    }

    /**
     * When body is null, the body bundle is left empty, which gives a message with no body.
     */
    private static Message message(String api, Bundle header, String bodyKey, android.os.Parcelable body) {
        Bundle bundle = new Bundle();
        if (body != null) bundle.putParcelable(bodyKey, body);
        return new Message(api, header, bundle);
    }

    @Test
    public void sessionsAreKeptFoundAndRemovedByNameUidAndPid() {
        SessionManager manager = SessionManager.getInstance();
        Session session = new Session(context, "game.a", 10, 20);
        SessionKey key = new SessionKey("game.a", 10, 20);
        manager.put(key, session);
        // Keys compare by value: a new key with the same triple is found, while one that differs
        // only in pid is not.
        assertTrue(manager.contains(new SessionKey("game.a", 10, 20)));
        assertFalse(manager.contains(new SessionKey("game.a", 10, 21)));
        assertSame(session, manager.get(key));
        // remove takes the session rather than its key, and returns the removed session.
        assertSame(session, manager.remove(session));
        assertNull(manager.get(key));
        // A null package name still forms a usable key.
        manager.put(new SessionKey(null, 1, 2), new Session(context, null, 1, 2));
        assertTrue("a null name is a key too", manager.contains(new SessionKey(null, 1, 2)));
    }

    @Test
    public void headerIsCopiedIntoTheSessionThenTheHandlerRuns() {
        Session session = new Session(context, "game.b", 1, 1);
        String[] handled = new String[1];
        SessionRequestHandler handler = new SessionRequestHandler() {
            @Override
            public Response handleRequest(RequestWithSession request) {
                handled[0] = request.getSession().getOpenId();
                return null;
            }
        };
        Bundle header = new Bundle();
        header.putString("game_sdk_openid", "open1");
        header.putString("client_package_name", "game.b");
        header.putBoolean("isFirstInit", true);
        header.putString("extended_data", "x");
        // On server_init the handler copies the openid, the package name and isFirstInit, and sets
        // the window mode to "0" when the header has none. It does not copy extended_data on
        // server_init.
        handler.prepareSession(new RequestWithSession(session, message("server_init", header, "", null), null, 0, 0, null));
        assertEquals("open1", handled[0]);
        assertEquals("game.b", session.getClientPackageName());
        assertEquals("0", session.getActivityWindowMode());
        assertTrue(session.isFirstInit());
        assertEquals("not on server_init", "", session.getExtendedData());

        // Marking the session initialized makes a later server_init leave isFirstInit unchanged.
        // Header fields it does copy, such as the openid, are reset to "" when absent from the
        // header.
        session.getInitState().getInitialized().set(true);
        Bundle later = new Bundle();
        later.putString("extended_data", "y");
        handler.prepareSession(new RequestWithSession(session, message("server_init", later, "", null), null, 0, 0, null));
        assertTrue("init flags only from the first server_init", session.isFirstInit());
        assertEquals("overwritten with defaults", "", session.getOpenId());
        // Any other API copies extended_data from the header.
        handler.prepareSession(new RequestWithSession(session, message("other", later, "", null), null, 0, 0, null));
        assertEquals("y", session.getExtendedData());
    }

    private List<String> payEvents() {
        return HiAnalyticsReporter.INSTANCE.getHaInstance().events.stream()
                .filter(e -> e.contains("fallback_pay_finish")).collect(Collectors.toList());
    }

    @Test
    public void payFinishNoticeNotifiesAndReportsUnlessPluginSuccessWithoutAmounts() {
        SessionDispatcher dispatcher = new SessionDispatcher(context);
        Bundle header = new Bundle();
        header.putString("client_package_name", "game.c");
        // Status "0" with amounts makes the response succeed, echoing the bean back, and records
        // two fallback_pay_finish events for the one notice.
        NoticePayFinishBean paid = new NoticePayFinishBean("0", "6.00", "1001", "6.00", "20261216");
        Response response = dispatcher.dispatch(message(SessionDispatcher.API_NOTICE_PAY_FINISH, header, "msg_body_data", paid), 5, 6);
        assertTrue(response.isSuccess());
        assertEquals(paid, response.getData());
        assertEquals(2, payEvents().size());
        assertTrue(payEvents().get(0).contains("pay_order_no=1001"));

        // Status "0" with empty amounts still succeeds, but records nothing.
        NoticePayFinishBean plugin = new NoticePayFinishBean("0", "", "1002", "", "20261216");
        assertTrue(dispatcher.dispatch(message(SessionDispatcher.API_NOTICE_PAY_FINISH, header, "msg_body_data", plugin), 5, 6).isSuccess());
        assertEquals("not reported", 2, payEvents().size());
        // A non-zero status is reported even with empty amounts, adding two more events for a
        // total of 4.
        NoticePayFinishBean failed = new NoticePayFinishBean("1", "", "1003", "", "20261216");
        dispatcher.dispatch(message(SessionDispatcher.API_NOTICE_PAY_FINISH, header, "msg_body_data", failed), 5, 6);
        assertEquals(4, payEvents().size());

        // A body of the wrong parcelable type fails with the parse error.
        Response bad = dispatcher.dispatch(message(SessionDispatcher.API_NOTICE_PAY_FINISH, header, "msg_body_data",
                new MessageStringBean("x")), 5, 6);
        assertEquals(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY, bad.getException().getCode());
        // The session for the header package and the dispatch uid and pid, 5 and 6, is still
        // registered after the parse error.
        assertTrue(SessionManager.getInstance().contains(new SessionKey("game.c", 5, 6)));
    }
}
