/*
 * Holds the session, a theme and the context that a concrete builder uses to make its dialog.
 * Subclasses implement createDialog, and callers go through buildView. The short constructor picks
 * the context from the session.
 */
package com.hihonor.gamecenter.fallback.core.dialog;

import android.content.Context;

import com.hihonor.gamecenter.fallback.core.session.Session;

/** Builds one of a session's dialogs, over the session's screen by default. */
public abstract class BaseDialogBuilder {
    private final Session session;
    private final int theme;
    private final Context context;

    public BaseDialogBuilder(Session session, int theme, Context context) {
        this.session = session;
        this.theme = theme;
        this.context = context;
    }

    public BaseDialogBuilder(Session session, int theme) {
        // Uses the session's activity when there is one, and the session's plain context
        // otherwise.
        this(session, theme, session.getActivity() != null ? session.getActivity() : session.getContext());
    }

    public Session getSession() {
        return session;
    }

    public Context getContext() {
        return context;
    }

    public abstract DialogView createDialog();

    /**
     * Only delegates to createDialog. Each call makes a new dialog, so callers keep the one they
     * get.
     */
    public DialogView buildView() {
        return createDialog();
    }
}
