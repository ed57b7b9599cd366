// Stand-in for the union SDK facade, an ad, billing and sign-in service that cannot be had here (see README).
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
