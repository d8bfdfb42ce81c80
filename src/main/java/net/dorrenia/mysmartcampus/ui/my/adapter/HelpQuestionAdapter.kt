/*
 * Shows a list of help questions by writing each HelpQuestionBean's shc_name into the title view
 * of item_help_question_layout.
 */
package net.dorrenia.mysmartcampus.ui.my.adapter

import android.widget.TextView

import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.viewholder.QuickViewHolder

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.HelpQuestionBean

class HelpQuestionAdapter : BaseAdapter<HelpQuestionBean>(R.layout.item_help_question_layout),
    FullSpanAdapterType {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HelpQuestionBean?) {
        // A null item sets null text, which blanks the title so a recycled row does not keep its
        // earlier question.
        holder.getView<TextView>(R.id.titleTv).text = item?.shc_name
    }

}
