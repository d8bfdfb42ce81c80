package net.dorrenia.mysmartcampus.util;

import android.text.TextUtils;

/**
 * The non-null checks under the name the newer code uses: the same thing as NotNullUtil, whose
 * notNull overloads it inherits, plus isEmpty.
 */
public class ObjectUtil extends NotNullUtil {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
