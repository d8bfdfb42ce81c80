/*
 * Extension helpers for common view chores: drawing a view into a bitmap, setting up a
 * RecyclerView or a fragment-backed ViewPager2 in one call, silencing long presses on bottom
 * navigation tabs, and hiding the soft keyboard. The setup helpers return their receiver so calls
 * can chain.
 */
package com.dorrenia.libcommon.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 *
 * @Description:    各种滥用扩展函数代替工具类的操作~#_#
 */

/**
 * 快速截屏并返回 Bitmap
 */
fun View.screenshot(): Bitmap? =
    kotlin.runCatching {
        // A view not yet measured has width or height 0, which makes createBitmap throw;
        // runCatching turns that into null.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            val canvas = Canvas(it)
            // Shifts by the scroll offset so the visible area, not the content origin, lands at
            // the bitmap's top-left corner.
            canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
            draw(canvas)
        }
    }.getOrNull()


fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.run {
        layoutManager = layoutManger
        setHasFixedSize(true)
        adapter = bindAdapter
        isNestedScrollingEnabled = isScroll
    }
    return this
}

fun ViewPager2.init(
    fragment: Fragment,
    fragments: ArrayList<Fragment>,
    isUserInputEnabled: Boolean = true
): ViewPager2 {
    this.run {
        isUserInputEnabled?.let {
            this.isUserInputEnabled = isUserInputEnabled
        }
        adapter = object : FragmentStateAdapter(fragment) {
            // Returns the same fragment instances from the list instead of creating a new one for
            // each position.
            override fun createFragment(position: Int): Fragment = fragments[position]
            override fun getItemCount(): Int = fragments.size
        }
    }
    return this
}

/**
 * 关闭 BottomNavigationView 长按 Toast, 参数为所有 item id
 */
fun BottomNavigationView.interceptLongClick(@IdRes vararg ids: Int) {
    // Takes the first child as the tab container and pairs the i-th tab with the i-th id, so the
    // ids must be given in tab order.
    val tabs = getChildAt(0) as ViewGroup
    for (i in ids.indices) {
        val v: View = tabs.getChildAt(i).findViewById(ids[i])
        v.setOnLongClickListener {
            // Returning true consumes the long press, so the default long-press action does not
            // run.
            true
        }
    }

}

/**
 * 隐藏键盘
 */
fun hideSoftKeyboard(activity: Activity?) {

    activity?.let {
        val view = activity?.currentFocus
        if (null != view) {
            val imm: InputMethodManager =
                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}
