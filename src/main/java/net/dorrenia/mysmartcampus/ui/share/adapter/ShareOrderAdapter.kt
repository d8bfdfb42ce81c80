/*
 * Binds an order to a row showing its trade number, total fee, creation time and status. It then
 * fills a nested LinearLayout with one inflated sub-row per product, each showing the product's
 * name and price. Fee and prices are shown with a 元 suffix appended to the raw value.
 */
package net.dorrenia.mysmartcampus.ui.share.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrenia.libcommon.base.BaseAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.viewholder.QuickViewHolder
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.OrderBean

/**
 * 分享订单适配器
 */
class ShareOrderAdapter :
    BaseAdapter<OrderBean>(R.layout.item_share_order_layout),
    FullSpanAdapterType {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderBean?) {
        val orderNoTv = holder.getView<TextView>(R.id.orderNoTv)
        val orderFeeTv = holder.getView<TextView>(R.id.orderFeeTv)
        val orderTimeTv = holder.getView<TextView>(R.id.orderTimeTv)
        val isBuyTv = holder.getView<TextView>(R.id.isBuyTv)
        val productContainerLayout = holder.getView<LinearLayout>(R.id.productContainerLayout)
        orderNoTv.text = item?.mst_out_trade_no
        // String templates render null as text, so a null item or fee shows "null元" rather than an
        // empty label.
        orderFeeTv.text = "${item?.mst_total_fee}元"
        orderTimeTv.text = item?.create_dateline_format
        isBuyTv.text = item?.mst_trade_status
        // Rows are recycled, so the container is cleared first; without this, products from a
        // previously bound order would remain and the new ones would stack after them.
        productContainerLayout.removeAllViews()
        item?.mall_shop_trade_products?.forEach {
            // With attachToRoot false, the sub-row gets layout params from the container but is
            // not attached here; the explicit addView below attaches it, after its labels are
            // filled.
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.item_share_order_product_layout,
                productContainerLayout, false
            )
            val mspNameTv = view.findViewById<TextView>(R.id.mspNameTv)
            val mspPriceTv = view.findViewById<TextView>(R.id.mspPriceTv)
            mspNameTv.text = it.msp_name
            mspPriceTv.text = "${it.msp_price}元"
            productContainerLayout.addView(view)
        }
    }
}
