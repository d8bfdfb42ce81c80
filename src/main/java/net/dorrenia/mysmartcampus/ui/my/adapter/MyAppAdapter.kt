/*
 * Binds each AppBean of a list to item_my_app_layout, loading its icon into the image view through
 * Glide and writing its name into the text view.
 */
package net.dorrenia.mysmartcampus.ui.my.adapter

import android.widget.ImageView
import android.widget.TextView

import com.dorrenia.libcommon.base.BaseAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.viewholder.QuickViewHolder

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.AppBean

class MyAppAdapter : BaseAdapter<AppBean>(R.layout.item_my_app_layout), FullSpanAdapterType {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AppBean?) {
        val nameTv = holder.getView<TextView>(R.id.appNameTv)
        val iconImg = holder.getView<ImageView>(R.id.appIconImg)

        // The Glide request is tied to the ImageView, so rebinding a recycled row replaces the
        // earlier load into that same view rather than stacking a second one.
        Glide.with(iconImg).load(item?.icon).into(iconImg)
        nameTv.text = item?.name
    }

}
