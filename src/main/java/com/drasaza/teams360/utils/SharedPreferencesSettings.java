/*
 * Wraps one Android SharedPreferences file with typed getters and setters. Callers pick the file
 * by name, or fall back to PREFERENCE_DATA_NAME, and the public key constants name the entries
 * stored. Each setter writes one key through a shared editor and commits at once, so the value is
 * persisted before the call returns.
 */
package com.drasaza.teams360.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesSettings {

    /**
     * Not final, so reassigning it before construction changes which file the one-argument
     * constructor opens.
     */
    public static String PREFERENCE_DATA_NAME = "MyPrefsFile";

    public static String PREFERENCE_KEY_IS_FIRST_START = "is_first_start";

    public static String PREFERENCE_KEY_LED = "led";

    public static String PREFERENCE_KEY_LOPIC = "szLopic";

    public static String PREFERENCE_KEY_UPDATE = "szUpdate";

    public static String PREFERENCE_KEY_DOWN = "szDown";

    public static String PREFERENCE_KEY_SHOW_MODEL = "showModel";

    public static String PREFERENCE_KEY_VIDEO = "video";

    public static String PREFERENCE_KEY_HTTPURL = "httpUrl";

    public static String PREFERENCE_KEY_ONLINEVIDEO = "onLineVideo";

    public static String PREFERENCE_KEY_SUBTITLE = "subtitle";

    public static String PREFERENCE_KEY_EMPTY = "empty";

    public static String PREFERENCE_KEY_RESTAR = "restar";

    private SharedPreferences mPreferences;
    /**
     * Created once per instance and shared by every setter.
     */
    private SharedPreferences.Editor mEditor;

    public SharedPreferencesSettings(Context context, String sharedName) {
        this.mPreferences = context.getSharedPreferences(sharedName,
                Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public SharedPreferencesSettings(Context context) {
        this.mPreferences = context.getSharedPreferences(PREFERENCE_DATA_NAME,
                Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    /**
     * Returns defValue when the key is absent; a value stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public String getPreferenceValue(String preferenceKey, String defValue) {
        return mPreferences.getString(preferenceKey, defValue);
    }

    public int getPreferenceValue(String preferenceKey, int defValue) {
        return mPreferences.getInt(preferenceKey, defValue);
    }

    public float getPreferenceValue(String preferenceKey, float defValue) {
        return mPreferences.getFloat(preferenceKey, defValue);
    }

    public long getPreferenceValue(String preferenceKey, long defValue) {
        return mPreferences.getLong(preferenceKey, defValue);
    }

    public boolean getPreferenceValue(String preferenceKey, boolean defValue) {
        return mPreferences.getBoolean(preferenceKey, defValue);
    }

    /**
     * commit() writes synchronously and returns false if the write fails, so the result reports
     * persistence, not just the edit.
     */
    public boolean setPreferenceValue(String preferenceKey, String value) {
        return mEditor.putString(preferenceKey, value).commit();
    }

    public boolean setPreferenceValue(String preferenceKey, int value) {
        return mEditor.putInt(preferenceKey, value).commit();
    }

    public boolean setPreferenceValue(String preferenceKey, boolean value) {
        return mEditor.putBoolean(preferenceKey, value).commit();
    }

    public boolean setPreferenceValue(String preferenceKey, float value) {
        return mEditor.putFloat(preferenceKey, value).commit();
    }

    public boolean setPreferenceValue(String preferenceKey, long value) {
        return mEditor.putLong(preferenceKey, value).commit();
    }

}
