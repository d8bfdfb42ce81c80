// Stand-in for DslTabLayout (com.angcyo.tablayout): a row of tab views, one selected, with an indicator and index-change observers.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A LinearLayout of its children rather than the library's own ViewGroup, and unlike the library
 * it reads none of the tab or indicator XML attributes: selected text takes the theme's accent
 * color and the indicator is a fixed 3dp bar half a tab wide.
 */
class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The selected tab, -1 until the first one is selected (tab 0 after the first layout). */
    var currentItemIndex = -1
        private set

    private val observers = mutableListOf<(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit>()
    private val deselectColors = mutableMapOf<View, Int>()
    private val indicatorPaint = Paint().apply { color = accentColor(context) }
    private val indicatorHeight = 3 * resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setWillNotDraw(false)
    }

    /** Adds an observer of tab changes; observers run in the order they were added. */
    fun observeIndexChange(action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit) {
        observers += action
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val fromIndex = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = i == index
            if (child is TextView) child.setTextColor(if (i == index) indicatorPaint.color else deselectColors[child] ?: child.currentTextColor)
        }
        invalidate()
        if (notify) observers.toList().forEach { it(fromIndex, index, fromIndex == index, fromUser) }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is TextView) deselectColors[child] = child.currentTextColor
        child.setOnClickListener { setCurrentItem(indexOfChild(it), fromUser = true) }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        deselectColors.remove(child)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (currentItemIndex < 0 && childCount > 0) post { if (currentItemIndex < 0) setCurrentItem(0) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tab = getChildAt(currentItemIndex) ?: return
        val inset = tab.width / 4f
        canvas.drawRect(tab.left + inset, height - indicatorHeight, tab.right - inset, height.toFloat(), indicatorPaint)
    }

    private fun accentColor(context: Context): Int {
        val value = TypedValue()
        val found = context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
        return if (found && value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) value.data else 0xFF1E88E5.toInt()
    }
}
