/*
 * Shows one news article or banner page in a WebView, with a native title and date filled in from
 * the presenter. init picks the URL and title from intent extras and sets up the WebView and its
 * clients. initData then asks the presenter for the detail and loads the URL, and the presenter
 * answers through setNewsData. The clients pass only script, stylesheet and fixed-host-substring
 * requests and route mail and phone links to other apps. Fullscreen video is shown by laying a
 * black container over the window's decor view.
 */
package net.dorrenia.mysmartcampus.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.NewsBean;
import net.dorrenia.mysmartcampus.util.DateUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class NewsDetailActivity extends BaseMvpActivity<NewsDetailView, NewsDetailPresenter> implements NewsDetailView {

    @BindView(R.id.tv_news_detail_name)
    TextView tvName;
    @BindView(R.id.tv_news_detail_date)
    TextView tvDate;
    @BindView(R.id.wv_news)
    WebView wvNews;
    /**
     * Page to load: the news detail URL, else the banner URL, or for the codes "5" and "6" a fixed
     * page with the code appended.
     */
    private String mUrl;
    /**
     * Article id for the presenter's detail request; absent when opened from a banner, so no
     * detail is fetched then.
     */
    private String mNewsId;
    /**
     * Black overlay added to the decor view while a video is fullscreen; null otherwise.
     */
    private FullscreenHolder fullscreenContainer;
    /**
     * WebView callback for the current fullscreen video, told when fullscreen ends.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Match-parent params shared by the overlay and the video view, so both cover the whole
     * window.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null exactly while a fullscreen video is shown; showCustomView and hideCustomView both
     * test it.
     */
    private View customView;

    @Override
    protected void init() {
        setTitle("新闻详情");
        mUrl = getIntent().getStringExtra("news_id");
        mNewsId = getIntent().getStringExtra("ni_id");
        // With no news URL the screen is treated as opened from a banner, and it takes its URL and
        // title from the banner extras.
        if (!NotNullUtil.notNull(mUrl)) {
            mUrl = getIntent().getStringExtra("banner_url");
            setTitle(getIntent().getStringExtra("banner_title"));
        }
        // A value of "5" or "6" is a code, not a URL: it picks one of two fixed titles and becomes
        // the query of a fixed page, so "5" ends the URL with "?=5".
        if (TextUtils.equals("5", mUrl) || TextUtils.equals("6", mUrl)) {
            setTitle(TextUtils.equals("5", mUrl) ? "注册协议" : "关于我们");
            mUrl = "http://zj.examplecampus.example/ketang/newdt.html?=" + mUrl;
        }
        WebSettings webSettings = wvNews.getSettings();
        // JavaScript is on, and zoom works by pinch without on-screen buttons; wide viewport with
        // overview mode fits the page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Caching is off, so each load goes back to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvNews.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LoadDialog.dismiss(mContext);
                hideNavi();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The load dialog is shown on each page start and dismissed in onPageFinished.
                LoadDialog.show(mContext);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation rule, the same in both overloads: mailto opens a send-to intent and
                // tel opens the dialer without calling. Script, stylesheet or host-substring URLs
                // load in this same WebView, and anything else is ignored.
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else if (url.endsWith("js") || url.endsWith("css") || url.contains("examplecampus")) {
                    view.loadUrl(url);
                }
                // Returning true means the WebView never follows a link on its own; only the
                // loadUrl above moves it.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The version check guards getUrl; when it fails the method still returns true, so
                // the link is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (url.startsWith("mailto:")) {
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                    } else if (url.startsWith("tel:")) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    } else if (url.endsWith("js") || url.endsWith("css") || url.contains("examplecampus")) {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Resource filter, the same in both overloads: allowed URLs fall through to the
                // default loading. Any other URL, such as an image from another host, gets an
                // empty response with null type, encoding and data, so the page receives nothing
                // for it.
                if (url.endsWith("js") || url.endsWith("css") || url.contains("examplecampus")) {
                    return super.shouldInterceptRequest(view, url);
                } else {
                    // 返回一个空的资源
                    return new WebResourceResponse(null, null, null);
                }
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.endsWith("js") || url.endsWith("css") || url.contains("examplecampus")) {
                    return super.shouldInterceptRequest(view, request);
                } else {
                    // 返回一个空的资源
                    return new WebResourceResponse(null, null, null);
                }
            }
        });
        wvNews.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            /**
             * 这个获取视频进度条的View
             */
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame stands in for the default video loading indicator.
                FrameLayout frameLayout = new FrameLayout(NewsDetailActivity.this.mContext);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            /**
             * 这个视频进入全屏的时候回调
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The overlay is added before switching to landscape; onHideCustomView removes it
                // before returning to portrait.
                showCustomView(view, callback);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            /**
             * 视频推出全屏的时后调用
             */
            @Override
            public void onHideCustomView() {
                hideCustomView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    @Override
    protected void initData() {
        // 新闻的标题和日期
        if (NotNullUtil.notNull(mNewsId)) {
            // Title and date come separately from the presenter, and only when an article id was
            // passed.
            presenter.loadNewsDetail(mNewsId);
        }
        // Nothing is loaded when neither the news extras nor the banner extras supplied a URL.
        if (!NotNullUtil.notNull(mUrl)) {
            return;
        }
        if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
            wvNews.loadUrl(mUrl);
        } else {
            wvNews.loadUrl("http://" + mUrl);
        }
    }

    /**
     * 视频充满全屏
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one fullscreen view at a time: a second request is hidden at once through its
            // own callback, leaving the first in place.
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        //加载cover进来
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The decor view is the window's root frame, so the overlay added to it covers the whole
        // activity layout, WebView included.
        fullscreenContainer = new FullscreenHolder(NewsDetailActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // Storing the view and callback marks fullscreen as active for hideCustomView and for any
        // later showCustomView call.
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * 隐藏视频充满全屏
     */
    private void hideCustomView() {
        // Does nothing when no fullscreen view is up, so an extra hide callback is harmless.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The overlay is removed and both fields are cleared before the callback tells the WebView
        // its custom view is gone.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wvNews.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        /**
         * The black background fills any area the video leaves uncovered.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Claims every touch the video view does not take, so none pass through to the views
            // beneath.
            return true;
        }

    }

    /**
     * 动态隐藏变量状态栏
     */
    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the FLAG_FULLSCREEN mask: visible passes 0 and clears
        // the flag, hidden passes the flag and sets it, and other window flags stay as they are.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Each stop reloads the page, so coming back shows a fresh load of the current URL.
        wvNews.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wvNews.onResume();
        // resumeTimers restarts JavaScript timers, which apply process-wide rather than to this
        // one WebView.
        wvNews.resumeTimers();
    }

    @Override
    @NonNull
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenterImpl();
    }

    @Override
    public void setNewsData(NewsBean detailBean) {
        // A null detail is ignored, leaving the current title, name and date.
        if (detailBean == null) {
            return;
        }
        if ((TextUtils.equals("5", mUrl) || TextUtils.equals("6", mUrl)) && NotNullUtil.notNull(detailBean.getNi_title())) {
            setTitle(detailBean.getNi_title());
        }
        if (NotNullUtil.notNull(detailBean.getNi_title())) {
            tvName.setText(detailBean.getNi_title());
        }
        // The date is shown with slashes, unlike the dashed format in the news list.
        if (NotNullUtil.notNull(detailBean.getCreate_dateline())) {
            String date = DateUtil.long2Date(detailBean.getCreate_dateline(), "yyyy/MM/dd");
            tvDate.setText(date);
        }
    }

    @Override
    public void showLoading() {
        LoadDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(boolean needLogout, String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_news_detail;
    }
}
