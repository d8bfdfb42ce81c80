/*
 * Binds a grade group's name as a header row. FullSpanAdapterType makes each row span the full
 * width when the list uses a grid layout.
 */
package net.dorrenia.mysmartcampus.ui.home.adapter

import android.widget.TextView
import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.viewholder.QuickViewHolder
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.GradeGroup

class GradeGroupAdapter : BaseAdapter<GradeGroup>(R.layout.item_grade_group_layout),
    FullSpanAdapterType {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GradeGroup?) {
        holder.getView<TextView>(R.id.gradeGroupNameTv).text = item?.name
    }
}
