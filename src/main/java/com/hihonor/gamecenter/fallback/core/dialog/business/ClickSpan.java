/*
 * A tappable stretch of dialog text that forwards each tap to the listener given at construction.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link in a dialog's text: a tap runs its listener; the text is not underlined. */
public final class ClickSpan extends ClickableSpan {
    private final View.OnClickListener listener;

    public ClickSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super is not called, so besides dropping the underline, the span also keeps the
        // surrounding text's colour instead of the link colour.
        paint.setUnderlineText(false);
    }
}
