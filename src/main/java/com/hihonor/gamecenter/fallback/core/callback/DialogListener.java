/*
 * DialogManager's network dialog calls onConfirm from its positive button and onAction(1) from its
 * negative one.
 */
package com.hihonor.gamecenter.fallback.core.callback;

/** A dialog's answer: confirmed, or another action (1 the close control, 2 any other dismissal). */
public interface DialogListener {
    void onConfirm();

    void onAction(int action);
}
