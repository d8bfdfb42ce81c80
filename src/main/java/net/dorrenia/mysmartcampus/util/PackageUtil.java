/*
 * Reads the app's own PackageInfo on every call and returns a version field, or the package name
 * straight from the context.
 */
package net.dorrenia.mysmartcampus.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own package name and version.
 */
public class PackageUtil {

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is always installed. A lookup miss is therefore
            // rethrown unchecked, so callers need no checked handling.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return info(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return info(context).versionName;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
