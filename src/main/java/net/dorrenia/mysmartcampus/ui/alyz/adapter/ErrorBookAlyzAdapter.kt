/*
 * Binds each ErrorBookAlyz item to a list row. It shows the item's num as a question count and
 * loads its cover through Glide into the row image.
 */
package net.dorrenia.mysmartcampus.ui.alyz.adapter

import android.widget.ImageView
import android.widget.TextView

import com.dorrenia.libcommon.base.BaseAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.ErrorBookAlyz

class ErrorBookAlyzAdapter : BaseAdapter<ErrorBookAlyz>(R.layout.item_error_book_alyz) {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ErrorBookAlyz?
    ) {
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        val image = holder.getView<ImageView>(R.id.image)
        // A null item makes the template print null before the suffix rather than leaving the text
        // empty.
        nameTv.text = "${item?.num}道题目"
        Glide.with(context).load(item?.cover).placeholder(R.mipmap.place_holder_2).into(image)
    }
}
