/*
 * DialogManager.updateUser hands this callback to CnPrivacyUpdateDialog.Builder when it builds the
 * privacy update dialog.
 */
package com.hihonor.gamecenter.fallback.core.callback;

/** The privacy update dialog's answer: got it, agree, or another action (1 cancel, 2 any other dismissal). */
public interface PrivacyDialogCallback {
    void onGotIt();

    void onAgree();

    void onAction(int action);
}
