/*
 * Wires a ServiceConnectionHandler to a GameCenterService as its remote service and records the
 * connection callbacks in heard. A connection is reported only after the service answers the
 * handshake with code 0; a failed handshake, a timeout or the service's death reports an
 * ApiException with a code and a message. The preference tests send put and get messages through
 * service.sendToSdk, with a PreferenceBean under "msg_body_data", and compare the bean returned in
 * the response.
 */
package com.hihonor.gamecenter.gamesdk.sdk.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallbacks;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.PreferenceBean;
import com.hihonor.gamecenter.gamesdk.sdk.base.ServiceCallbackBinder;
import com.hihonor.gamecenter.stub.GameCenterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The connection to the game-center service, and the preferences it reads and writes by message. */
@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionTest {
    private final List<String> heard = new ArrayList<>();
    private final GameCenterService service = new GameCenterService();
    private ServiceConnectionHandler handler;

    @Before
    public void setUp() {
        handler = new ServiceConnectionHandler(new ConnectionCallbacks() {
            @Override
            public void onConnected() {
                heard.add("connected");
            }

            @Override
            public void onConnectionFailed(ApiException exception) {
                heard.add("failed " + exception.getCode() + " " + exception.getMessage());
            }
        });
        handler.setRemoteService(service);
    }

    @Test
    public void connectsOnlyAfterTheHandshakeAnswer() {
        service.handshakeCode = 0;
        handler.onServiceConnected();
        // A second onServiceConnected while connected does not handshake again, so only one
        // "connected" is heard.
        handler.onServiceConnected();
        assertEquals("one handshake", List.of("connected"), heard);
        // A plain disconnect reports nothing but resets the handler, so the next connect
        // handshakes and reports again.
        handler.onServiceDisconnected();
        assertEquals("a plain disconnect only resets", List.of("connected"), heard);
        handler.onServiceConnected();
        assertEquals(List.of("connected", "connected"), heard);
    }

    @Test
    public void failsOnFailedHandshakeTimeoutAndDeath() {
        service.handshakeCode = 7;
        handler.onServiceConnected();
        // A non-zero handshake code is passed on as the exception code and also appears in the
        // message.
        assertEquals(List.of("failed 7 server_connect failed: 7"), heard);
        heard.clear();
        handler.onServiceTimeout();
        // A timeout is reported with code 2001.
        assertEquals(List.of("failed 2001 service timeout"), heard);

        heard.clear();
        service.handshakeCode = 0;
        handler.onServiceConnected();
        // Death after a connection reports failure 2001. The second death adds nothing, because
        // the death link is dropped the first time.
        service.die();
        assertEquals(List.of("connected", "failed 2001 service is dead"), heard);
        service.die();
        assertEquals("unlinked on the first death", 2, heard.size());
    }

    /**
     * Each of value and def fills only the slot that matches its boxed type, leaving every other
     * slot null. For example, bean("i", 5, null) sets only the Integer value.
     */
    private static PreferenceBean bean(String key, Object value, Object def) {
        return new PreferenceBean(key,
                value instanceof Long ? (Long) value : null, value instanceof String ? (String) value : null,
                value instanceof Integer ? (Integer) value : null, value instanceof Boolean ? (Boolean) value : null,
                value instanceof Float ? (Float) value : null,
                def instanceof Long ? (Long) def : null, def instanceof String ? (String) def : null,
                def instanceof Integer ? (Integer) def : null, def instanceof Boolean ? (Boolean) def : null,
                def instanceof Float ? (Float) def : null);
    }

    private Response send(String api, Parcelable body) {
        Bundle bundle = new Bundle();
        if (body != null) bundle.putParcelable("msg_body_data", body);
        return service.sendToSdk(api, bundle);
    }

    @Test
    public void typedValuesPutByMessageAreReadBackByMessage() {
        handler.onServiceConnected();
        // Each row holds a key, a value and a default of the same type. The read sends only the
        // default and gets back the stored value, with no default set.
        Object[][] values = {{"l", 5L, 0L}, {"s", "five", ""}, {"i", 5, 0}, {"b", true, false}, {"f", 5.5f, 0f}};
        for (Object[] value : values) {
            assertTrue(send(ServiceCallbackBinder.API_PUT_PREFERENCE, bean((String) value[0], value[1], null)).isSuccess());
            Response read = send(ServiceCallbackBinder.API_GET_PREFERENCE, bean((String) value[0], null, value[2]));
            assertEquals(bean((String) value[0], value[1], null), read.getData());
        }
        // For a key never put, the default 42 comes back in the value slot.
        Response unset = send(ServiceCallbackBinder.API_GET_PREFERENCE, bean("unset", null, 42));
        assertEquals("the default while unset", bean("unset", 42, null), unset.getData());
    }

    @Test
    public void missingOrForeignBodyAndEmptyBeanFail() {
        handler.onServiceConnected();
        for (String api : new String[]{ServiceCallbackBinder.API_PUT_PREFERENCE, ServiceCallbackBinder.API_GET_PREFERENCE}) {
            // A missing body and a body of another type both fail with the parse error.
            assertEquals(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY, send(api, null).getException().getCode());
            assertEquals(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY,
                    send(api, new MessageStringBean("not a preference")).getException().getCode());
            // A bean with neither a value nor a default makes sendToSdk throw
            // IllegalArgumentException instead of returning a failed response.
            assertThrows(IllegalArgumentException.class, () -> send(api, bean("k", null, null)));
        }
    }
}
