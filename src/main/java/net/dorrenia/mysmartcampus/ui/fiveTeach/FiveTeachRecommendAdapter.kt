/*
 * Binds each item's cover image into the image view through Glide and its name into the title
 * text.
 */
package net.dorrenia.mysmartcampus.ui.fiveTeach

import android.widget.ImageView
import android.widget.TextView

import com.dorrenia.libcommon.base.BaseAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FiveTeach

class FiveTeachRecommendAdapter : BaseAdapter<FiveTeach>(R.layout.item_five_teach_recommend) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FiveTeach?) {
        holder.getView<ImageView>(R.id.image).run {
            // Glide.with(this) ties the request to the view's lifecycle, and into(this) replaces
            // any earlier load on a recycled holder.
            Glide.with(this).load(item?.kzy_zyfm).into(this)
        }
        holder.getView<TextView>(R.id.titleTv).run {
            text = item?.kzy_zymc
        }
    }
}
