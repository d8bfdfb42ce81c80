/*
 * Binds each ZnlxAlyz record to a row by writing its date, its lxsl value and its accuracy
 * percentage into three TextViews. There is no conditional layout, and every bind overwrites all
 * three fields.
 */
package net.dorrenia.mysmartcampus.ui.alyz.adapter

import android.widget.TextView

import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.ZnlxAlyz

class ZnlxAlyzAdapter : BaseAdapter<ZnlxAlyz>(R.layout.item_znlx_alyz) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ZnlxAlyz?) {
        val timeTv = holder.getView<TextView>(R.id.timeTv)
        val numTv = holder.getView<TextView>(R.id.numTv)
        val percentTv = holder.getView<TextView>(R.id.percentTv)
        timeTv.text = item?.date
        numTv.text = item?.lxsl
        percentTv.text = "${item?.zql}%"
    }
}
