/*
 * Every method opens the same private file through sp(). Reads take a caller-supplied default, and
 * writes use apply(), which updates the in-memory values at once and saves to disk in the
 * background.
 */
package net.dorrenia.mysmartcampus.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The Java half's saved settings and session, in one private preferences file. getString gives ""
 * for a key never saved.
 */
public class SPUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("smart_campus", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * All entries go through one editor and one apply, so they become visible together. An empty
     * map changes nothing.
     */
    public static void putStringMap(Context context, Map<String, String> map) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * After remove, getString gives "" again and getBoolean or getInt return the caller's default.
     */
    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
