/*
 * DialogManager.showLoginDialog passes true from the re-login button and false from cancel.
 */
package com.hihonor.gamecenter.fallback.core.dialog;

/** Hears whether the player logs in again from the login dialog. */
public interface LoginStateCallback {
    void onLoginState(boolean loggedIn);
}
