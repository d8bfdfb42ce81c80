/*
 * Returns the app's private SharedPreferences under one fixed name, the same store for every
 * caller.
 */
package net.dorrenia.mysmartcampus.rtc;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(
                "io.agora.openlive",
                Context.MODE_PRIVATE);
    }
}
