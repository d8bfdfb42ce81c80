/*
 * Binds one FiveTeach item per row: cover image, title, two count fields and a watch-progress
 * line. The progress line appears only when the viewed seconds are positive. It reads as completed
 * when they equal the total, or else shows a time formatted by formatSeconds.
 */
package net.dorrenia.mysmartcampus.ui.fiveTeach

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorrenia.libcommon.base.BaseAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FiveTeach

class FiveTeachAdapter : BaseAdapter<FiveTeach>(R.layout.item_five_teach)  {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FiveTeach?) {
        val imageView: ImageView = holder.getView<ImageView>(R.id.image)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val lllTv = holder.getView<TextView>(R.id.lllTv)
        val zanTv = holder.getView<TextView>(R.id.zanTv)
        val viewTimeTv = holder.getView<TextView>(R.id.viewTimeTv)

        // The placeholder image is shown while the cover loads.
        Glide.with(imageView).load(item?.kzy_zyfm).placeholder(R.mipmap.place_holder_2).into(imageView)
        titleTv.text = item?.kzy_zymc
        lllTv.text = item?.kzy_lll
        zanTv.text = item?.kzy_zan
        // toInt throws on a non-numeric string; runCatching catches it and the progress line
        // is hidden.
        runCatching {
            val kzvl_view_time = item?.kzvl_view_time?.toInt() ?: 0
            val kzy_total_time = item?.kzy_total_time?.toInt() ?: 0
            // A missing view time counts as 0, so the line is hidden; both branches set visibility
            // because rows are recycled and must not keep an earlier row's state.
            if (kzvl_view_time > 0) {
                viewTimeTv.visibility = View.VISIBLE
                if(kzvl_view_time == kzy_total_time) viewTimeTv.text = "已完成观看"
                else viewTimeTv.text = "已观看至${formatSeconds(kzvl_view_time)}"
            }else{
                viewTimeTv.visibility = View.GONE
            }
        }.onFailure { viewTimeTv.visibility = View.GONE }
    }

    /**
     * Example: 3725 gives 1 hour, 2 minutes and 5 seconds, so "01:02:05"; 125 has no hours and
     * gives "02:05".
     */
    private fun formatSeconds(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
