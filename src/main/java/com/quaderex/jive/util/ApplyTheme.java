package com.quaderex.jive.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the theme that the user chose: 0 is light, any other value dark.
 */
public class ApplyTheme {

    public static final String PREF_THEME = "theme";

    public static int getTheme(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_THEME, 0);
    }
}
