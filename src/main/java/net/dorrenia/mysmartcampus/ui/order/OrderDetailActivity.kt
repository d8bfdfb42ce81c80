/*
 * Shows one order passed in through the launching intent and lets the user pay for it again.
 * onCreate reads the order into mOrderBean and registers a local broadcast receiver; that receiver
 * is unregistered in onDestroy. InitView lays out the order card, PayInfo and a bottom bar.
 * Tapping the bar's button asks the view model to continue payment. createObserver forwards a
 * successful response to the WeChat request step. Result codes later arrive as broadcasts to
 * WechatPayReceiver, which shows a toast or closes the screen.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.base.theme.textColorGrey
import net.dorrenia.mysmartcampus.ui.order.view.PayInfo
import net.dorrenia.mysmartcampus.view.TitleView
import net.dorrenia.mysmartcampus.viewmodel.PayViewModel
import net.dorrenia.mysmartcampus.wxapi.ACTION_WECHAT

/**
 * 订单详情
 */
class OrderDetailActivity : BaseComposeActivity<PayViewModel>() {

    companion object {
        /**
         * The order travels as an extra under the key "orderBean". That key must match the one
         * onCreate reads back with getSerializableExtra.
         */
        fun actionStart(context: Context, orderBean: OrderBean) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderBean", orderBean)
            context.startActivity(intent)
        }
    }

    /**
     * Holds an empty OrderBean until onCreate replaces it with the order from the intent.
     */
    private var mOrderBean = OrderBean()

    /**
     * Stays null whenever no receiver is registered; unRegisterWx relies on that to skip a second
     * unregister.
     */
    private var wechatPayReceiver: WechatPayReceiver? = null


    @Composable
    override fun InitView() {
        Column(modifier = Modifier.background(backgroundColor)) {
            TitleView("订单详情")
            // weight(1f) gives the scrolling column all height left over, so the pay bar stays
            // pinned at the bottom while long product lists scroll.
            Column(modifier = Modifier.weight(1.0f).verticalScroll(rememberScrollState())) {
                OrderDetail(mOrderBean)
                PayInfo()
            }
            // The bar's text comes from toString of mst_total_fee. Tapping pay sends mst_id as a
            // string to payOrderContinue, whose outcome is handled in createObserver.
            PayBottomLayout(price = mOrderBean.mst_total_fee.toString(), goPay = {
                //去支付
                mViewModel.payOrderContinue(mOrderBean.mst_id.toString())
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unconditional cast throws if the extra is missing, so this screen can only be opened
        // through actionStart or an intent with the same extra.
        mOrderBean = intent.getSerializableExtra("orderBean") as OrderBean
        // Registering here and unregistering in onDestroy keeps the receiver alive for the whole
        // activity lifetime, including while another app is in front during payment.
        registerWxReceiver()
    }


    override fun createObserver() {
        //继续支付
        mViewModel.payOrderResponse.observe(this) {
            // The first callback passes the payload, named wxPayBean, to askForWeChatRequest. The
            // second shows its argument's message as a short toast.
            parseState(it, { wxPayBean ->
                mViewModel.askForWeChatRequest(wxPayBean)
            }, {
                ToastUtils.showShort(it.message)
            })
        }
    }

    @Composable
    private fun OrderDetail(bean: OrderBean) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .fillMaxWidth(),
        ) {
            // The whole row, text and icon, is the tap target. A tap copies the order number,
            // confirms it in a toast and vibrates for 200 ms.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp, start = 8.dp)
                    .clickable {
                        ClipboardUtils.copyText(bean.mst_out_trade_no)
                        ToastUtils.showShort("已复制订单号：${bean.mst_out_trade_no}")
                        VibrateUtils.vibrate(200)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "订单号：${bean.mst_out_trade_no}",
                    color = textColorGrey,
                    fontSize = 12.sp
                )
                Image(painter = painterResource(R.mipmap.my_copy),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(textColorGrey),
                    modifier = Modifier.size(10.dp))

            }
            // Separates the order-number row from the purchase time below it.
            Divider(
                modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
                color = dividerColor
            )

            Text(
                text = "选购时间：${bean.create_dateline_format}",
                color = textColorGrey,
                fontSize = 12.sp,
                modifier = Modifier.padding(start = 10.dp, end = 10.dp)
            )

            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(backgroundColor)
                    .fillMaxWidth()
            ) {
                Column(modifier = Modifier.padding(10.dp)) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(
                            bottom = 7.dp
                        )
                    ) {
                        Text(
                            text = "选购产品",
                            fontSize = 14.sp,
                        )
                        // The count is the size of mall_shop_trade_products, read through a safe
                        // call because the list is nullable.
                        Text(
                            text = "(共${bean.mall_shop_trade_products?.size}件)",
                            fontSize = 12.sp,
                            color = Color.Gray,
                            modifier = Modifier.padding(start = 5.dp)
                        )
                    }


                    // A null product list renders no rows; an empty one renders none either.
                    bean.mall_shop_trade_products?.forEach {
                        Row(
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier.padding(top = 7.dp, bottom = 7.dp)
                        ) {

                            // The name takes all remaining width and wraps, which pushes the price
                            // to the right edge. Top alignment keeps the price level with the
                            // name's first line.
                            Text(text = "${it.msp_name}", fontSize = 12.sp, color = Color.Gray, modifier = Modifier.weight(1.0f))
                            Text(
                                text = "${it.msp_price}元",
                                fontSize = 12.sp,
                                color = Color.Gray
                            )
                        }
                    }

                }
            }
        }
    }

    @Preview
    @Composable
    private fun OrderDetailPreview() {
        // The preview uses a default OrderBean, so the product section shows whatever defaults
        // that class has.
        OrderDetail(OrderBean())
    }

    @Composable
    fun PayBottomLayout(price: String, goPay: () -> Unit) {
        Row(
            modifier = Modifier
                .background(Color.White)
                .height(50.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "实付："
            )
            // weight(1f) lets the price fill the middle and pushes the pay button to the right
            // end.
            Text(
                text = "¥$price",
                modifier = Modifier.weight(1.0f),
                color = Color(0xFFD83B3B),
                fontSize = 16.sp
            )
            // clip comes before background so the gradient gets rounded corners. clickable comes
            // last so the touch area is the full 100 by 33 dp box.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFF9F9F),
                                Color(0xFFD83A3A)
                            )
                        )
                    )
                    .size(width = 100.dp, height = 33.dp)

                    .clickable {
                        goPay.invoke()
                    }
            ) {
                Text(
                    text = "去支付",
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }

    @Preview
    @Composable
    private fun BottomLayoutpPreview() {
        PayBottomLayout("100") {

        }
    }


    /**
     * Unregistering releases the receiver, which as an inner class holds a reference to this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        unRegisterWx()
    }

    /**
     * 注册微信广播
     */
    fun registerWxReceiver() {
        // As an inner class, the receiver can call finish on this activity directly.
        wechatPayReceiver = WechatPayReceiver()
        // The receiver only gets broadcasts sent through LocalBroadcastManager in this process,
        // and the sender must use exactly the action ACTION_WECHAT.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            wechatPayReceiver!!,
            IntentFilter(ACTION_WECHAT)
        )
    }

    /**
     * 反注册
     */
    fun unRegisterWx() {
        // The null check and reset make repeated calls harmless.
        if (wechatPayReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatPayReceiver!!)
            wechatPayReceiver = null
        }
    }

    private inner class WechatPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing "code" extra yields 100. That value matches no branch below, so such a
            // broadcast does nothing.
            var code = intent.getIntExtra(
                "code",
                100
            )
            // -2 shows the cancel toast, -1 shows the error toast and 0 closes the screen. Any
            // other value is ignored.
            when (code) {
                -2 -> {
                    ToastUtils.showShort("您取消付款")
                }
                -1 -> {
                    ToastUtils.showShort("支付异常,请稍后重试！")
                }
                0 -> {
                    // Closing the activity leads to onDestroy, which unregisters this receiver.
                    finish()
                }
            }
        }
    }
}
