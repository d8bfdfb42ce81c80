/*
 * Binds a VipProduct into a selectable card with two name lines, price and unit text, and a
 * background that shows whether this row's position is in mSelectedSet. mSelectedSet is read here
 * but not declared in this class.
 */
package net.dorrenia.mysmartcampus.ui.order.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.viewholder.QuickViewHolder

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.VipProduct

class VipProductAdapter : BaseAdapter<VipProduct>(R.layout.item_vip_product_layout), FullSpanAdapterType {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VipProduct?) {
        val product1NameTv = holder.getView<TextView>(R.id.product1NameTv)
        val product2NameTv = holder.getView<TextView>(R.id.product2NameTv)
        val unitTv = holder.getView<TextView>(R.id.unitTv)
        val priceTv = holder.getView<TextView>(R.id.priceTv)
        val backgroundImg = holder.getView<ImageView>(R.id.backgroundImg)
        product1NameTv.text = item?.product1
        product2NameTv.text = item?.product2
        priceTv.text = item?.price
        unitTv.text = item?.unit

        // Selection is tracked by adapter position, and both branches set the background. A
        // recycled card therefore never keeps the highlight from the row it showed before.
        if (mSelectedSet.contains(position)) {
            backgroundImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.vip_product_selected_bg))
        } else {
            backgroundImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_vip_product_unselected))
        }

    }
}
