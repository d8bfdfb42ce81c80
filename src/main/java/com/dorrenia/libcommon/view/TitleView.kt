/*
 * Builds a reusable title bar: the constructor inflates title_view_layout into this LinearLayout,
 * then reads the TitleView XML attributes to set colours, texts and button images. Child views are
 * found lazily by id and cached on first use, so inflation must come before any access. Public
 * setters then change texts, the right icon and click handlers after creation.
 */
package com.dorrenia.libcommon.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrenia.libcommon.R

open class TitleView : LinearLayout {

    /**
     * Each lazy lookup runs findViewById once and keeps that result, so touching one before
     * inflation would fix it to a missing view.
     */
    private val containerLayout by lazy {
        findViewById<FrameLayout>(R.id.containerLayout)
    }
    private val titleViewTitleTv by lazy {
        findViewById<TextView>(R.id.titleViewTitleTv)
    }
    private val titleViewRightBtn by lazy {
        findViewById<ImageButton>(R.id.titleViewRightBtn)
    }
    private val titleViewRightTitleTv by lazy {
        findViewById<TextView>(R.id.titleViewRightTitleTv)
    }
    private val titleViewBackBtn by lazy {
        findViewById<ImageButton>(R.id.titleViewBackBtn)
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(
        context,
        attributeSet,
        0
    )

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // initView must run first, because setAttributes reaches the children through the lazy
        // lookups.
        initView()
        setAttributes(attributeSet)
    }

    private fun setAttributes(attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleView)

        // Missing attributes fall back: the background to titleBgColor, both text colours to
        // white, and the texts to null.
        val centerTitle = typedArray.getString(R.styleable.TitleView_title_text)
        val titleBackgroundColor = typedArray.getColor(
            R.styleable.TitleView_title_background_color,
            ContextCompat.getColor(context, R.color.titleBgColor)
        )
        val titleTextColor =
            typedArray.getColor(R.styleable.TitleView_title_text_color, Color.WHITE)
        val rightTitleTextColor =
            typedArray.getColor(R.styleable.TitleView_right_title_text_color, Color.WHITE)

        val rightSrc = typedArray.getDrawable(R.styleable.TitleView_right_src)
        val leftSrc = typedArray.getDrawable(R.styleable.TitleView_left_src)
        val rightTitle = typedArray.getString(R.styleable.TitleView_right_title_text)


        containerLayout.setBackgroundColor(titleBackgroundColor)
        titleViewTitleTv.text = centerTitle
        titleViewTitleTv.setTextColor(titleTextColor)
        titleViewRightTitleTv.text = rightTitle
        titleViewRightTitleTv.setTextColor(rightTitleTextColor)

        // Without left_src the back button keeps the image from the inflated layout.
        if (leftSrc != null) {
            titleViewBackBtn.setImageDrawable(leftSrc)
        }

        if (rightSrc != null) {
            titleViewRightBtn.setImageDrawable(rightSrc)
        } else {
            // The right button is removed from layout, and setRightBtnImageRes does not make it
            // visible again.
            titleViewRightBtn.visibility = View.GONE
        }
        // Recycling comes last because the array cannot be read afterwards.
        typedArray.recycle()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.title_view_layout, this, true)


        titleViewTitleTv.isFocusable = true
        titleViewTitleTv.isFocusableInTouchMode = true
        titleViewTitleTv.requestFocus()

        setBackBtnDefaultClickListener()
    }

    open fun setTitleBackground(color: Int) {
        // This colours the TitleView itself, while title_background_color colours containerLayout
        // inside it.
        setBackgroundColor(color)
    }

    open fun setBackBtnDefaultClickListener() {
        titleViewBackBtn.setOnClickListener {
            (context as Activity).onBackPressed()
        }
    }

    /**
     * Replaces the default back handler set by initView.
     */
    open fun setBackBtnClickListener(clickListener: View.OnClickListener) {
        titleViewBackBtn?.setOnClickListener(clickListener)
    }

    open fun setRightBtnClickListener(clickListener: View.OnClickListener) {
        titleViewRightBtn?.setOnClickListener(clickListener)
    }

    open fun setRightBtnImageRes(resId: Int) {
        titleViewRightBtn?.setImageResource(resId)
    }

    open fun setRightTitleClickListener(clickListener: View.OnClickListener) {
        titleViewRightTitleTv?.setOnClickListener(clickListener)
    }

    open fun setRightTitleText(resId: Int) {
        titleViewRightTitleTv?:return
        titleViewRightTitleTv.setText(resId)
    }

    open fun setRightTitleText(title: String) {
        titleViewRightTitleTv?:return
        titleViewRightTitleTv.text = title
    }

    open fun setTitleText(resId: Int) {
        titleViewTitleTv?:return
        titleViewTitleTv.setText(resId)
    }

    open fun setTitleText(title: String) {
        titleViewTitleTv?:return
        titleViewTitleTv.text = title
    }

    /**
     * Exposes the button so callers can change more than the setters allow.
     */
    open val rightBtn: ImageButton get() = titleViewRightBtn

    open val rightTitle: TextView get() = titleViewRightTitleTv

}
