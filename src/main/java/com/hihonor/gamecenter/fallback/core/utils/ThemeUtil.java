/*
 * Dark mode is on when the night bits of the current uiMode equal UI_MODE_NIGHT_YES; undefined or
 * no reads as false.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class ThemeUtil {
    private ThemeUtil() {
    }

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
