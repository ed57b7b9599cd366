package com.hihonor.gamecenter.gamesdk.sdk;

import android.content.Context;

/** The game's application context, set when the SDK starts. */
public final class AppContextProvider {
    public static final AppContextProvider INSTANCE = new AppContextProvider();
    public static Context sAppContext;

    private AppContextProvider() {
    }

    public Context getSAppContext() {
        return sAppContext;
    }

    public void setSAppContext(Context context) {
        sAppContext = context;
    }
}
