package com.hihonor.gamecenter.fallback.core.privacy;

/** The privacy update dialog's outcome: already updated, to be shown again (with its result code), or agreed. */
public interface PrivacyDialogCallback {
    void onDialogUpdated();

    void onDialogReshow(int resultCode);

    void onDialogAgree();
}
