/*
 * Binds each ServiceInfo into a recycled row of the all-services list: an icon chosen by group
 * key, the group and service names, a start-to-end time line, and a button label picked by whether
 * an end time is present.
 */
package net.dorrenia.mysmartcampus.ui.order.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.button.MaterialButton

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.ServiceInfo

class ServiceAdapter : BaseAdapter<ServiceInfo>(R.layout.item_all_services_layout), FullSpanAdapterType {
    /**
     * Every view is set on each bind, even for a null item, so a recycled holder does not keep
     * text or an icon from an earlier row.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ServiceInfo?) {
        val image = holder.getView<ImageView>(R.id.image)
        val nameGroupTv = holder.getView<TextView>(R.id.nameGroupTv)
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        val timeTv = holder.getView<TextView>(R.id.timeTv)
        val btn = holder.getView<MaterialButton>(R.id.btn)
        // Only group keys "1", "2", "3" and "6" set an icon; any other key, or a null item, clears
        // the image.
        when (item?.msp_group_name_k) {
            "1" -> image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.my_vip_dmxx))
            "2" -> image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.my_vip_wyxt))
            "3" -> image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.my_vip_tfsq))
            "6" -> image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.my_vip_ai))
            else -> image.setImageDrawable(null)
        }
        nameGroupTv.text = item?.msp_group_name_v
        nameTv.text = item?.msp_name
        // Start and end times are joined with spaced dashes, so "08:00" and "17:00" give "08:00
        // -   17:00"; a null item or time shows as the text "null".
        timeTv.text = "${item?.mss_starttime}   -   ${item?.mss_endtime}"
        // isNullOrEmpty is also true when item is null, so a null item shows the first label.
        btn.text = if (item?.mss_endtime.isNullOrEmpty()) "再次购买" else "续费购买"
    }
}
