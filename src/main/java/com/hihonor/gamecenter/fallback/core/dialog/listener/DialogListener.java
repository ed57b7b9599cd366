package com.hihonor.gamecenter.fallback.core.dialog.listener;

/** The no-network dialog's answers: open the settings, or go on without network. */
public interface DialogListener {
    void goSetting();

    void onNoNetwork();
}
