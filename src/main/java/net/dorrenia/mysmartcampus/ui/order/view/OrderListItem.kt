/*
 * Draws one order as a rounded white card: the order number, the purchase time, a panel listing
 * the products, the total, and a small action button whose label depends on the order status.
 * Everything shown comes from the OrderBean argument, and the composable keeps no state of its
 * own. Tapping the order-number row copies the number to the clipboard. The action labels start
 * OrderDetailActivity or InvoiceActivity from the current top activity. A preview function renders
 * the card with a default-constructed OrderBean.
 */
package net.dorrenia.mysmartcampus.ui.order.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.base.theme.textColorGrey
import net.dorrenia.mysmartcampus.ui.order.InvoiceActivity
import net.dorrenia.mysmartcampus.ui.order.OrderDetailActivity

/**
 * 订单列表item
 */
@Composable
fun OrderListItem(orderBean: OrderBean) {
    // Padding comes before clip and background, so the 16dp margin stays outside the white rounded
    // area and does not become part of the card.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .padding(start = 8.dp, top = 10.dp, bottom = 10.dp)
                .clickable {
                    // The clickable comes after the padding in the modifier chain, so only the
                    // area inside the padding reacts. A tap copies the number, shows a short toast
                    // that repeats it, and vibrates for 200 ms.
                    ClipboardUtils.copyText(orderBean.mst_out_trade_no)
                    ToastUtils.showShort("已复制订单号：${orderBean.mst_out_trade_no}")
                    VibrateUtils.vibrate(200)
                }, horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "订单号：${orderBean.mst_out_trade_no}",
                color = textColorGrey,
                fontSize = 12.sp,
            )
            // The copy icon uses the same grey tint as the text so the two read as one control.
            // Its null contentDescription means accessibility services skip the icon.
            Image(
                painter = painterResource(id = R.mipmap.my_copy),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(textColorGrey),
            )
        }

        // The bottom padding of 10dp is the only gap between this divider and the purchase-time
        // text below it.
        Divider(
            modifier = Modifier.padding(
                start = 10.dp,
                end = 10.dp,
                bottom = 10.dp
            ),
            color = dividerColor,
        )

        Text(
            text = "选购时间：${orderBean.create_dateline_format}",
            modifier = Modifier.padding(
                start = 10.dp,
                end = 10.dp,
            ),
            color = textColorGrey,
            fontSize = 12.sp,
        )

        // The same padding, then clip, then background order makes an inset panel with the theme
        // background colour, indented 10dp inside the white card.
        Box(
            modifier = Modifier
                .padding(10.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(backgroundColor)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Row(
                    modifier = Modifier.padding(bottom = 7.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "选购产品",
                        fontSize = 14.sp,
                    )

                    // The count is the size of mall_shop_trade_products, the same list iterated
                    // below, so it matches the number of product rows drawn.
                    Text(
                        text = "(共${orderBean.mall_shop_trade_products?.size}件)",
                        modifier = Modifier.padding(start = 5.dp),
                        color = Color.Gray,
                        fontSize = 12.sp,
                    )
                }

                // One row is drawn for each product. A null list draws no rows because of the safe
                // call.
                orderBean.mall_shop_trade_products?.forEach {
                    Row(
                        modifier = Modifier.padding(top = 7.dp, bottom = 7.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // With weight(1f) the name takes all the width the price leaves, which
                        // pushes the price to the right edge. A long name wraps inside that space.
                        Text(
                            text = "${it.msp_name}",
                            modifier = Modifier.weight(1f),
                            color = Color.Gray,
                            fontSize = 12.sp,
                        )
                        Text(
                            text = "${it.msp_price}元",
                            color = Color.Gray,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }

        Divider(
            modifier = Modifier.padding(
                start = 10.dp,
                end = 10.dp
            ),
            color = dividerColor,
        )

        Row(
            modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight pushes the action button to the end of the row. The total is printed as
            // it is stored, while each product price above gets a 元 suffix.
            Text(
                text = "总价：${orderBean.mst_total_fee}",
                modifier = Modifier.weight(1f),
                color = textColorGrey,
                fontSize = 12.sp,
            )

            // Zero content padding and a 22dp height keep the button a small pill, outlined by a
            // grey border with a 16dp corner radius. Navigation is attached through clickable on
            // the inner Text, so only taps on the label itself start an activity.
            Button(
                onClick = { },
                modifier = Modifier
                    .border(BorderStroke(1.dp, Color.Gray), RoundedCornerShape(16.dp))
                    .height(22.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                contentPadding = PaddingValues(0.dp)
            ) {

                // Only the two listed status keys produce a label. For any other value the branch
                // emits nothing, and the button is drawn empty.
                when (orderBean.mst_trade_status_option_k) {
                    "WAIT_BUYER_PAY" -> {
                        Text(
                            text = "去支付",
                            modifier = Modifier.clickable {
                                // The detail screen gets the current top activity as its starting
                                // context, plus the whole bean.
                                OrderDetailActivity.actionStart(
                                    ActivityUtils.getTopActivity(),
                                    orderBean
                                )
                            },
                            color = textColorGrey,
                            fontSize = 12.sp
                        )
                    }

                    "TRADE_SUCCESS" -> {
                        // Any msti_id other than the string "0" counts as already invoiced and
                        // shows a label with no click action. Exactly "0" shows the clickable
                        // label that opens the invoice screen.
                        if (orderBean.msti_id != "0") {
                            Text(
                                text = "已开票",
                                color = textColorGrey,
                                fontSize = 12.sp
                            )
                        } else {
                            Text(
                                text = "开发票",
                                modifier = Modifier.clickable {
                                    // The single order is wrapped in a one-element mutable list
                                    // before it is passed to InvoiceActivity.
                                    InvoiceActivity.actionStart(
                                        ActivityUtils.getTopActivity(),
                                        mutableListOf(orderBean)
                                    )
                                },
                                color = textColorGrey,
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
        }

    }
}

/**
 * The preview renders with whatever defaults OrderBean() supplies, so the fields and the status
 * branch it shows depend on those defaults.
 */
@Preview
@Composable
fun OrderItemPreview() {
    OrderListItem(OrderBean())
}
