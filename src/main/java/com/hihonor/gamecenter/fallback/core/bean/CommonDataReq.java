package com.hihonor.gamecenter.fallback.core.bean;

/** A request to the play server; its data is empty by default. */
public final class CommonDataReq {
    private final String data;

    public CommonDataReq(String data) {
        this.data = data;
    }

    /** The form with defaults: bit 1 of {@code defaults} takes the default (empty) data. */
    public CommonDataReq(String data, int defaults, Object unused) {
        this((defaults & 1) != 0 ? "" : data);
    }

    public String getData() {
        return data;
    }
}
