// Stand-in for EasyWindow (com.hjq.window): a floating window over an activity, shown through android.widget.PopupWindow.
package com.hjq.window

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

class EasyWindow private constructor(private val activity: Activity) {
    private val popup = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    private var gravity = Gravity.CENTER
    private var yOffset = 0

    fun setContentView(layoutId: Int) = apply {
        popup.contentView = LayoutInflater.from(activity).inflate(layoutId, null, false)
    }

    /** The horizontal part places the window along the anchor (START/END/CENTER). */
    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    /** Distance in px between the anchor and the window. */
    fun setYOffset(px: Int) = apply { yOffset = px }

    /** Shows the window next to anchor: above it for Gravity.TOP, else below. */
    fun showAsDropDown(anchor: View, showGravity: Int) = apply {
        val content = popup.contentView ?: return@apply
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2).also { anchor.getLocationInWindow(it) }
        val y = if (showGravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP) {
            location[1] - content.measuredHeight - yOffset
        } else {
            location[1] + anchor.height + yOffset
        }
        popup.showAtLocation(anchor, Gravity.TOP or (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK), 0, y)
    }

    companion object {
        fun with(activity: Activity) = EasyWindow(activity)
    }
}
