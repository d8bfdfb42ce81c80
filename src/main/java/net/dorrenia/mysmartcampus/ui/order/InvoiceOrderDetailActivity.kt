/*
 * Shows a read-only, scrollable list of order cards for a list of OrderBean objects handed over
 * through the launching Intent. actionStart stores the list as a Serializable extra under the key
 * "orderBeans", and InitView reads it back into mOrderBeans before MainView draws it, so both
 * places must use the same key. MainView renders a title bar and a LazyColumn with one
 * OrderListItem card per order. Within each card, tapping the order-number row copies that number
 * to the clipboard, then shows a toast and vibrates briefly.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.io.Serializable

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.base.theme.textColorGrey
import net.dorrenia.mysmartcampus.view.TitleView

class InvoiceOrderDetailActivity : BaseComposeActivity<BaseViewModel>() {
    /**
     * InitView overwrites this with the Intent extra, so the empty ArrayList only holds until
     * then. It is a plain var rather than Compose state, so assigning it later does not by itself
     * cause a recomposition.
     */
    var mOrderBeans: List<OrderBean> = ArrayList()

    @Composable
    override fun InitView() {
        (intent.getSerializableExtra("orderBeans") as MutableList<OrderBean>)?.let {
            mOrderBeans = it
        }
        // This call must come after the assignment, because MainView reads mOrderBeans during the
        // same composition.
        MainView()
    }

    @Composable
    fun MainView() {
        Column {
            TitleView("查看详情")
            LazyColumn(modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)){
                // items(count) supplies indices from 0 until size. For example, three orders give
                // rows for indices 0, 1 and 2, and each index is looked up by position in
                // mOrderBeans.
                items(mOrderBeans.size) {
                    OrderListItem(mOrderBeans[it])
                }
            }
        }
    }

    @Composable
    fun OrderListItem(orderBean: OrderBean) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 10.dp, bottom = 10.dp, end = 0.dp)
                    .clickable(onClick = {
                        ClipboardUtils.copyText(orderBean.mst_out_trade_no)
                        ToastUtils.showShort("已复制订单号：${orderBean.mst_out_trade_no}")
                        VibrateUtils.vibrate(200)
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "订单号：${orderBean.mst_out_trade_no}",
                    color = textColorGrey,
                    fontSize = 12.sp
                )
                // The icon is decorative, so it has no content description; the row's click
                // handler does the work. It is tinted with textColorGrey to match the order-number
                // text.
                Image(
                    painter = painterResource(id = R.mipmap.my_copy),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(textColorGrey)
                )
            }
            Divider(
                modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp),
                color = dividerColor
            )
            Text(
                text = "选购时间：${orderBean.create_dateline_format}",
                modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                color = textColorGrey,
                fontSize = 12.sp
            )
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(backgroundColor)
                    .fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(bottom = 7.dp)
                    ) {
                        Text(
                            text = "选购产品",
                            fontSize = 14.sp

                        )
                        Text(
                            text = "(共${orderBean.mall_shop_trade_products?.size}件)",
                            color = Color.Gray,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(start = 5.dp)
                        )
                    }
                    // When the product list is null, no rows are drawn. Otherwise each product
                    // gets one row, where weight(1f) lets the name fill the remaining width and
                    // pushes the price to the right edge.
                    orderBean.mall_shop_trade_products?.forEach { orderProduct ->
                        Row(
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier .padding(top = 7.dp, bottom = 7.dp)
                        ) {
                            Text(
                                text = orderProduct.msp_name.toString(),
                                color = Color.Gray,
                                fontSize = 12.sp,
                                modifier = Modifier.weight(1f)
                            )
                            Text(
                                text = "${orderProduct.msp_price}元",
                                color = Color.Gray,
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }
            Divider(
                modifier = Modifier.padding(start = 10.dp,end = 10.dp),
                color = dividerColor
            )
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier .padding(start = 10.dp,top = 10.dp, end = 10.dp, bottom = 17.dp)
            ) {
                Text(
                    text = "总价：${orderBean.mst_total_fee}",
                    color = textColorGrey,
                    fontSize = 12.sp,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }


    @Preview(showBackground = true)
    @Composable
    fun OrderItemPreview() {
        // The preview uses a default-constructed OrderBean, so the card shows whatever defaults
        // its fields have; this requires OrderBean to have a no-argument constructor.
        OrderListItem(orderBean = OrderBean())
    }


    companion object{
        /**
         * The list is cast to Serializable, so the actual list object must implement Serializable,
         * or the cast throws a ClassCastException. Its OrderBean elements must also be
         * serializable for the Intent extra to be written.
         */
        fun actionStart(context: Context, orderBeans: List<OrderBean>) {
            context.startActivity(Intent(context, InvoiceOrderDetailActivity::class.java).apply {
                putExtra("orderBeans", orderBeans as Serializable)
            })
        }

    }
}
