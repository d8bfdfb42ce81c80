package net.dorrenia.mysmartcampus.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's datelines (Unix seconds; milliseconds are taken as they are).
 */
public class DateUtil {

    public static String long2Date(long time, String pattern) {
        long millis = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** An empty or non-numeric dateline gives "". */
    public static String long2Date(String time, String pattern) {
        try {
            return long2Date(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }
}
