package net.dorrenia.mysmartcampus.rtc;

import android.content.Context;

import java.io.File;

/**
 * Where the RTC engine writes its log.
 */
public class FileUtil {

    /** The log file's path in the app's files folder (external if there is one), its folder made. */
    public static String initializeLogFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        File log = new File(dir, "agora-rtc/agora-rtc.log");
        log.getParentFile().mkdirs();
        return log.getAbsolutePath();
    }
}
