/*
 * Binds each item's name into a button and colours it by selection: the position equal to
 * mSelectedPosition from BaseAdapter gets an accent background with white text, every other
 * position a light grey background with black text.
 */
package net.dorrenia.mysmartcampus.ui.fiveTeach

import android.content.res.ColorStateList
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.button.MaterialButton

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FiveTeach

class FiveTeachOnlyNameAdapter : BaseAdapter<FiveTeach>(R.layout.item_five_teach_only_name) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FiveTeach?) {
        holder.getView<MaterialButton>(R.id.nameBtn).run {
            text = item?.kzy_zymc
            // Both branches set the tint and the text colour because holders are recycled, and a
            // reused button would otherwise keep the selected colours.
            if (mSelectedPosition == position) {
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@FiveTeachOnlyNameAdapter.context,
                    com.dorrenia.libcommon.R.color.colorAccent))
                setTextColor(ContextCompat.getColor(this@FiveTeachOnlyNameAdapter.context, com.dorrenia.libcommon.R.color.white))
            } else {
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#f1f2f4"))
                setTextColor(ContextCompat.getColor(this@FiveTeachOnlyNameAdapter.context, com.dorrenia.libcommon.R.color.black))
            }
        }
    }
}
