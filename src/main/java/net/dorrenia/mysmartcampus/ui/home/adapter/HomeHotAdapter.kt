/*
 * Binds hot video entries: it loads the cover from kzy_zyfm with Glide, shows the title and
 * author, and formats create_dateline as "yyyy-MM-dd HH:mm".
 */
package net.dorrenia.mysmartcampus.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.dorrenia.libcommon.base.BaseAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import java.text.SimpleDateFormat
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FiveTeach

class HomeHotAdapter : BaseAdapter<FiveTeach>(R.layout.item_home_hot_video) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FiveTeach?) {
        val image = holder.getView<ImageView>(R.id.image)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val authorTv = holder.getView<TextView>(R.id.authorTv)
        val timeTv = holder.getView<TextView>(R.id.timeTv)
        Glide.with(image)
            .load(item?.kzy_zyfm)
            .into(image)
        titleTv.text = item?.kzy_zymc
        authorTv.text = item?.kzy_scr
        // create_dateline is in seconds, so 1700000000 becomes 1700000000000 ms. A null or
        // non-numeric value throws and is swallowed here, which leaves timeTv empty.
        timeTv.text = ""
        // runCatching turns any failure in the conversion or formatting into a blank time instead
        // of a crash.
        runCatching {
            timeTv.text = TimeUtils.millis2String(
                item?.create_dateline?.toLong()!! * 1000,
                SimpleDateFormat("yyyy-MM-dd HH:mm")
            )
        }
    }
}
