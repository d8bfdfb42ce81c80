/*
 * Binds each FamilyTeach item to an item_family_teach_layout row. Glide loads the item's img URL
 * into the image view, and the name and lll strings go into two text views.
 */
package net.dorrenia.mysmartcampus.ui.familyTeach

import android.widget.ImageView
import android.widget.TextView
import com.dorrenia.libcommon.base.BaseAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FamilyTeach

class FamilyTeachAdapter : BaseAdapter<FamilyTeach>(R.layout.item_family_teach_layout) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FamilyTeach?) {
        val imageView = holder.getView<ImageView>(R.id.image)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val lllTv = holder.getView<TextView>(R.id.lllTv)
        val zanTv = holder.getView<TextView>(R.id.zanTv)
        // A null item makes each value null. The text views are then set to null, which clears any
        // text left from a recycled row, and Glide receives a null model instead of the code
        // throwing.
        Glide.with(imageView).load(item?.img).into(imageView)
        titleTv.text = item?.name
        lllTv.text = item?.lll
    }

}
