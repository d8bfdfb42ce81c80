/*
 * Builds the privacy consent popup. Its message is spanned text with three clickable links, and
 * its two buttons only forward taps to a ClickListener set from outside.
 */
package net.dorrenia.mysmartcampus.ui.login

import android.content.Context
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.core.CenterPopupView

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.utils.privacyChildClickListener
import net.dorrenia.mysmartcampus.utils.privacyClickListener
import net.dorrenia.mysmartcampus.utils.userAgreementClickListener

class PrivacyProtocolDialog(context: Context) : CenterPopupView(context) {

    /**
     * Each view is looked up lazily on first use in onCreate, after the layout from
     * getImplLayoutId has been inflated.
     */
    private val messageTV by lazy {
        findViewById<TextView>(R.id.messageTV)
    }

    private val agreeBtn by lazy {
        findViewById<MaterialButton>(R.id.agreeBtn)
    }

    private val disagreeBtn by lazy {
        findViewById<MaterialButton>(R.id.disagreeBtn)
    }

    /**
     * This stays null until setClickListener is called, so taps before that do nothing. Neither
     * handler dismisses the popup, so closing it is left to the listener.
     */
    private var mListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_privacy_protocol
    }

    override fun onCreate() {
        super.onCreate()

        // Each setClickSpan applies to the segment appended just before it, so only the three
        // document names become clickable.
        SpanUtils
            .with(messageTV)
            .appendLine("感谢您的下载和使用。")
            .append("我们非常重视您的个人信息和隐私保护，为了更好的保障您的权益，在使用产品前，请认真阅读")
            .append("用户协议、").setClickSpan(userAgreementClickListener)
            .append("隐私政策、").setClickSpan(privacyClickListener)
            .append("儿童隐私政策").setClickSpan(privacyChildClickListener)
            .appendLine("的全部内容，同意并接受全部条款后即可开始使用我们的产品和服务。")
            .create()

        agreeBtn.setOnClickListener {
            mListener?.onAgreeClick()
        }
        disagreeBtn.setOnClickListener {
            mListener?.onDisagreeClick()
        }
    }

    fun setClickListener(listener: ClickListener) {
        mListener = listener
    }

    interface ClickListener {
        fun onAgreeClick()
        fun onDisagreeClick()
    }

}
