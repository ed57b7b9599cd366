/*
 * Hears how the real-name step ends: done, or failed with a code and a message.
 */
package com.hihonor.gamecenter.fallback.core.realname;

public interface RealNameDialogCallback {
    void onRequiredFinish();

    void onRequiredFail(int code, String message);
}
