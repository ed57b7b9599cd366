/*
 * Starts an intent from the session's screen when one is set. Otherwise it starts it from the
 * context, which needs FLAG_ACTIVITY_NEW_TASK because a non-activity context has no task to start
 * into.
 */
package com.hihonor.gamecenter.fallback.core.session;

import android.content.Intent;

/** Opens other screens for a session: from its screen, or as a new task without one. */
public final class Navigator {
    private final Session session;

    public Navigator(Session session) {
        this.session = session;
    }

    public void startActivity(Intent intent) {
        if (session.getActivity() != null) {
            session.getActivity().startActivity(intent);
        } else {
            session.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
