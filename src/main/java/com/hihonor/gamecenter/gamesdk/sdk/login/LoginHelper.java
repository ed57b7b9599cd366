/*
 * Routes login and logout through AccountLoginUtils, which decides whether an account is already
 * signed in. Login uses silent sign-in when one is signed in and an authorization-code request
 * otherwise. Both results reach the caller's AccountInfoListener through adapter classes:
 * LoginListenerAdapter passes results on unchanged, and AuthCodeCallback turns an authorize
 * success into onLogin with login type "2". The static loggedIn flag, also reachable through
 * Companion, is not read or written by login or logout here.
 */
package com.hihonor.gamecenter.gamesdk.sdk.login;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.account.AccountLoginUtils;
import com.hihonor.gamecenter.gamesdk.sdk.listener.AccountInfoListener;
import com.hihonor.gamecenter.gamesdk.sdk.listener.AuthorizeListener;

public final class LoginHelper {
    public static final Companion companion = new Companion();
    /**
     * Shared by all instances, unlike service, which each LoginHelper creates for itself.
     */
    private static boolean loggedIn;
    private final AccountLoginUtils service = new AccountLoginUtils();

    public static final void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public static final boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Both adapters call the listener without a null check, so a null accountInfoListener throws
     * when a result arrives.
     */
    public final void login(String appid, AccountInfoListener accountInfoListener) {
        if (service.isLoggedIn()) {
            service.silentSignIn(appid, new LoginListenerAdapter(accountInfoListener));
        } else {
            // Not signed in yet: request an authorization code instead
            service.authorizeLogin(appid, new AuthCodeCallback(accountInfoListener));
        }
    }

    /**
     * When no account is signed in, the listener gets SERVICE_ERROR_CHANGE_ACCOUNT_FAIL instead;
     * with a null listener nothing happens.
     */
    public final void logout(String appId, AuthorizeListener authorizeListener) {
        if (service.isLoggedIn()) {
            service.logout(appId, authorizeListener);
        } else if (authorizeListener != null) {
            authorizeListener.onError(ApiException.SERVICE_ERROR_CHANGE_ACCOUNT_FAIL, "honor account logout");
        }
    }

    public static final class AuthCodeCallback implements AuthorizeListener {
        final AccountInfoListener listener;

        AuthCodeCallback(AccountInfoListener listener) {
            this.listener = listener;
        }

        @Override
        public void onError(int code, String message) {
            this.listener.onError(code, message);
        }

        @Override
        public void onSuccess(String openId, String authorizationCode) {
            // "2" marks a login through an authorization code
            this.listener.onLogin(openId, authorizationCode, "2");
        }
    }

    /**
     * Instance-style access to the same static flag that the outer class's static accessors use.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void setLoggedIn(boolean value) {
            LoginHelper.setLoggedIn(value);
        }

        public final boolean isLoggedIn() {
            return LoginHelper.isLoggedIn();
        }
    }

    public static final class LoginListenerAdapter implements AccountInfoListener {
        final AccountInfoListener listener;

        LoginListenerAdapter(AccountInfoListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLogin(String openid, String author, String loginType) {
            // The loginType chosen by silent sign-in is passed through unchanged, unlike the fixed
            // "2" of the authorization-code path.
            this.listener.onLogin(openid, author, loginType);
        }

        @Override
        public void onError(int code, String message) {
            this.listener.onError(code, message);
        }
    }
}
