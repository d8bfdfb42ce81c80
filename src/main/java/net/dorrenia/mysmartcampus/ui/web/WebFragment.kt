package net.dorrenia.mysmartcampus.ui.web

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseFragment
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient

import java.net.URISyntaxException

import kotlin.jvm.JvmStatic

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import net.dorrenia.mysmartcampus.databinding.FragmentWebBinding
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.viewmodel.PayViewModel
import net.dorrenia.mysmartcampus.viewmodel.UpLoadViewModel

class WebFragment : BaseFragment<BaseViewModel, FragmentWebBinding>() {
    private var mAgentWeb: AgentWeb? = null
    private var mUrl: String? = null
    private var mTitle: String? = null
    private val mUpLoadViewModel by viewModels<UpLoadViewModel>()
    private val mPayViewModel by viewModels<PayViewModel>()
    private val IMAGE_CAPTURE_REQUEST = 1001
    private val IMAGE_PICK_REQUEST = 1002
    /**
     * Stays true if the fragment has no arguments. newInstance always writes this key, so
     * getBoolean's false default is never used after newInstance.
     */
    private var mIsNeedTitle = true

    companion object {
        @JvmStatic
        fun newInstance(url: String, isNeedTitle: Boolean = true, title: String = ""): WebFragment {
            // An empty title makes onPageFinished show the loaded page's own title instead of a
            // fixed one.
            return WebFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(ARG_URL, url)
                        putBoolean(ARG_IS_NEED_TITLE, isNeedTitle)
                        putString(ARG_TITLE, title)
                    }
                }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If arguments is null, mUrl and mTitle stay null, so nothing is loaded and the title bar
        // stays visible.
        arguments?.let {
            mUrl = it.getString(ARG_URL)
            mTitle = it.getString(ARG_TITLE)
            mIsNeedTitle = it.getBoolean(ARG_IS_NEED_TITLE)
        }
        // webViewClient is declared below but is set up when the fragment is constructed, so it is
        // already non-null here.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mViewBind.webLayout, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            .closeIndicator()
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setWebViewClient(webViewClient)
            .createAgentWeb()
            .ready()
            .get()

        mAgentWeb?.agentWebSettings?.webSettings?.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadsImagesAutomatically = true
            displayZoomControls = false
            builtInZoomControls = true
        }

        // Cookies are synced before loadUrl so the first request already carries them.
        val userInfo = CacheUtil.getUserInfo()
        AgentWebConfig.syncCookie(".school-portal.example", "token=${userInfo?.token}")
        AgentWebConfig.syncCookie(".school-portal.example", "client=android")
        AgentWebConfig.syncCookie(".school-portal.example", "userId=${userInfo?.user_id}")
        AgentWebConfig.syncCookie(".school-portal.example", "grade_id=${CacheUtil.getGrade()?.grade_id}")
        AgentWebConfig.syncCookie(".school-portal.example", "grade_name=${CacheUtil.getGrade()?.grade_name}")

        if (!mIsNeedTitle) {
            mViewBind.titleLayout.visibility = View.GONE
        }

        // A null or empty URL leaves the web view blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mAgentWeb?.urlLoader?.loadUrl(mUrl)
        }
        mViewBind.backImg.clickNoRepeat {
            requireActivity().finish()
        }

        addLoadingObserve(mUpLoadViewModel)
    }

    private val webViewClient = object : WebViewClient() {
        // Always returns true, so the WebView never navigates by itself. http(s) pages are loaded
        // explicitly through view.loadUrl.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(intent)
                }
            } else if (url.startsWith("intent://")) {
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory("android.intent.category.BROWSABLE")
                    // Clearing component and selector means only activities matched by the URI's
                    // action, data and categories can receive it.
                    intent.component = null
                    intent.selector = null
                    val resolves = requireActivity().packageManager
                        .queryIntentActivities(intent, 0)
                    if (resolves.isNotEmpty()) {
                        requireActivity().startActivityIfNeeded(intent, -1)
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            } else if (!url.startsWith("http")) {
                //自定义scheme
                LogUtils.d("处理自定义scheme-->$url")
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // If no app handles the scheme, the exception is caught and a toast is shown.
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("您所打开的第三方App未安装！")
                }
            } else {
                view.loadUrl(url)
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Errors are swallowed here, for example if the binding is no longer usable when a
            // late callback arrives.
            runCatching {
                // When a page has no title, view.title can equal the URL. That case is skipped so
                // the bar does not show the raw URL.
                if (view.title != url) {
                    mViewBind.titleTv.text = view.title
                }
                // A non-empty title passed to newInstance always overrides the page title, e.g.
                // "Notices" stays even after navigating.
                if (!mTitle.isNullOrEmpty()) {
                    mViewBind.titleTv.text = mTitle
                }
                LogUtils.d("view.title:${view.title}")
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Cancelling stops loading any page whose certificate check fails.
            handler?.cancel()
        }
    }
}
