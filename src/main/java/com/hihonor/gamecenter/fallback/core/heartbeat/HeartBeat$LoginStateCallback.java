package com.hihonor.gamecenter.fallback.core.heartbeat;

import com.hihonor.gamecenter.fallback.core.dialog.LoginStateCallback;
import com.hihonor.gamecenter.fallback.core.interfaces.ResultListener;
import com.hihonor.gamecenter.fallback.core.session.Session;

/** The login dialog's answer to a lost login: logged in again, the heartbeat is sent again; else it failed. */
final class HeartBeat$LoginStateCallback implements LoginStateCallback {
    private final Session session;
    private final ResultListener listener;
    private final HeartBeat heartBeat;

    HeartBeat$LoginStateCallback(Session session, ResultListener listener, HeartBeat heartBeat) {
        this.session = session;
        this.listener = listener;
        this.heartBeat = heartBeat;
    }

    @Override
    public void onLoginState(boolean loggedIn) {
        if (loggedIn) {
            heartBeat.sendHeartBeat(session, listener);
        } else {
            listener.onResult(false);
        }
    }
}
