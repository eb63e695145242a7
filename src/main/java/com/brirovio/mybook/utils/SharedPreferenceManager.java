/*
 * Wraps one private SharedPreferences file with typed getters and setters keyed by strings. Each
 * setter applies its single change with apply. That updates the in-memory copy at once and writes
 * to disk in the background, so a read straight after a set already sees the new value.
 */
package com.brirovio.mybook.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Missing keys read as "", 0 and false.
 */
public class SharedPreferenceManager {

    private static final String PREFERENCES_NAME = "mybook_preferences";

    private final SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getStringData(String key) {
        return preferences.getString(key, "");
    }

    public void setStringData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Reading a key that was stored under another type, such as an int read of a key written by
     * setStringData, throws ClassCastException.
     */
    public int getIntData(String key) {
        return preferences.getInt(key, 0);
    }

    public void setIntData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clearPreferences() {
        preferences.edit().clear().apply();
    }
}
