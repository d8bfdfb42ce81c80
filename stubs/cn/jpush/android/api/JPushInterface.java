// Stand-in for JPush's JPushInterface (the push channel is a vendor service with native code): it keeps the alias and
// tags the app sets for this device; no push arrives here.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static Context context;
    private static String alias;
    private static final Set<String> tags = new HashSet<>();

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** sequence: the number the app gives to tell its requests apart. */
    public static void setAlias(Context ctx, int sequence, String newAlias) {
        alias = newAlias;
    }

    /** Replaces every tag with the given ones. */
    public static void setTags(Context ctx, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.clear();
            tags.addAll(newTags);
        }
    }
}
