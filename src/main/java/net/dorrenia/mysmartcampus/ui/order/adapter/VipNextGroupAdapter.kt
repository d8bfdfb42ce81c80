/*
 * Binds a VipProductGroup into one item: the group name, then one inflated row for each product,
 * added by hand to a LinearLayout. Because holders are recycled, the container is rebuilt on every
 * bind.
 */
package net.dorrenia.mysmartcampus.ui.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.VipProductGroup

class VipNextGroupAdapter : BaseAdapter<VipProductGroup>(R.layout.item_vip_next_product_group_layout) {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VipProductGroup?) {
                val productGroupNameTv = holder.getView<TextView>(R.id.productGroupNameTv)
                val productContainerLayout = holder.getView<LinearLayout>(R.id.productContainerLayout)
                productGroupNameTv.text = item?.groupName
                // 先清空容器内原有视图
                productContainerLayout.removeAllViews()
                // A null item or a null productList adds no rows and leaves the container empty.
                item?.productList?.forEach { product ->
                        // 为每个产品加载布局项
                        val productItemView: View = LayoutInflater.from(context)
                                .inflate(R.layout.item_vip_next_product_layout, productContainerLayout, false)
                        // 找到产品布局里的视图并设置数据
                        val productNameTv = productItemView.findViewById<TextView>(R.id.productNameTv)
                        val priceTv = productItemView.findViewById<TextView>(R.id.priceTv)
                        productNameTv.text = product.product
                        // The price's toString is followed directly by unit, with no separator.
                        priceTv.text = (product.price).toString() + product.unit
                        // 将产品布局项添加到容器中
                        productContainerLayout.addView(productItemView)
                }
        }
}
