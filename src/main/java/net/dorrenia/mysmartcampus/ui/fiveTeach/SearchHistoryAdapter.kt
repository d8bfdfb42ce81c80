/*
 * Binds each search-history string to the searchNameTv text view; the search screen supplies these
 * strings newest first.
 */
package net.dorrenia.mysmartcampus.ui.fiveTeach

import android.widget.TextView

import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import net.dorrenia.mysmartcampus.R

class SearchHistoryAdapter : BaseAdapter<String>(R.layout.item_search_history_layout) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        with(holder){
            getView<TextView>(R.id.searchNameTv).text = item
        }
    }
}
