/*
 * RecyclerView adapter base that inflates every row from one layout and tracks two kinds of row
 * state by position: a single current position and a set of multi-selected positions. Each method
 * that changes this state notifies the adapter so rows redraw, and getSelectedList maps the stored
 * positions back to items.
 */
package com.dorrenia.libcommon.base

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder


abstract class BaseAdapter<T : Any>(@LayoutRes val layoutResId: Int) :
    BaseQuickAdapter<T, QuickViewHolder>() {

    /**
     * Entries are positions, so each one refers to whatever item sits at that index.
     */
    var mSelectedSet = mutableSetOf<Int>()//选择项的Position集合
    /**
     * 返回RecyclerView的ViewHolder
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(layoutResId,parent)
    }

    /**
     * -1 means no current row.
     */
    var mSelectedPosition: Int = -1

    /**
     * 设置当前 position
     */
    fun setCurrent(position: Int) {
        val lastCurrent = mSelectedPosition
        mSelectedPosition = position
        if (position >= 0) notifyItemChanged(position)
        // Redraws the previous row too, so its current state clears. On the first call this
        // position is -1, which has no row.
        if (lastCurrent >= 0) notifyItemChanged(lastCurrent)
    }

    /**
     * 设置某项选择或不选
     */
    fun setSelect(position: Int) {
        // Toggles, so calling twice with the same position, e.g. 3, adds it and then removes it.
        if (mSelectedSet.contains(position)) {
            mSelectedSet.remove(position)
        } else {
            mSelectedSet.add(position)
        }
        notifyItemChanged(position)
    }

    /**
     * 获得已选择列表
     */
    fun getSelectedList(): MutableList<T> {
        // Positions at or beyond the item count match no index and are left out.
        return this.items.filterIndexed { index, _ ->
            mSelectedSet.contains(index)
        }.toMutableList()
    }

    /**
     * 全选
     */
    fun selectAll() {
        mSelectedSet.clear()
        mSelectedSet.addAll(this.items.indices)
        notifyDataSetChanged()
    }

    /**
     * 全部不选
     */
    fun unSelectAll() {
        mSelectedSet.clear()
        notifyDataSetChanged()
    }
}
