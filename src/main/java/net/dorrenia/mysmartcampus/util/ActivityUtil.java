/*
 * Builds an explicit Intent for the target activity class, fills in the given extras if there are
 * any, and starts it from the given context. The AndFinish variants also close the calling
 * activity straight after starting the next one.
 */
package net.dorrenia.mysmartcampus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * Starts screens with String extras (or any extras, startActivity2Object).
 */
public class ActivityUtil {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, String key, String value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    public static void startActivity(Context context, Class<?> cls, Map<String, String> extras) {
        Intent intent = new Intent(context, cls);
        // Each map entry becomes one String extra. An empty map starts the screen with no extras.
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
    }

    /** Strings, booleans, ints and longs go in as such; any other value as Serializable. */
    public static void startActivity2Object(Context context, Class<?> cls, Map<String, Object> extras) {
        Intent intent = new Intent(context, cls);
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            Object value = entry.getValue();
            // The order of the instanceof checks picks the typed putExtra overload, and the casts
            // unbox the value. A null value matches none of the four and is stored through the
            // Serializable branch as a null extra.
            if (value instanceof String) intent.putExtra(entry.getKey(), (String) value);
            else if (value instanceof Boolean) intent.putExtra(entry.getKey(), (boolean) value);
            else if (value instanceof Integer) intent.putExtra(entry.getKey(), (int) value);
            else if (value instanceof Long) intent.putExtra(entry.getKey(), (long) value);
            else intent.putExtra(entry.getKey(), (Serializable) value);
        }
        context.startActivity(intent);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        // finish() runs after startActivity, so the caller leaves the back stack and pressing back
        // on the new screen won't return to it.
        activity.finish();
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls, String key, boolean value) {
        activity.startActivity(new Intent(activity, cls).putExtra(key, value));
        activity.finish();
    }
}
