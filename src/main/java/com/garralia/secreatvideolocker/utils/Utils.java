package com.garralia.secreatvideolocker.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Settings kept in the app's one SharedPreferences file.
 */
public class Utils {

    /**
     * Returns "" when the key is unset.
     */
    public static String getFromUserDefaults(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void saveToUserDefaults(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns 0 when the key is unset.
     */
    public static int getIntegerFromUserDefaults(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }
}
