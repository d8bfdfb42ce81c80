/*
 * A row view built on LinearLayout: the constructor inflates item_view_layout into itself, then
 * reads the ItemView XML attributes to set an icon, title, title color, right text, right image
 * and an optional bottom line. Child views are found lazily by id on first access, which works
 * because inflation runs before any of them is touched. The open setters change the background and
 * both texts after creation.
 */
package com.dorrenia.libcommon.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrenia.libcommon.R

open class ItemView : LinearLayout {




    /**
     * Both constructors need an AttributeSet, so the view is meant to be created from XML rather
     * than from code with only a Context.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(
        context,
        attributeSet,
        0
    ) {}

    constructor(context: Context, attributeSet: AttributeSet, defAttr: Int) : super(
        context,
        attributeSet,
        defAttr
    ) {
        // initView must run before setAttributes, because the lazy lookups used there call
        // findViewById and would find nothing before the layout is inflated.
        initView()
        setAttributes(attributeSet)
    }

    private fun setAttributes(attributeSet: AttributeSet) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.ItemView)
        val drawable: Drawable? = typedArray.getDrawable(R.styleable.ItemView_item_icon)
        val itemText: String? = typedArray.getString(R.styleable.ItemView_item_title)
        // The title color falls back to black when item_title_color is absent.
        val itemTextColor: Int = typedArray.getColor(R.styleable.ItemView_item_title_color, Color.BLACK)
        val itemRightCircleImgDrawable: Drawable? = typedArray.getDrawable(R.styleable.ItemView_item_right_src)
        val rightText: String? = typedArray.getString(R.styleable.ItemView_item_right_text)
        val isShowBottomLine: Boolean = typedArray.getBoolean(R.styleable.ItemView_item_show_bottom_line, false)
        // Without item_icon the icon is set to GONE, so it takes no space in the row.
        if (drawable != null) {
            itemViewIconImg.setImageDrawable(drawable)
        } else {
            itemViewIconImg.visibility = View.GONE
        }
        // The bottom line is hidden unless item_show_bottom_line is true.
        line.visibility = if (isShowBottomLine) View.VISIBLE else View.GONE
        itemViewTitleTv.text = itemText
        itemViewTitleTv.setTextColor(itemTextColor)
        itemViewRightTitleTv.text = rightText
        // Without item_right_src the right image keeps whatever the layout defines.
        if (itemRightCircleImgDrawable != null) {
            itemViewRightImg.setImageDrawable(itemRightCircleImgDrawable)
        }
        // The TypedArray is recycled after the last read and must not be used afterwards.
        typedArray.recycle()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.item_view_layout,
            this,
            true
        )
    }

    val itemViewIconImg: ImageView by lazy { findViewById<ImageView>(R.id.itemViewIconImg) }
    val itemViewTitleTv: TextView by lazy { findViewById<TextView>(R.id.itemViewTitleTv) }
    val itemViewRightTitleTv: TextView by lazy { findViewById<TextView>(R.id.itemViewRightTitleTv) }
    val itemViewRightImg: ImageView by lazy { findViewById<ImageView>(R.id.itemViewRightImg) }
    val line: View by lazy { findViewById<View>(R.id.line) }




    /**
     * Takes a color int, so it overloads View.setBackground(Drawable) by parameter type instead of
     * replacing it.
     */
    open fun setBackground(colorValue: Int){
        setBackgroundColor(colorValue)
    }

    open fun setItemText(itemText: String){
        itemViewTitleTv.text  = itemText
    }

    open fun setItemRightText(itemRightText: String){
        itemViewRightTitleTv.text = itemRightText
    }

}
