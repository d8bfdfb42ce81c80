// Stand-in for AgentWeb's AgentWeb: builds a real android.webkit.WebView (with an optional progress indicator)
// into the given parent and hands loading, JS calls, settings and back navigation on to it.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebView webView;
    private final IAgentWebSettings settings;
    ProgressBar indicator;

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(null, fragment);
    }

    private AgentWeb(Builder b) {
        Activity activity = b.activity != null ? b.activity : b.fragment.requireActivity();
        webView = new WebView(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicatorColor != null) {
            // A plain horizontal ProgressBar stands in for AgentWeb's own indicator view.
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.getProgressDrawable().setColorFilter(b.indicatorColor, PorterDuff.Mode.SRC_IN);
            int height = Math.round(3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        }
        b.parent.addView(frame, b.layoutParams);
        settings = b.settings != null ? b.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        if (settings instanceof AbsAgentWebSettings) ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        settings.toSetting(webView);
        if (settings instanceof WebListenerManager)
            ((WebListenerManager) settings).setDownloader(webView, new DefaultDownloadImpl(activity, webView, null));
        WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        client.openOtherPageWays = b.openOtherPageWays;
        webView.setWebViewClient(client);
        WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        chrome.agentWeb = this;
        webView.setWebChromeClient(chrome);
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader() {
            @Override
            public void loadUrl(String url) {
                if (url != null) webView.loadUrl(url);
            }

            @Override
            public void loadData(String data, String mimeType, String encoding) {
                webView.loadData(data, mimeType, encoding);
            }

            @Override
            public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
                webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return (name, object) -> webView.addJavascriptInterface(object, name);
    }

    /** quickCallJs("f", "a", "b") runs the page's f('a','b'). */
    public JsAccessEntrace getJsAccessEntrace() {
        return (method, params) -> {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) js.append(',');
                js.append('\'').append(String.valueOf(params[i]).replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n")).append('\'');
            }
            String script = js.append(')').toString();
            webView.post(() -> webView.evaluateJavascript(script, null));
        };
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                // Only the page is paused here; AgentWeb's default life cycle also calls
                // pauseTimers.
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                // Only destroys the web view. AgentWeb's default first resumes timers, blanks and
                // clears the page, and takes the web view off its parent.
                webView.destroy();
            }
        };
    }

    /** No permission interceptor is ever set here: downloads go ahead without asking one. */
    public PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    /** Goes one page back in the web view's history; false when there is none. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public interface UrlLoader {
        void loadUrl(String url);

        void loadData(String data, String mimeType, String encoding);

        void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
    }

    public interface JsInterfaceHolder {
        void addJavaObject(String name, Object object);
    }

    public interface JsAccessEntrace {
        void quickCallJs(String method, String... params);
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    public static class Builder {
        final Activity activity;
        final Fragment fragment;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        Integer indicatorColor;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        IAgentWebSettings settings;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;

        Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress line of this colour on top of the page while it loads. */
        public Builder useDefaultIndicator(int color) {
            indicatorColor = color;
            return this;
        }

        public Builder closeIndicator() {
            indicatorColor = null;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * The web view is already built and set up once createAgentWeb returns, so this does
         * nothing, whereas AgentWeb does that set-up in ready.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb get() {
            return agentWeb;
        }

        public AgentWeb go(String url) {
            agentWeb.getUrlLoader().loadUrl(url);
            return agentWeb;
        }
    }
}
