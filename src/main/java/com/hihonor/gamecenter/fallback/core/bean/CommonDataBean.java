/*
 * Adds no fields; it only gives PlayApi's answers their own type over BaseRespBean.
 */
package com.hihonor.gamecenter.fallback.core.bean;

/** The play server's answer. */
public final class CommonDataBean extends BaseRespBean {
    public CommonDataBean(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
