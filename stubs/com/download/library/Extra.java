// Stand-in for the Downloader library's Extra: what a download was asked to do (the notification indicator and
// opening the file afterwards are kept as told, not done here).
package com.download.library;

import java.util.LinkedHashMap;
import java.util.Map;

public class Extra {
    String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    boolean quickProgress, enableIndicator, autoOpenIgnoreMD5;
    int retry;
    long blockMaxTime;

    public String getUrl() {
        return url;
    }
}
