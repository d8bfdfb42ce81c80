/*
 * Hosts a campus web page in an AgentWeb view and links it to native features. initView reads the
 * url, title and title-visibility extras, builds the web view with a custom client, sets session
 * cookies, loads the page and registers a local receiver for WeChat pay results. Pages call the
 * JavaScript object named "android" to open the camera, start a payment, show or hide a loading
 * indicator, or leave the screen. Native results go back to the page as JavaScript calls: the
 * camera flow runs through capture, crop and upload and ends in getPhotoUrl, and pay broadcasts
 * end in weChatPayResult. The receiver registered in initView is removed in onDestroy.
 */
package net.dorrenia.mysmartcampus.ui.web

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.yalantis.ucrop.UCrop

import java.net.URISyntaxException

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

import net.dorrenia.mysmartcampus.ui.camera.CameraActivity
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.utils.ApkUtils
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.CropUtils
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.viewmodel.PayViewModel
import net.dorrenia.mysmartcampus.viewmodel.UpLoadViewModel
import net.dorrenia.mysmartcampus.wxapi.ACTION_WECHAT
import net.dorrenia.mysmartcampus.data.WXPayBean
import net.dorrenia.mysmartcampus.databinding.ActivityWebBinding

class WebActivity : BaseActivity<BaseViewModel, ActivityWebBinding>() {

    /**
     * Built in initView; the !! uses below rely on it being set before any page callback, activity
     * result or broadcast arrives.
     */
    @JvmField
    var mAgentWeb: AgentWeb? = null

    private var mTitle: String? = null
    private var mUrl: String? = null

    /**
     * Kept so onDestroy can unregister the same instance; null means no receiver is registered.
     */
    private var wechatPayReceiver: WechatPayReceiver? = null

    private val mUpLoadViewModel: UpLoadViewModel by viewModels()
    private val mPayViewModel: PayViewModel by viewModels()

    /**
     * Request codes matched in onActivityResult; a capture or pick result leads to a crop, and the
     * crop's UCrop.REQUEST_CROP result leads to an upload.
     */
    private val IMAGE_CAPTURE_REQUEST = 1001
    private val IMAGE_PICK_REQUEST = 1002

    private var mIsNeedTitle: Boolean = true

    /**
     * Returns true for every URL, so the WebView never navigates by itself. Only hosts accepted by
     * isTrustedHost are reloaded here through view.loadUrl; every other URL is handed to another
     * app or dropped.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            } else {
                if (url.startsWith("intent://")) {
                    try{
                        val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        val installedList: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
                        if (installedList.isNotEmpty()) {
                            startActivityIfNeeded(intent, -1)
                        }
                        return true
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }
                } else if (!url.startsWith("http")) {
                    // Any other scheme that does not start with http opens with ACTION_VIEW in a
                    // new task. If nothing can handle it, the exception is caught and a toast is
                    // shown.
                    LogUtils.d("处理自定义scheme-->$url")
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("您所打开的第三方App未安装！")
                    }
                } else {
                    // An http or https URL on an accepted host stays in this view; other hosts go
                    // to an external viewer, and a failure there is only printed.
                    if (isTrustedHost(url)) {
                        view.loadUrl(url)
                    } else {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The page title is shown unless it equals the URL, and a non-empty mTitle from the
            // extras then replaces it, so a caller's title always wins. runCatching keeps any
            // failure here inside the callback.
            runCatching {
                if (view.title != url) {
                    mViewBind.titleView.setTitleText(view.title)
                }
                if(mTitle != null && !mTitle.isNullOrEmpty()){
                    mViewBind.titleView.setTitleText(mTitle.orEmpty())
                }
                LogUtils.d("view.title:${view.title}")
            }
        }

        // Any certificate error cancels the load instead of proceeding.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }
    }

    /**
     * Accepts the start URL's host or a listed domain, ignoring case, and also any subdomain of a
     * listed domain. For example, "m.campus.example" ends with ".campus.example" and passes, while
     * "othercampus.example" matches neither form and fails. A URL with no host returns false.
     */
    private fun isTrustedHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        val startHost = mUrl?.let { Uri.parse(it).host }
        return host.equals(startHost, true) ||
            listOf("school-portal.example", "campus.example", "campus-portal.example").any {
                host.equals(it, true) || host.endsWith(".$it", true)
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mUrl = intent.getStringExtra("url")
        mIsNeedTitle = intent.getBooleanExtra("isNeedTitle", true)
        mTitle = intent.getStringExtra("title").toString()
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mViewBind.webLayout, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            .closeIndicator()
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setWebViewClient(webViewClient)
            .createAgentWeb()
            .ready()
            .get()

        // Pages are always fetched from the network, and pinch zoom is on while the on-screen zoom
        // buttons are hidden.
        mAgentWeb?.agentWebSettings?.webSettings?.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadsImagesAutomatically = true
            setDisplayZoomControls(false)
            builtInZoomControls = true
        }

        //添加js接口
        mAgentWeb?.jsInterfaceHolder?.addJavaObject("android",this)

        // 设置Cookie
        val loginUserBean = CacheUtil.getUserInfo()
        // The cookies are set for the domain and its subdomains before the first loadUrl, so the
        // first request there already carries the user's token, id and grade. Their values are
        // read from CacheUtil at this point.
        AgentWebConfig.syncCookie(".school-portal.example", "token=${loginUserBean?.token}")
        AgentWebConfig.syncCookie(".school-portal.example", "client=android")
        AgentWebConfig.syncCookie(".school-portal.example", "userId=${loginUserBean?.user_id }")
        AgentWebConfig.syncCookie(".school-portal.example", "grade_id=${CacheUtil.getGrade()?.grade_id}")
        AgentWebConfig.syncCookie(".school-portal.example", "grade_name=${CacheUtil.getGrade()?.grade_name}")

        //是否需要标题
        if(!mIsNeedTitle){
            mViewBind.titleView.visibility = View.GONE
        }

        //加载
        if (!TextUtils.isEmpty(mUrl)) {
            // Nothing loads when the url extra is missing or empty.
            mAgentWeb?.urlLoader?.loadUrl(mUrl)
        }

        addLoadingObserve(mUpLoadViewModel)

        registerWxReceiver()
    }

    /**
     * Only RESULT_OK results are handled. A camera result carries its image as a "uri" extra and a
     * picked image comes as the intent data; both go to CropUtils.crop. The crop output is turned
     * into a file path and uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_CAPTURE_REQUEST) {
                val uri = data?.extras?.get("uri") as Uri
                CropUtils.crop(this, uri)
            } else if (requestCode == IMAGE_PICK_REQUEST) {
                val uri = data?.data
                val path = UriUtils.uri2File(uri)?.path
                LogUtils.d(path)
                uri?.let {
                    CropUtils.crop(this, it)
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                val resultUri = data?.let {
                    UCrop.getOutput(it)
                }
                val output = UriUtils.uri2File(resultUri).absolutePath
                mUpLoadViewModel.upLoad(output)
            }
        }
    }

    override fun createObserver() {
        // A successful upload passes the returned url and file_name to the page's getPhotoUrl
        // function; a failed upload only shows a toast.
        mUpLoadViewModel.upLoadResponse.observe(this) { state ->
            parseState(state, {
                mAgentWeb!!.jsAccessEntrace.quickCallJs("getPhotoUrl", it.url, it.file_name)
            }, {
                ToastUtils.showShort("上传失败")
            })
        }
    }

    //调用摄像头拍摄
    @JavascriptInterface
    fun startPhoto() {
        // CameraActivity opens only after camera permission is granted. If it is denied, a dialog
        // offers to open the app's settings page.
        PermissionUtils.permission(Manifest.permission.CAMERA)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    LogUtils.d(permissionsGranted)
                    ActivityUtils.startActivityForResult(this@WebActivity, CameraActivity::class.java, IMAGE_CAPTURE_REQUEST)
                }

                override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                    showConfirm(this@WebActivity, "授权提醒", "权限授予失败，您需要在“设置”中手动授予必要的权限", "取消", "前往授权",
                        onConfirm = { PermissionUtils.launchAppDetailsSettings() })
                }
            }).request()
    }

    @JavascriptInterface
    fun startWeChatPay(order: String?) {
        LogUtils.d(order)
        // A null or empty order is ignored. Otherwise the JSON is parsed into WXPayBean and passed
        // to PayViewModel, but only when WeChat is installed. The result comes back later through
        // WechatPayReceiver.
        if (!order.isNullOrEmpty()) {
            if (ApkUtils.isInstallWX()) {
                val bean = Gson().fromJson(order, WXPayBean::class.java)
                mPayViewModel.askForWeChatRequest(bean)
            } else {
                ToastUtils.showShort("请先安装微信！")
            }
        }
    }

    @JavascriptInterface
    fun goBack() = finish()

    @JavascriptInterface
    fun goLogin(){
        // Every activity is finished, this one included, so the login screen starts as the only
        // one.
        ActivityUtils.finishAllActivities()
        ActivityUtils.startActivity(LoginActivity::class.java)
    }

    @JavascriptInterface
    fun showLoad() = showLoading("加载中...")

    @JavascriptInterface
    fun showLoad(message: String) = showLoading(message)

    @JavascriptInterface
    fun dismissLoad() = dismissLoading()

    override fun onBackPressed() {
        // back() returns false when the web view has nothing to go back to, and then the activity
        // closes.
        if (!mAgentWeb!!.back()) {
            finish()
        }
    }

    override fun onDestroy() {
        // The receiver is removed before super.onDestroy, pairing with registerWxReceiver in
        // initView.
        unRegisterWx()
        super.onDestroy()
    }

    fun registerWxReceiver(){
        wechatPayReceiver = WechatPayReceiver()
        val intentFilter = IntentFilter(ACTION_WECHAT)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            wechatPayReceiver!!, intentFilter
        )
    }

    fun unRegisterWx(){
        // The null check and the reset mean that any call after the first does nothing.
        if (wechatPayReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                wechatPayReceiver!!
            )
            wechatPayReceiver = null
        }
    }
    private inner class WechatPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Sends the "code" extra, or 100 when it is absent, to the page's weChatPayResult
            // function as a string.
            val code = intent.getIntExtra("code", 100)
            mAgentWeb!!.jsAccessEntrace.quickCallJs("weChatPayResult", code.toString())
        }
    }

    companion object {
        /**
         * Starts this activity with the three extras that initView reads; the default empty title
         * lets the page's own title show.
         */
        fun actionStart(
            context: Context,
            url: String,
            isNeedTitle: Boolean = true,
            title: String = ""
        ) {
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("isNeedTitle", isNeedTitle)
                putExtra("title", title)
            }
            context.startActivity(intent)
        }
    }
}
