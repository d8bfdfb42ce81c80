// Stand-in for AgentWeb's IAgentWebSettings: applies settings to a web view and gives its WebSettings back.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
