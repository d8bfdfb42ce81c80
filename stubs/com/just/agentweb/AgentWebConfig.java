// Stand-in for AgentWeb's AgentWebConfig: cookies and the disk cache of the app's web views, through
// android.webkit.CookieManager and WebView.
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    /**
     * Sets one cookie ("name=value") for the url, or for a domain given as ".example.com" (that host and its
     * subdomains), so the web views send it from the next request.
     */
    public static void syncCookie(String url, String cookie) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        if (url.startsWith(".")) manager.setCookie("https://" + url.substring(1), cookie + "; domain=" + url);
        else manager.setCookie(url, cookie);
        manager.flush();
    }

    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context.getApplicationContext());
        webView.clearCache(true);
        webView.destroy();
    }
}
