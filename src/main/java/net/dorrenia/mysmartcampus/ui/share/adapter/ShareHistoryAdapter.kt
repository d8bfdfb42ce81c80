/*
 * Binds one share-history record to a row of item_share_history_layout: the record's name, phone,
 * area, datetime and buy fields go as-is into four text views and a button label.
 */
package net.dorrenia.mysmartcampus.ui.share.adapter

import android.widget.TextView
import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.button.MaterialButton
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.ShareHistory

/**
 * 分享历史记录适配器
 */
class ShareHistoryAdapter :
    BaseAdapter<ShareHistory>(R.layout.item_share_history_layout),
    FullSpanAdapterType {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ShareHistory?) {
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        val phoneBtn = holder.getView<MaterialButton>(R.id.phoneBtn)
        val addressTv = holder.getView<TextView>(R.id.addressTv)
        val timeTv = holder.getView<TextView>(R.id.timeTv)
        val isBuyTv = holder.getView<TextView>(R.id.isBuyTv)
        // A null item sets every label to null, which shows empty, so a recycled row never keeps
        // the previous record's text.
        nameTv.text = item?.zs_name
        phoneBtn.text = item?.zs_phone
        addressTv.text = item?.zs_area
        timeTv.text = item?.zs_datetime
        isBuyTv.text = item?.zs_buy
    }
}
