// Stand-in for AgentWeb's WebViewClient: android.webkit's, which under OpenOtherPageWays.DISALLOW keeps links to
// other apps (schemes a web view can't show) from opening.
package com.just.agentweb;

import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    DefaultWebClient.OpenOtherPageWays openOtherPageWays;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (openOtherPageWays != DefaultWebClient.OpenOtherPageWays.DISALLOW || url == null) return false;
        String scheme = url.contains(":") ? url.substring(0, url.indexOf(':')).toLowerCase() : "";
        return !(scheme.equals("http") || scheme.equals("https") || scheme.equals("file") || scheme.equals("about")
                || scheme.equals("data") || scheme.equals("javascript"));
    }
}
