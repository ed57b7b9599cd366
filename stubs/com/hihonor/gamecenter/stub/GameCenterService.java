// Stand-in for the game-center app's service, another app that cannot be had here (see README).
package com.hihonor.gamecenter.stub;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.ipc.RemoteMessage;
import com.hihonor.gamecenter.gamesdk.common.framework.ipc.RemoteService;
import com.hihonor.gamecenter.gamesdk.sdk.base.ServiceCallbackBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound game-center service: it answers the SDK's "server_connect" handshake (with the code a
 * test sets), keeps the callback binder the SDK hands it, sends messages back through it, and can die.
 */
public final class GameCenterService implements RemoteService {
    public static final int ERROR_UNKNOWN_API = 404;

    /** The answer to the handshake: 0 accepts it. */
    public int handshakeCode = 0;
    private final DyingBinder binder = new DyingBinder();
    private ServiceCallbackBinder callback;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void send(RemoteMessage message, Reply reply) {
        if (!"server_connect".equals(message.getApiName())) {
            reply.onReply(ERROR_UNKNOWN_API, null);
            return;
        }
        if (handshakeCode == 0) {
            callback = (ServiceCallbackBinder) message.getBody().getBinder("msg_body_data");
            reply.onReply(0, new RemoteMessage("server_connect", new Bundle(), new Bundle()));
        } else {
            reply.onReply(handshakeCode, null);
        }
    }

    /** Calls an API of the SDK through the callback binder it handed over in the handshake. */
    public Response sendToSdk(String apiName, Bundle body) {
        return callback.onMessage(new RemoteMessage(apiName, new Bundle(), body));
    }

    /** The service's process dies: whoever linked to its binder hears of it. */
    public void die() {
        binder.die();
    }

    private static final class DyingBinder extends Binder {
        private final List<DeathRecipient> recipients = new ArrayList<>();

        @Override
        public void linkToDeath(DeathRecipient recipient, int flags) {
            recipients.add(recipient);
        }

        @Override
        public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
            return recipients.remove(recipient);
        }

        void die() {
            for (DeathRecipient recipient : new ArrayList<>(recipients)) {
                recipient.binderDied();
            }
        }
    }
}
