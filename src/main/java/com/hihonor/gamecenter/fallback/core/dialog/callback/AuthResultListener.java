/*
 * DialogManager passes true after a failed verification, so the player can retry.
 */
package com.hihonor.gamecenter.fallback.core.dialog.callback;

/** Tells the real-name dialog whether it may submit again. */
public interface AuthResultListener {
    void onSubmitStateChanged(boolean enabled);
}
