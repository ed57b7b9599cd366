/*
 * Asks the game-center server about the privacy agreement for the session's user and routes the
 * answer to one of three callbacks.
 */
package com.hihonor.gamecenter.fallback.core.privacy;

import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.stub.GameServers;

/** Asks the game-center server where the privacy agreement stands for the session's device and user. */
public final class PrivacyManager {
    private final Session session;

    public PrivacyManager(Session session) {
        this.session = session;
    }

    public void requestUpdate(PrivacyUpdateCallback callback) {
        // The user id is stored first because the default branch below passes session.getUserId()
        // on to the callback.
        session.setUserId(GameServers.userId(session.getOpenId(), session.getToken()));
        // Any answer other than the two device cases, whether unknown or new, falls to
        // onUserUpdate.
        switch (GameServers.privacy("query", session.getOpenId())) {
            case GameServers.PRIVACY_DEVICE_FINISH:
                callback.onDeviceFinish();
                break;
            case GameServers.PRIVACY_DEVICE_DISAGREE:
                callback.onDeviceDisagree();
                break;
            default:
                callback.onUserUpdate(session.getUserId(), session.getToken());
        }
    }

    /** Tells the server the privacy step is over for this session. */
    public void finish() {
        // The server's reply to "finish" is not read.
        GameServers.privacy("finish", session.getOpenId());
    }
}
