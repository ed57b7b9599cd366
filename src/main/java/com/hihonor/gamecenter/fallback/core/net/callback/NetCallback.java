/*
 * PlayApi and RequestClient call exactly one of the two methods, on the calling thread.
 */
package com.hihonor.gamecenter.fallback.core.net.callback;

/** The answer of a request to a game-center server. */
public interface NetCallback<T> {
    void onSuccess(T t);

    void onFail(int errorCode, String errorMsg);
}
