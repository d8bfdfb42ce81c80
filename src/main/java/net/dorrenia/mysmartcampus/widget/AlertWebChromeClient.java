/*
 * Swallows JavaScript alerts: each alert is confirmed at once and reported as handled, so the
 * WebView shows no dialog of its own.
 */
package net.dorrenia.mysmartcampus.widget;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AlertWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }
}
