/*
 * Holds one final string, set once in the constructor and returned unchanged by getData.
 */
package com.hihonor.gamecenter.fallback.core.bean;

/** A request to the play server; its data is empty by default. */
public final class CommonDataReq {
    private final String data;

    public CommonDataReq(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
