/*
 * Three shared ClickableSpan objects, each opening a fixed web page in WebActivity with its own
 * title: the privacy policy, the children's privacy policy and the user agreement. Each click
 * opens the page from the activity that ActivityUtils reports as top, not from the tapped widget.
 */
package net.dorrenia.mysmartcampus.utils

import android.app.Activity
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.blankj.utilcode.util.ActivityUtils

import net.dorrenia.mysmartcampus.ui.web.WebActivity

val privacyClickListener: ClickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) {
        // The spans are top-level values with no context of their own, so the launching activity
        // is looked up at click time.
        val activity: Activity = ActivityUtils.getTopActivity()
        WebActivity.actionStart(
            activity,
            "https://www.campus-portal.example/user-privacy-qqyxt2021.html",
            title = "隐私政策"
        )
    }

    // This replaces ClickableSpan's default link colour and underline with plain blue text.
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.BLUE
        ds.isUnderlineText = false
    }
}

/**
 * This is the same pattern as privacyClickListener, with the children's privacy page and title.
 */
val privacyChildClickListener: ClickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) {
        val activity: Activity = ActivityUtils.getTopActivity()
        WebActivity.actionStart(
            activity,
            "https://www.campus-portal.example/children-protocol2021.html",
            title = "儿童隐私政策"
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.BLUE
        ds.isUnderlineText = false
    }
}

/**
 * This is the same pattern again, for the user agreement page.
 */
val userAgreementClickListener: ClickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) {
        val activity: Activity = ActivityUtils.getTopActivity()
        WebActivity.actionStart(
            activity,
            "https://www.campus-portal.example/use-register-protocol2021.html",
            title = "用户协议"
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.BLUE
        ds.isUnderlineText = false
    }
}
