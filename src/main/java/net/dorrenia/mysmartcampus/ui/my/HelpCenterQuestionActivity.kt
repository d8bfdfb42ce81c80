/*
 * Shows one help question's HTML content in an embedded AgentWeb web view. actionStart puts the
 * question into the intent under "question", and initView reads it back with getSerializableExtra.
 * initView then builds the web view inside container, adjusts its settings and loads shc_content
 * as HTML. onDestroy tears down the web view's lifecycle before the base activity is destroyed.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.dorrenia.libcommon.base.BaseActivity
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import net.dorrenia.mysmartcampus.data.HelpQuestionBean
import net.dorrenia.mysmartcampus.databinding.ActivityHelpCenterQuestionBinding

class HelpCenterQuestionActivity : BaseActivity<BaseViewModel, ActivityHelpCenterQuestionBinding>() {

    /**
     * Nullable so that onDestroy can release the instance after destroying it.
     */
    private var mAgentWeb: AgentWeb? = null

    var mQuestion : HelpQuestionBean? = null

    override fun initView(savedInstanceState: Bundle?) = mViewBind.run{
        // If the extra is missing, mQuestion stays null and the page stays empty.
        intent.getSerializableExtra("question")?.let { mQuestion = it as HelpQuestionBean }
        mAgentWeb = AgentWeb.with(this@HelpCenterQuestionActivity)
            .setAgentWebParent(container, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)).closeIndicator()
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW) //不允许打开其他应用
            .createAgentWeb().ready().get()

        mAgentWeb?.webCreator?.webView?.apply {
            isHorizontalScrollBarEnabled = false//水平不显示
            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = false
                // LOAD_NO_CACHE makes each load skip the WebView cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                builtInZoomControls = true
            }
        }
        val content = mQuestion?.shc_content
        // Null or empty content skips loading, so the web view stays blank.
        if (!content.isNullOrEmpty()){
            // With a null base URL, relative links in the HTML have no base to resolve against.
            mAgentWeb?.urlLoader?.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        }
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy, and the reference is cleared so it is
        // not used again.
        mAgentWeb?.webLifeCycle?.onDestroy()
        mAgentWeb = null
        super.onDestroy()
    }

    companion object {
        /**
         * The bean must be Serializable, because initView reads it back with getSerializableExtra.
         */
        fun actionStart(context: AppCompatActivity, question : HelpQuestionBean) {
            val intent = Intent(context, HelpCenterQuestionActivity::class.java)
            intent.putExtra("question",question)
            context.startActivity(intent)
        }
    }

}
