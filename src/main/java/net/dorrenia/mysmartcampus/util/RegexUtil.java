package net.dorrenia.mysmartcampus.util;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class RegexUtil {

    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    public static boolean isPhoneNum(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
