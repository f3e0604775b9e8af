/*
 * Static helpers that read, write and remove string values in one app-private preferences file.
 */
package com.alrorio.basecamp.Common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (user id, token, first name, FCM token), kept as strings in one private
 * SharedPreferences file under the keys of Constants.
 */
public class PreferenceHelper {
    /**
     * Every method opens this same file name, so a value written by one screen is seen by all the
     * others; renaming it would leave stored values unread.
     */
    private static final String PREFERENCES_NAME = "basecamp";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void insertData(Context context, String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // following retriveData in the same process sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" for a key that was never stored, so callers can test the result with isEmpty().
     */
    public static String retriveData(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void deleteData(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
