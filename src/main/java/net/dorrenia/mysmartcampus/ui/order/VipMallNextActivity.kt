/*
 * Shows an order confirmation screen for the VIP products passed in by the launching intent,
 * totals their prices, and offers two actions: pay through the view model, or open the
 * registration screen. Paying sends the joined product ids to PayViewModel, whose response becomes
 * a WeChat payment request. The payment result comes back as a local broadcast on ACTION_WECHAT. A
 * successful result triggers a registration-info lookup whose observer chooses between first-time
 * registration and the order web page, then closes this screen and VipActivity. The broadcast
 * receiver is registered in onCreate and removed in onDestroy.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.Serializable
import java.math.BigDecimal
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.data.VipProduct
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.order.view.PayInfo
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import net.dorrenia.mysmartcampus.ui.xxdj.InfoRegisterActivity
import net.dorrenia.mysmartcampus.ui.xxdj.KHXXDJActivity
import net.dorrenia.mysmartcampus.view.TitleView
import net.dorrenia.mysmartcampus.viewmodel.PayViewModel
import net.dorrenia.mysmartcampus.wxapi.ACTION_WECHAT

/**
 * Composes the order list, pay-info block and bottom bar, and shares mSelectedProducts,
 * mTotalPrice and mViewModel between the Compose layout and the payment callbacks.
 */
class VipMallNextActivity : BaseComposeActivity<PayViewModel>() {

    companion object {
        /**
         * The list travels in the intent as a Serializable, so the list object passed here must
         * implement Serializable or this cast fails before the activity starts; onCreate reads it
         * back under the same "selectedProducts" key.
         */
        fun actionStart(context: Context, selectedProducts: List<VipProduct>) {
            val intent = Intent(context, VipMallNextActivity::class.java)
            intent.putExtra("selectedProducts", selectedProducts as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * Filled in onCreate from the intent and read by both OrderDetail and goBuy, so the displayed
     * lines and the ordered ids come from the same list.
     */
    private var mSelectedProducts: List<VipProduct> = emptyList()
    /**
     * Plain field, not Compose state: OrderDetail writes it while composing and PayBottomLayout
     * reads it afterwards, so the bottom bar shows the right amount because InitView composes
     * OrderDetail first; changing this field alone triggers no recomposition.
     */
    private var mTotalPrice: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSelectedProducts = intent?.getSerializableExtra(
            "selectedProducts"
        ) as List<VipProduct>
        // The receiver has to be in place before the user can tap pay, since the WeChat result
        // arrives only as a broadcast.
        registerWxReceiver()
    }

    @Composable
    override fun InitView() {
        Column(
            Modifier.background(backgroundColor)
        ) {
            TitleView("选购确认")
            // weight(1f) gives the scrolling area all the height left after the title and bottom
            // bar, which keeps the bar pinned at the bottom.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                OrderDetail(mSelectedProducts)
                PayInfo()
            }
            PayBottomLayout()
        }

    }

    fun goBuy() {
        // Joins product ids with commas and no spaces, e.g. ids 3 and 7 give "3,7".
        val ids = mSelectedProducts.joinToString(",") { it.msp_id }
        // The outcome arrives through payOrderResponse in createObserver, not as a return value.
        mViewModel.payOrder(ids)
    }

    fun goXXDJ() {
        // Opens KHXXDJActivity without passing the selected products, so nothing chosen on this
        // screen is carried over.
        ActivityUtils.startActivity(KHXXDJActivity::class.java)
    }

    @Composable
    private fun OrderDetail(list: List<VipProduct>) {
        Column(
            Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .fillMaxWidth()
        ) {
            // Local running total recomputed on every composition of OrderDetail; it starts at
            // 0.0, so an empty list yields 0.00.
            var totalPrice = 0.0
            Box(
                Modifier
                    .padding(10.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(backgroundColor)
                    .fillMaxWidth()
            ) {
                Column(
                    Modifier.padding(10.dp)
                ) {
                    Row(
                        Modifier.padding(bottom = 7.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "选购产品",
                            fontSize = 14.sp
                        )
                        Text(
                            text = "(共${list.size}件)",
                            Modifier.padding(start = 5.dp),
                            color = Color.Gray,
                            fontSize = 12.sp
                        )
                    }
                    for (p in list) {
                        Row(
                            Modifier.padding(top = 7.dp, bottom = 7.dp)
                        ) {
                            Text(
                                text = "${p.product}",
                                Modifier.weight(1f),
                                color = Color.Gray,
                                fontSize = 12.sp
                            )
                            Text(
                                text = "${p.price}元",
                                color = Color.Gray,
                                fontSize = 12.sp
                            )
                        }
                        // Each price goes through BigDecimal and then Double before adding, so the
                        // sum is binary floating point; e.g. 12.5 and 7.25 sum to 19.75, and the
                        // two-decimal format below hides small rounding drift.
                        totalPrice += BigDecimal(p.price).toDouble()
                    }
                }
            }
            Divider(
                color = dividerColor
            )
            // Rounds to two decimals, e.g. 19.75 stays "19.75" and 10.0 becomes "10.00";
            // PayBottomLayout displays the value written here.
            mTotalPrice = String.format("%.2f", totalPrice)
            Text(
                text = "总价：¥${mTotalPrice}",
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 10.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                color = Color(0xFFD83B3B),
                textAlign = TextAlign.End,
                fontWeight = FontWeight.Bold
            )
        }
    }


    @Composable
    fun PayBottomLayout() {
        Row(
            Modifier
                .background(Color.White)
                .height(50.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "实付："
            )
            Text(
                text = "¥${mTotalPrice}",
                Modifier.weight(1f),
                color = Color(0xFFD83B3B),
                fontSize = 16.sp
            )
            // This first button starts the payment flow through goBuy; the second button, after
            // the spacer, only opens the registration screen.
            Box(
                Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFF9F9F),
                                Color(0xFFD83A3A)
                            )
                        )
                    )
                    .height(33.dp)
                    .padding(
                        start = 15.dp,
                        end = 15.dp
                    )
                    .clickable {
                        goBuy()
                    }
            ) {
                Text(
                    text = "去经销商支付",
                    Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(
                Modifier.padding(5.dp)
            )
            Box(
                Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFF9F9F),
                                Color(0xFFD83A3A)
                            )
                        )
                    )
                    .height(33.dp)
                    .height(33.dp)
                    .padding(
                        start = 15.dp,
                        end = 15.dp
                    )
                    .clickable {
                        goXXDJ()
                    }
            ) {
                Text(
                    text = "提交购买意向",
                    Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    @Composable
    private fun OrderDetailPreview() {
        // Renders with an empty list, which shows a count of 0 items and a total of 0.00, and also
        // sets mTotalPrice to "0.00".
        OrderDetail(emptyList())
    }

    @Composable
    private fun PayInfoPreview() {
        PayInfo()
    }

    @Composable
    private fun BottomLayoutpPreview() {
        // Reads whatever mTotalPrice holds, so without an earlier OrderDetail composition it shows
        // only the currency sign.
        PayBottomLayout()
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent within this app process on ACTION_WECHAT
     * reach the receiver.
     */
    fun registerWxReceiver() {
        wechatPayReceiver = WechatPayReceiver()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(wechatPayReceiver!!, IntentFilter(ACTION_WECHAT))
    }

    /**
     * Clearing the field after unregistering makes a second call do nothing.
     */
    fun unRegisterWx() {
        wechatPayReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            wechatPayReceiver = null
        }
    }


    override fun createObserver() {
        // On success the order result goes to askForWeChatRequest, which leads to the WeChat
        // broadcast handled by WechatPayReceiver; on failure the error message is shown as a toast
        // and the user stays on this screen.
        mViewModel.payOrderResponse.observe(this) {
            parseState(it, { result ->
                mViewModel.askForWeChatRequest(result)
            }, {
                ToastUtils.showShort(it.message)
            })
        }
        // Answers the getXXDJInfo call that WechatPayReceiver makes after a successful payment.
        mViewModel.khxxInfoResponse.observe(this) {
            parseState(it, { result ->
                if (result.one_info.sk_id.isNullOrEmpty()) {
                    // 首次录入信息
                    ActivityUtils.startActivity(InfoRegisterActivity::class.java)
                } else {
                    // A non-empty sk_id means registration already exists, so the user goes
                    // straight to the order page in WebActivity.
                    WebActivity.actionStart(this@VipMallNextActivity, Config.MY_ORDER(), false)
                }
                // Both success branches close this screen and VipActivity, so going back from the
                // next screen skips the purchase flow; on error neither is closed.
                finish()
                ActivityUtils.finishActivity(VipActivity::class.java)
            }, {
                ToastUtils.showShort(it.message)
            })
        }
    }


    /**
     * Null until registerWxReceiver runs and again after unRegisterWx, which is how unRegisterWx
     * tells whether there is anything to remove.
     */
    private var wechatPayReceiver: WechatPayReceiver? = null

    /**
     * Declared inner so onReceive can reach mViewModel of the enclosing activity.
     */
    private inner class WechatPayReceiver : BroadcastReceiver() {

        /**
         * When "code" is absent it defaults to 100, which matches no branch, so the broadcast is
         * ignored. Code 0 (paid) loads the registration info, whose observer routes on and closes this
         * screen and VipActivity. -2 and -1 just show a toast and leave the user here to retry.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val code = intent.getIntExtra("code", 100)
            when (code) {
                -2 -> {
                    //用户取消支付
                    com.blankj.utilcode.util.ToastUtils.showShort("您取消付款")
                }
                -1 -> {
                    //支付失败
                    com.blankj.utilcode.util.ToastUtils.showShort("支付异常,请稍后重试！")
                }
                0 -> {
                    mViewModel.getXXDJInfo()
                }
            }
        }
    }

    /**
     * Unregisters before super.onDestroy, so no payment broadcast reaches the receiver while the
     * activity is being torn down.
     */
    override fun onDestroy() {
        unRegisterWx()
        super.onDestroy()
    }
}
