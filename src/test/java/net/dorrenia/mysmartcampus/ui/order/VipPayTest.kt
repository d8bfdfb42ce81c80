/*
 * Tests the buying flow, covering VipActivity's product tabs and the VipMallNextActivity summary
 * built from the selectedProducts extra. It also covers the pay path, which creates a server order
 * and hands a PayReq to WeChat. Products are read from the xgcp endpoint, so the summary gets
 * VipProduct objects shaped as the server sends them. Orders are checked on the server through the
 * trade index. Pay results posted through Kit show which codes keep the summary open and which one
 * moves on to registration.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.VipProduct
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.xxdj.InfoRegisterActivity
import net.dorrenia.mysmartcampus.ui.xxdj.KHXXDJActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.Serializable

/** Buying: products by type on four tabs, the order summary, paying through WeChat, the order that stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipPayTest {

    @Before
    fun setUp() = Kit.setUp()

    @After
    fun tearDown() = Kit.tearDown()

    /**
     * Kit.until is given the holder check for position, then the item view is clicked, and two
     * frames let the selection and the button total update before the next assertion.
     */
    private fun RecyclerView.clickItem(position: Int) {
        Kit.until { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Kit.frames(2)
    }

    @Test
    fun productsOfSeveralTabsAddUpAndGoOnToTheSummary() {
        Kit.loginFresh()
        // currentItem 1 opens on the tab shown by wyxtRecyclerView, and the test expects 11
        // products there, with dmxxRecyclerView gone.
        val vip = Kit.open(VipActivity::class.java, Intent().putExtra("currentItem", 1))
        val wyxt = vip.findViewById<RecyclerView>(R.id.wyxtRecyclerView)
        Kit.until { wyxt.adapter?.itemCount == 11 }
        assertEquals(View.VISIBLE, wyxt.visibility)
        assertEquals(View.GONE, vip.findViewById<View>(R.id.dmxxRecyclerView).visibility)
        // Rows 0 and 1 stay selected and row 2 ends unselected. Together with row 0 of the third
        // tab, the picks are msp_id 101, 102 and 201, totalling 396.00.
        wyxt.clickItem(0)
        wyxt.clickItem(2)
        wyxt.clickItem(2) // a second tap takes it back out
        wyxt.clickItem(1)
        // Tab child 2 brings tfsqRecyclerView into view.
        vip.findViewById<ViewGroup>(R.id.dslTabLayout).getChildAt(2).performClick()
        Kit.frames(2)
        val tfsq = vip.findViewById<RecyclerView>(R.id.tfsqRecyclerView)
        assertEquals(View.VISIBLE, tfsq.visibility)
        tfsq.clickItem(0)
        val next = vip.findViewById<TextView>(R.id.nextBtn)
        assertEquals("下一步（共计396.00元）", next.text.toString())
        Screens.snap(vip, "vip")
        next.performClick()
        val started = Kit.nextStarted()!!
        assertEquals(VipMallNextActivity::class.java.name, started.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val picked = started.getSerializableExtra("selectedProducts") as List<VipProduct>
        // The extra must hold exactly these ids, in this order.
        assertEquals(listOf("101", "102", "201"), picked.map { it.msp_id })
    }

    @Test
    fun nextIsRefusedWithNothingSelected() {
        Kit.loginFresh()
        // currentItem 2 opens on the tfsq tab. Nothing is selected, so the next button must answer
        // with a toast and start no screen.
        val vip = Kit.open(VipActivity::class.java, Intent().putExtra("currentItem", 2))
        Kit.until { (vip.findViewById<RecyclerView>(R.id.tfsqRecyclerView).adapter?.itemCount ?: 0) > 0 }
        Kit.toastAfter("请先选择购买项目") { vip.findViewById<View>(R.id.nextBtn).performClick() }
        assertEquals(null, Kit.nextStarted())
    }

    /**
     * Fetches every product from xgcp and returns those with the given ids, in argument order, as
     * an ArrayList so it can go in an Intent extra. An unknown id makes first() throw.
     */
    private fun products(vararg ids: String): ArrayList<VipProduct> {
        val all = Kit.mine("mall/shop_products/xgcp").asJsonArray.map { Gson().fromJson(it, VipProduct::class.java) }
        return ArrayList(ids.map { id -> all.first { it.msp_id == id } })
    }

    /**
     * The cast to Serializable picks the putExtra overload that stores the list as one
     * serializable value.
     */
    private fun summary(vararg ids: String) = Kit.open(VipMallNextActivity::class.java,
        Intent().putExtra("selectedProducts", products(*ids) as Serializable))

    private fun unpaidOrders() = Kit.mine("mall/shop_trade/index", mapOf("mst_trade_status" to "WAIT_BUYER_PAY"))
        .asJsonObject["page_data"].asJsonArray.map { it.asJsonObject }

    @Test
    fun paySummaryOrdersThroughTheDealerAndAsksWeChatToPay() {
        Kit.loginFresh()
        val sent = Kit.recordWeChat()
        // Products 1 and 201 give two items and a total of 496.00 on the summary.
        val next = summary("1", "201")
        Kit.frames()
        assertTrue(Kit.shows(next, "(共2件)"))
        assertTrue(Kit.shows(next, "总价：¥496.00"))
        Screens.snap(next, "vip-next")
        // One tap must both create a single unpaid order of mst_type 2 holding products 1 and 201
        // and send a PayReq. That request must carry the Sign=WXPay package, a prepay id starting
        // with wx, and a 32-character sign.
        Kit.click(next, "去经销商支付")
        Kit.until { sent.isNotEmpty() }
        val order = unpaidOrders().single()
        assertEquals("1,201", order["mall_shop_trade_products"].asJsonArray.joinToString(",") { it.asJsonObject["msp_id"].asString })
        assertEquals("2", order["mst_type"].asString)
        val req = sent.single() as PayReq
        assertEquals("Sign=WXPay", req.packageValue)
        assertTrue(req.prepayId.startsWith("wx") && req.sign.length == 32)
    }

    @Test
    fun purchaseIntentOpensCustomerRegistration() {
        Kit.loginFresh()
        // With product 2000 the summary offers the purchase intent button, and tapping it must
        // start KHXXDJActivity.
        val next = summary("2000")
        Kit.frames()
        Kit.click(next, "提交购买意向")
        assertEquals(KHXXDJActivity::class.java.name, Kit.nextStarted()!!.component!!.className)
    }

    @Test
    fun anOrderStaysUnpaidAndOnlyAPaidResultMovesOn() {
        Kit.loginFresh()
        val sent = Kit.recordWeChat()
        val next = summary("101")
        Kit.frames()
        Kit.click(next, "去经销商支付")
        Kit.until { sent.isNotEmpty() } // the screen has the order's reply (the server having the order is not enough)
        val no = unpaidOrders().single()["mst_out_trade_no"].asString
        // Tab index 1 must show the new unpaid order, and the paid tab must not.
        val list = Kit.open(OrderListActivity::class.java, Intent().putExtra("index", 1))
        Kit.until { Kit.shows(list, no) }
        Kit.click(list, "已支付")
        Kit.until { Kit.shows(list, "暂无数据") }
        assertFalse(Kit.shows(list, no))

        // Codes -2 and -1 each give their own toast, and neither one closes the summary or starts
        // another screen.
        Kit.toastAfter("您取消付款") { Kit.postPayResult(-2) }
        Kit.toastAfter("支付异常,请稍后重试！") { Kit.postPayResult(-1) }
        assertFalse(next.isFinishing)
        assertEquals(null, Kit.nextStarted())

        // Only code 0 finishes the summary and starts InfoRegisterActivity.
        Kit.postPayResult(0)
        Kit.until { next.isFinishing }
        assertEquals(InfoRegisterActivity::class.java.name, Kit.nextStarted()!!.component!!.className)
        assertEquals(no, unpaidOrders().single()["mst_out_trade_no"].asString) // the platform was never paid
    }
}
