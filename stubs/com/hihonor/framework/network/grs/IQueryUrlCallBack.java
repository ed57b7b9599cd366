// Stand-in for the URL lookup service (GRS), an outside service that cannot be had here (see README).
package com.hihonor.framework.network.grs;

public interface IQueryUrlCallBack {
    void onCallBackSuccess(String url);

    void onCallBackFail(int errorCode);
}
