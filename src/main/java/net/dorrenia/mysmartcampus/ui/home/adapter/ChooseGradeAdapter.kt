/*
 * Binds grade names as selectable chips. The row whose position equals mSelectedPosition gets the
 * accent tint and white text, and every other row gets a grey tint and grey text.
 */
package net.dorrenia.mysmartcampus.ui.home.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.Grade

class ChooseGradeAdapter : BaseAdapter<Grade>(R.layout.item_grade_layout) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Grade?) {
        val tv = holder.getView<TextView>(R.id.gradeNameTv)
        // A null item leaves the label with null text.
        tv.text = item?.grade_name
        // Both branches set the tint and the text colour, so a recycled view never keeps the
        // previous row's highlight.
        if (mSelectedPosition == position) {
            tv.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, com.dorrenia.libcommon.R.color.colorAccent)
            )
            tv.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            tv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFE5E5E5"))
            tv.setTextColor(Color.parseColor("#999999"))
        }
    }
}
