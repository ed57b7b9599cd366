/*
 * DialogManager.showRealNameDialog implements this: onSubmit asks the server and may re-enable
 * submitting, and onCancel ignores its action code.
 */
package com.hihonor.gamecenter.fallback.core.dialog.callback;

/** The real-name dialog's answers: a name and ID to verify, or a cancel (1 the close control, 2 any other dismissal). */
public interface AuthCallback {
    void onSubmit(String name, String idCard, AuthResultListener resultListener);

    void onCancel(int action);
}
