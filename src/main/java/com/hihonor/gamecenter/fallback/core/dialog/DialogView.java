/*
 * DialogManager drives every dialog through these two calls, including AlertDialogs that are
 * wrapped to fit.
 */
package com.hihonor.gamecenter.fallback.core.dialog;

/** A dialog that a builder makes. */
public interface DialogView {
    void show();

    void dismiss();
}
