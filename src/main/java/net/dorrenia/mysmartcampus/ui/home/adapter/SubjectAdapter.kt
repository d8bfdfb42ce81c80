/*
 * Binds subject rows as full-width items. Each row has a coloured icon and a grey icon, and the
 * row at mSelectedPosition shows only the coloured one while the others show only the grey one.
 */
package net.dorrenia.mysmartcampus.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorrenia.libcommon.base.BaseAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.viewholder.QuickViewHolder
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.Subject

class SubjectAdapter : BaseAdapter<Subject>(R.layout.item_subject_layout), FullSpanAdapterType {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Subject?) {
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        val colorImg = holder.getView<ImageView>(R.id.colorImg)
        val greyImg = holder.getView<ImageView>(R.id.greyImg)
        // Both icons are loaded on every bind, so switching the selection only flips visibility
        // and does not wait for a new image load.
        Glide.with(colorImg)
            .load(item?.icon_color)
            .into(colorImg)
        Glide.with(greyImg)
            .load(item?.icon_grey)
            .into(greyImg)
        nameTv.text = item?.subject_name
        // Both branches set both visibilities, so a recycled row never keeps the coloured icon of
        // a previously selected row.
        if (mSelectedPosition == position) {
            colorImg.visibility = View.VISIBLE
            greyImg.visibility = View.GONE
        } else {
            colorImg.visibility = View.GONE
            greyImg.visibility = View.VISIBLE
        }
    }
}
