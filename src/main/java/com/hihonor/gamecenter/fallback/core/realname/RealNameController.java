/*
 * Looks up the session's user and real-name status, then reports whether verification is required.
 * The dialog methods forward to the session's DialogManager.
 */
package com.hihonor.gamecenter.fallback.core.realname;

import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.stub.GameServers;

/** Asks the game-center server whether the player must verify a real name, and shows the verification. */
public final class RealNameController {
    private final Session session;

    public RealNameController(Session session) {
        this.session = session;
    }

    public void checkRequiredRealName(RealNameCallback callback) {
        // The user id has to be stored before the status lookup, which reads it back from the
        // session.
        session.setUserId(GameServers.userId(session.getOpenId(), session.getToken()));
        session.setRealNameStatus(GameServers.realNameStatus(session.getUserId()));
        // The choice reads GameServers.realNameRequired, not the status that was just stored in
        // the session.
        if (GameServers.realNameRequired) {
            callback.onRequired();
        } else {
            callback.onNotRequired();
        }
    }

    public void showRealNameDialog(RealNameDialogCallback callback) {
        session.getDialogManager().showRealNameDialog(callback);
    }

    public void dismissRealNameDialog() {
        session.getDialogManager().dismissRealNameDialog();
    }
}
