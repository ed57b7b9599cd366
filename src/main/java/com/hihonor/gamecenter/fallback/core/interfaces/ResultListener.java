/*
 * Reports one yes-or-no outcome through onResult, with no error detail.
 */
package com.hihonor.gamecenter.fallback.core.interfaces;

public interface ResultListener {
    void onResult(boolean result);
}
