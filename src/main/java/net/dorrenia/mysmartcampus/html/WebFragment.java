/*
 * Hosts a web page in an AgentWeb view and exposes this fragment to that page's JavaScript under
 * the name "android". Page scripts can open native screens (whiteboard, live streams, RTC rooms,
 * scanner, camera, album, doodle editor) and start WeChat Pay. Native results come back through
 * onActivityResult, the upload presenter callbacks or EventBus events, and are passed to the page
 * with quickCallJs under names such as getScan, getPhotoUrl and weChatPayResult. init must run
 * before the rest: it loads the white list, token and user data, sets cookies, builds mAgentWeb
 * and registers the bridge and EventBus. The white list gates both page loads in onPageStarted and
 * WebView permission requests, through isWhiteUrl.
 */
package net.dorrenia.mysmartcampus.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.hzw.doodle.DoodleParams;

import com.bumptech.glide.Glide;
import com.dds.webrtclib.WebRTCManager;
import com.dds.webrtclib.ui.ChatRoomActivity;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.ui.camera.CameraActivity;
import net.dorrenia.mysmartcampus.entity.BookBean;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.entity.PayBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.RetBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;
import net.dorrenia.mysmartcampus.main.MainActivity;
import net.dorrenia.mysmartcampus.play.CoursePlayActivity;
import net.dorrenia.mysmartcampus.pull.LivePullActivity;
import net.dorrenia.mysmartcampus.push.LivePushActivity;
import net.dorrenia.mysmartcampus.qrcode.ScanActivity;
import net.dorrenia.mysmartcampus.rtc.LiveRoomActivity;
import net.dorrenia.mysmartcampus.upload.UploadContract;
import net.dorrenia.mysmartcampus.upload.UploadPresenterImpl;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.BitmapUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.GlideEngine;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.PackageUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;
import net.dorrenia.mysmartcampus.webrtc.WebrtcUtil;
import net.dorrenia.mysmartcampus.whiteboard.DoodleActivity;
import net.dorrenia.mysmartcampus.whiteboard.ReplayActivity;
import net.dorrenia.mysmartcampus.whiteboard.WhiteboardActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the upload view for UploadPresenterImpl, which calls back into setUploadData,
 * setOcrData, addWrongQuestionSuccess and the loading and error methods near the end of this
 * class.
 */
public class WebFragment extends BaseMvpFragment<UploadContract.UploadView, UploadContract.UploadPresenter>
        implements UploadContract.UploadView {

    /**
     * Sets only the url argument, so init reads a null title and isShowTitle falls back to false,
     * which hides the toolbar.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();

        args.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title also serves as the EventBean key that reloads this page in onEvent, and the title
     * 融和德育 puts album uploads into OCR mode.
     */
    public static WebFragment newInstance(String url, String title) {
        Bundle args = new Bundle();

        args.putString("url", url);
        args.putString("title", title);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only factory that can show the toolbar; init sets the toolbar to VISIBLE when
     * isShowTitle is true.
     */
    public static WebFragment newInstance(String url, String title, boolean isShowTitle) {
        Bundle args = new Bundle();

        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("isShowTitle",isShowTitle);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Container that AgentWeb fills with its WebView at full width and height (-1, -1).
     */
    @BindView(R.id.llWeb)
    LinearLayout llWeb;
    @BindView(R.id.tv_web_title)
    TextView tvTitle;

    /**
     * Null until init builds it, so setUserVisibleHint, onEvent's visibility branch, onResume and
     * onDestroy check for null, while the JS callback paths use it directly.
     */
    private AgentWeb mAgentWeb;
    /**
     * Holds either parent_token or token from SPUtil, chosen in init by role id; it is sent as a
     * cookie and with every upload.
     */
    private String mToken;
    /**
     * Start URL from the arguments; REQUEST_LIVE_DETAIL can replace it with the returned web_url,
     * and its host is compared against permission origins.
     */
    private String mUrl;
    /**
     * URL of the uploaded camera photo, kept from setUploadData until setOcrData so that the
     * wrong-question record carries both the image and its recognised text.
     */
    private String mOcrUrl;
    /**
     * Set by openPhotoWhiteboard and never cleared in this class, so from then on every non-camera
     * upload calls this JS function instead of getPhotoUrl.
     */
    private String mJsPhotoCallBackMethod;
    /**
     * Passed back unchanged as the third argument of the photo callback.
     */
    private String mJsExtraInfo;
    private String mTitle;
    private boolean isShowTitle;
    /**
     * Entries are http prefixes, bare host names or path-like strings. init always appends
     * android_asset, so a size of exactly one means no server list and no start host.
     */
    private List<String> mWhiteUrlList = new ArrayList<>();
    /**
     * Mirrors the last setUserVisibleHint value; onEvent pauses or resumes the page only while
     * this is true.
     */
    private boolean isWebVisible;
    //rtc
    private String mRtcRoom;
    /**
     * openRtc stores the type and room so that the screen-capture result in onActivityResult can
     * place the call with the same values.
     */
    private int mRtcType;
    private boolean isJumpWhiteboard;
    /**
     * Created and registered in init; handleWePay sends its PayReq through it.
     */
    private IWXAPI vxApi;

    @Override
    public UploadContract.UploadPresenter createPresenter() {
        return new UploadPresenterImpl(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mAgentWeb != null) {
                mAgentWeb.getWebLifeCycle().onResume();
            }
            isWebVisible = true;
        } else {
            if (mAgentWeb != null) {
                mAgentWeb.getWebLifeCycle().onPause();
            }
            isWebVisible = false;
        }
    }

    @Override
    protected void init() {
        //白名单
        String whiteUrlList = SPUtil.getString(getActivity(), "white_url");
        if (ObjectUtil.notNull(whiteUrlList)) {
            String[] arr = whiteUrlList.split(",");
            mWhiteUrlList.addAll(Arrays.asList(arr));
        }
        // Always added, so local asset pages, including the no-network page, pass isWhiteUrl
        // through its substring branch.
        mWhiteUrlList.add("android_asset");
        String userId = SPUtil.getString(getActivity(), "user_id");
        String userRoleId = SPUtil.getString(getActivity(), "role_id");
        // A stored role id of "77" selects parent_token; any other value, including null, uses
        // token.
        if (TextUtils.equals("77", userRoleId)) {//家长
            mToken = SPUtil.getString(getActivity(), "parent_token");
        } else {
            mToken = SPUtil.getString(getActivity(), "token");
        }

        mTitle = getArguments().getString("title");
        mUrl = getArguments().getString("url");
        // With no list from the server, the start page's host is the one trusted beside android_asset.
        if (mWhiteUrlList.size() == 1 && mUrl != null && ObjectUtil.notNull(Uri.parse(mUrl).getHost())) {
            mWhiteUrlList.add(Uri.parse(mUrl).getHost());
        }
        isShowTitle = getArguments().getBoolean("isShowTitle");
        //cookie
        AgentWebConfig.syncCookie(".campus.example", "token=" + mToken);
        AgentWebConfig.syncCookie(".campus.example", "userRoleId=" + userRoleId);
        AgentWebConfig.syncCookie(".campus.example", "client=android");
        AgentWebConfig.syncCookie(".campus.example", "userId=" + userId);
        if (Utils.isPad(getActivity())) {
            AgentWebConfig.syncCookie(".campus.example", "orientation=land");
        }

        LogUtil.e(mUrl);

        // The whole view is built in one chain: indicator colour, the two clients declared further
        // down, the custom downloader settings, and finally the load of mUrl.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.f_two))
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setAgentWebWebSettings(getSettings())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go(mUrl);
        // Makes the public @JavascriptInterface methods of this fragment callable from page
        // scripts as window.android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", this);
        //设置缓存模式
        mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Registers onEvent; onDestroy unregisters it.
        EventBusUtil.register(this);
        // The toolbar is hidden unless the three-argument factory passed true.
        toolbar.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        if (ObjectUtil.notNull(mTitle)) {
            setTitle(mTitle);
        }
        vxApi = WXAPIFactory.createWXAPI(getActivity(), null);
        vxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Returns settings whose downloader sends web downloads through the DownloadImpl library.
     * setDownloader reads the permission interceptor from the AgentWeb stored by
     * bindAgentWebSupport, so that binding has to happen first.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                return super.setDownloader(webView,
                        new DefaultDownloadImpl(WebFragment.this.getActivity(), webView, mAgentWeb.getPermissionInterceptor()) {

                            @Override
                            protected ResourceRequest createResourceRequest(String url) {
                                // Initialises the DownloadImpl singleton with the application
                                // context before with() builds the request.
                                DownloadImpl.getInstance(WebFragment.this.getContext().getApplicationContext());
                                // Retries up to 5 times and passes 10 * 10000L = 100000 as the
                                // block max time.
                                return DownloadImpl.with(WebFragment.this.getContext().getApplicationContext())
                                        .url(url)
                                        .quickProgress()
                                        .addHeader("", "")
                                        .setEnableIndicator(true)
                                        .autoOpenIgnoreMD5()
                                        .setRetry(5)
                                        .setBlockMaxTime(10 * 10000L);
                            }

                            @Override
                            protected void taskEnqueue(ResourceRequest resourceRequest) {
                                // Each listener override only calls super, so start, progress and
                                // result handling stay as the library's defaults.
                                resourceRequest.enqueue(new DownloadListenerAdapter() {
                                    @Override
                                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                                    }

                                    @DownloadingListener.MainThread
                                    @Override
                                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                                        super.onProgress(url, downloaded, length, usedTime);
                                    }

                                    @Override
                                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                                        return super.onResult(throwable, path, url, extra);
                                    }
                                });
                            }

                        });
            }
        };
    }

    @Subscribe
    public void onEvent(EventBean event) {
        if (TextUtils.equals(event.getKey(), mTitle)) {
            mAgentWeb.getWebCreator().getWebView().loadUrl(mUrl);
        } else if (TextUtils.equals(event.getKey(), "event_course_is_visible")) {
            // The value must be a Boolean for this key, and a String for the pay result key below.
            if ((Boolean) event.getValue()) {
                if (isWebVisible) {
                    if (mAgentWeb != null) {
                        mAgentWeb.getWebLifeCycle().onResume();
                    }
                }
            } else {
                if (isWebVisible) {
                    if (mAgentWeb != null) {
                        mAgentWeb.getWebLifeCycle().onPause();
                    }
                }
            }
        } else if (TextUtils.equals(event.getKey(), "event_vx_pay_result")) {
            String value = (String) event.getValue();
            LogUtil.e(value);
            mAgentWeb.getJsAccessEntrace().quickCallJs("weChatPayResult", value);
        }
    }

    //js调用
    @JavascriptInterface
    public void startPhoto() {
        // The picked photo returns under REQUEST_CAMERA_ALBUM, where onActivityResult compresses
        // and uploads it.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，图片加载引擎
                .setFileProviderAuthority("net.dorrenia.mysmartcampus")
                .start(Const.REQUEST_CAMERA_ALBUM);//请求码
    }

    @JavascriptInterface
    public void openWhiteboard(String key) {
        LogUtil.e(key);
        // Null or empty keys are ignored, so the page gets no feedback.
        if (ObjectUtil.notNull(key)) {
            ActivityUtil.startActivity(getActivity(), WhiteboardActivity.class, "id", key);
        }
    }

    @JavascriptInterface
    public void openWhiteboardReplay(String key) {
        LogUtil.e(key);
        if (ObjectUtil.notNull(key)) {
            ActivityUtil.startActivity(getActivity(), ReplayActivity.class, "id", key);
        }
    }

    @JavascriptInterface
    public void startLiveDetail(String channel) {
        LogUtil.e(channel);
        if (ObjectUtil.notNull(channel)) {
            Intent intent = new Intent(getActivity(), CoursePlayActivity.class);
            intent.putExtra("id", channel);
            // Started for a result, so that a returned web_url can replace mUrl and be loaded.
            startActivityForResult(intent, Const.REQUEST_LIVE_DETAIL);
        }
    }


    @JavascriptInterface
    public void serScreenOrientation(String orientation) {
        //portrait:垂直的，landscape:横向的
        getActivity().setRequestedOrientation(TextUtils.equals("landscape", orientation) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @JavascriptInterface
    public void showToast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @JavascriptInterface
    public void startScan() {
        // The scan result comes back with IntentIntegrator.REQUEST_CODE, and its contents go to
        // the page's getScan.
        IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanActivity.class).initiateScan();
    }

    @JavascriptInterface
    public void openLiveBroadcast(String channel, int role, String token, String rtmpUrl) {
        LogUtil.e("rtmpUrl=" + rtmpUrl + "channel=" + channel + "roleId=" + role);
        // All four values are passed through unchecked, and role is sent as its decimal string.
        Map<String, String> map = new ArrayMap<>();
        map.put("channel", channel);
        map.put("roleId", String.valueOf(role));
        map.put("rtcToken", token);
        map.put("rtmpUrl", rtmpUrl);
        ActivityUtil.startActivity(getActivity(), LiveRoomActivity.class, map);
    }

    @JavascriptInterface
    public void openRtc(int type, String room) {
        LogUtil.e("type=" + type + ",room=" + room);
        // Stored before the room check, so a rejected call still overwrites the values used by the
        // screen-share result.
        mRtcType = type;
        mRtcRoom = room;
        if (!ObjectUtil.notNull(room)) {
            ToastUtil.show(getActivity(), "房间号为空，无法进入聊天！");
            return;
        }
        if (type == 1) {
            WebrtcUtil.call(getActivity(), mRtcType, mRtcRoom,null);
        } else {
            if (WebRTCManager.getInstance().isConnect()) {
                ChatRoomActivity.openActivity(getActivity(), mRtcType, true);
            } else {
                // Settings.canDrawOverlays exists only from API 23, so older devices get an
                // unsupported-device toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //接入第三方WebRTC，获取Android录屏权限
                    if (!Settings.canDrawOverlays(getActivity())) {
                        //没有悬浮窗权限,申请权限
                        new AlertUtil.Builder(getActivity())
                                .setText(R.id.tv_alert_base_content, "需要手动打开系统悬浮窗权限！")
                                .setText(R.id.tv_alert_base_yes, "前往")
                                .setOnClick(R.id.tv_alert_base_no, new AlertUtil.OnClickListener() {
                                    @Override
                                    public void onClick(View view, View view1, AlertDialog alertDialog) {
                                        alertDialog.dismiss();
                                    }
                                })
                                .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                                    @Override
                                    public void onClick(View view, View view1, AlertDialog alertDialog) {
                                        alertDialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                        // The "package:" URI opens the overlay settings for this
                                        // app's entry.
                                        intent.setData(Uri.parse("package:" + PackageUtil.getPackageName(getActivity())));
                                        startActivityForResult(intent, Const.REQUEST_OVERLAY_PERMISSION);
                                    }
                                })
                                .show();
                    } else {
                        startScreenCapture();
                    }
                } else {
                    ToastUtil.show(getActivity(), "暂不支持此机型！");
                }
            }
        }

    }


    //直播推流
    @JavascriptInterface
    public void openPushLive(String url) {
        LogUtil.e(url);
        if (ObjectUtil.notNull(url)) {
            ActivityUtil.startActivity(getActivity(), LivePushActivity.class, "push_url", url);
        }
    }

    //直播拉流
    @JavascriptInterface
    public void openPullLive(String url) {
        LogUtil.e(url);
        if (ObjectUtil.notNull(url)) {
            ActivityUtil.startActivity(getActivity(), LivePullActivity.class, "url", url);
        }
    }


    @JavascriptInterface
    public void openPhotoWhiteboard(String url, String callBack, String extraInfo) {
        mJsPhotoCallBackMethod = callBack;
        mJsExtraInfo = extraInfo;
        LogUtil.e(url, callBack, extraInfo);
        if (ObjectUtil.notNull(url, callBack)) {
            downloadPic(url);
        } else {
            ToastUtil.show(getActivity(), "参数不全，无法编辑图片！");
        }
    }

    @JavascriptInterface
    public void openEditableCamera() {
        // The result comes back as REQUEST_CAMERA, which uploads the photo and then runs OCR.
        startActivityForResult(new Intent(getActivity(), CameraActivity.class), Const.REQUEST_CAMERA);
    }

    /**
     * Blocks the calling thread until Glide has the image in a local file, then opens
     * DoodleActivity full screen on it. The edited path returns under REQUEST_EDIT_PIC, and any
     * failure, including an interrupted wait, shows a toast instead.
     */
    private void downloadPic(String url) {
        try {
            File file = Glide.with(this).download(url).submit().get();
            DoodleParams params = new DoodleParams();
            params.mIsFullScreen = true;
            params.mImagePath = file.getPath();
            Intent intent = new Intent(getActivity(), DoodleActivity.class);
            intent.putExtra("key_doodle_params", params);
            startActivityForResult(intent, Const.REQUEST_EDIT_PIC);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getActivity(), "图片下载失败，无法编辑图片！");
        }
    }

    //微信支付
    @JavascriptInterface
    public void startWeChatPay(String data) {
        LogUtil.e(data);
        if (!ObjectUtil.notNull(data)) {
            return;
        }
        if (isWeixinAvilible(getActivity())) {
            handleWePay(new Gson().fromJson(data, PayBean.class));
        } else {
            ToastUtil.showWarn(getActivity(), "请先安装微信！");
        }
    }

    /**
     * Walks every installed package and returns true at the first one named com.tencent.mm, so the
     * cost grows with the number of installed apps.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            System.out.println(pinfo.get(i).packageName);
            if (pn.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the PayBean fields into the PayReq one to one. The outcome reaches the page later,
     * when onEvent forwards an event_vx_pay_result event.
     */
    private void handleWePay(PayBean payBean) {
        PayReq req = new PayReq();
        //微信支付appId
        req.appId = payBean.getAppId();
        //微信支付partnerId
        req.partnerId = payBean.getPartnerId();
        //预支付订单
        req.prepayId = payBean.getPrepayId();
        //随机数
        req.nonceStr = payBean.getNonceStr();
        //时间戳
        req.timeStamp = payBean.getTimeStamp();
        //包名
        req.packageValue = payBean.getWxPackage();
        //签名
        req.sign = payBean.getSign();
        vxApi.sendReq(req);
        LoadDialog.show(getActivity());
        LogUtil.e("开始调起微信");
    }

    @JavascriptInterface
    public void goBack() {
        finish();
        LogUtil.e();
    }

    /**
     * Asks the system for screen-capture consent; onActivityResult passes the consent Intent to
     * WebrtcUtil.call under REQUEST_SCREEN_SHARE.
     */
    private void startScreenCapture() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(
                Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), Const.REQUEST_SCREEN_SHARE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == Const.REQUEST_SCREEN_SHARE) {
                WebrtcUtil.call(getActivity(), mRtcType, mRtcRoom,data);
            } else if (requestCode == Const.REQUEST_CAMERA_ALBUM) {
                // Only the first picked photo is used, even if several come back.
                ArrayList<Photo> photoPathLists = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                String path = photoPathLists.get(0).path;
                if (!ObjectUtil.notNull(path)) {
                   return;
                }
                // Every pick writes the same file, overwriting the previous compressed photo
                // before it is uploaded.
                String finalPath = getActivity().getExternalCacheDir().getAbsolutePath() + "/compressPhoto.jpg";
                BitmapUtil.compress(path, finalPath, 20);
                boolean isOcr = false;
                // OCR mode applies only when the title is exactly 融和德育; a null title keeps it
                // false.
                if (ObjectUtil.notNull(mTitle)) {
                    isOcr = TextUtils.equals("融和德育", mTitle);
                }
                presenter.uploadPic(mToken, finalPath, isOcr, requestCode);
            } else if (requestCode == Const.REQUEST_LIVE_DETAIL) {
                // With null data the current mUrl is simply reloaded.
                if (data != null) {
                    mUrl = data.getStringExtra("web_url");
                }
                mAgentWeb.getWebCreator().getWebView().loadUrl(mUrl);
            } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {
                    if (result.getContents() == null) {
                        ToastUtil.show(getActivity(), "扫码失败，请重新扫描！");
                    } else {
                        //此方法是回调给js的方法，result.getContents()是回调的数据
                        LogUtil.e(result.getContents());
                        mAgentWeb.getJsAccessEntrace().quickCallJs("getScan", result.getContents());
                    }
                }
            }else if (requestCode==Const.REQUEST_EDIT_PIC){
                if (data==null){
                    return;
                }
                String path = data.getStringExtra("key_image_path");
                if (ObjectUtil.notNull(path)) {
                    // Edited pictures always upload with the flag true, and setUploadData then
                    // returns them to the page's JS callback.
                    presenter.uploadPic(mToken, path, true, requestCode);
                }
            }else if (requestCode==Const.REQUEST_CAMERA){
                // The camera screen returns a Uri, and only its path is uploaded.
                String url = ((Uri) data.getParcelableExtra("uri")).getPath();
                presenter.uploadPic(mToken, url, true, Const.REQUEST_CAMERA);
            }
        }
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri origin = request.getOrigin();
                if (origin != null && (mWhiteUrlList.size() == 1
                        ? (origin.getHost() != null && mUrl != null && origin.getHost().equals(Uri.parse(mUrl).getHost()))
                        : isWhiteUrl(origin.toString()))) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // When the list holds more than android_asset, a URL that fails the check is stopped
            // and replaced by the bundled no-network page for pad or phone. That page passes
            // through the android_asset entry, so the redirect does not repeat. The load dialog is
            // shown outside MainActivity and is dismissed in onPageFinished.
            LogUtil.e("onPageStarted=" + url);
            boolean flag = false;
            if (mWhiteUrlList.size() != 1) {//只有android_asset时不做白名单校验
                flag = isWhiteUrl(url);
                if (flag) {
                    super.onPageStarted(view, url, favicon);
                } else {
                    view.stopLoading();
                    view.loadUrl("file:///android_asset/" + (Utils.isPad(getActivity()) ? "noNetwork_pad.html" : "noNetwork.html"));
                }
            } else {
                super.onPageStarted(view, url, favicon);
            }
            FragmentActivity activity = getActivity();
            if (activity != null && !(activity instanceof MainActivity)) {
                LoadDialog.show(activity);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            FragmentActivity activity = getActivity();
            if (activity != null && !(activity instanceof MainActivity)) {
                LoadDialog.dismiss(activity);
            }
        }
    };

    private boolean isWhiteUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String target = url;
        // Without this trim, path-prefix and substring checks could match text that appears only
        // in the query string or the fragment.
        int cut = target.indexOf('?');
        if (cut >= 0) {
            target = target.substring(0, cut);
        }
        cut = target.indexOf('#');
        if (cut >= 0) {
            target = target.substring(0, cut);
        }
        for (String w : mWhiteUrlList) {
            if (!ObjectUtil.notNull(w)) {
                continue;
            }
            if (w.startsWith("http")) {
                if (url.startsWith(w) && (url.length() == w.length() || w.endsWith("/")
                        || "/:?#".indexOf(url.charAt(w.length())) >= 0)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(host) && !w.contains("/")) {
                if (host.equals(w) || host.endsWith("." + w) || (w.startsWith(".") && host.endsWith(w))) {
                    return true;
                }
            } else if (w.contains("/")) {
                int s = target.indexOf("://");
                if ((s >= 0 ? target.substring(s + 3) : target).startsWith(w)) {
                    return true;
                }
            } else if (target.contains(w)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUploadData(int requestCode, UploadBean bean) {
        LogUtil.e(bean.getUrl() + bean.getFile_name());
        if (requestCode==Const.REQUEST_CAMERA){
            mOcrUrl = bean.getUrl();
            RequestBean requestBean = new RequestBean();
            requestBean.setImage(bean.getUrl());
            presenter.loadOcr(requestBean);
        }else{
            //直接调起js回调
            if (ObjectUtil.notNull(mJsPhotoCallBackMethod)) {
                mAgentWeb.getJsAccessEntrace().quickCallJs(mJsPhotoCallBackMethod, bean.getUrl(), bean.getFile_name(),mJsExtraInfo);
            } else {
                mAgentWeb.getJsAccessEntrace().quickCallJs("getPhotoUrl", bean.getUrl(), bean.getFile_name());
            }
        }

    }

    @Override
    public void setOcrData(List<RetBean> data) {
        if (!ObjectUtil.notNull(data)) {
            return;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            result.append(data.get(i).getWord());
        }
        LogUtil.e(result.toString());
        //wrong question
        RequestBean requestBean = new RequestBean();
        BookBean bookBean = new BookBean();
        bookBean.setHq_content_img(mOcrUrl);
        bookBean.setHq_content_txt(result.toString());
        requestBean.setErrors_book(bookBean);
        presenter.addWrongQuestion(requestBean);
    }

    @Override
    public void addWrongQuestionSuccess(String s) {
        ToastUtil.showSuccess(getActivity(), s);
        //刷新页面
        mAgentWeb.getWebCreator().getWebView().reload();
    }

    @Override
    public void showLoading() {
        LoadDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void showError(boolean needLogout, String msg) {
        if (needLogout) {
            LogoutUtil.logout(getActivity(), msg);
        } else {
            ToastUtil.show(mContext, msg);
        }
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        EventBusUtil.unRegister(this);
        getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    public int getContentView() {
        return R.layout.phone_fragment_web;
    }
}
