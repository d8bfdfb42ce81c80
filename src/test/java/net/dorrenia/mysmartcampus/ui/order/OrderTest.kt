/*
 * Drives the order list and order detail screens under Robolectric against the backend that Kit
 * reaches. The expected orders are read first through the same trade index endpoint the screens
 * use. Each test logs in and opens a screen with Intent extras. It then checks what the screen
 * shows, which activity it starts next, and, when paying, what request goes to WeChat and how each
 * posted pay result code is handled. Kit's setup and teardown run around every test.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** My orders: five tabs by state, paying an unpaid order again, asking for an invoice of a paid one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderTest {

    @Before
    fun setUp() = Kit.setUp()

    @After
    fun tearDown() = Kit.tearDown()

    /**
     * Reads the page_data array of the trade index for one mst_trade_status and maps each element
     * to OrderBean with Gson. The default empty status is sent as it is, and the call throws if
     * the reply has no page_data array.
     */
    private fun orders(status: String = "") = Kit.mine("mall/shop_trade/index", mapOf("mst_trade_status" to status))
        .asJsonObject["page_data"].asJsonArray.map { Gson().fromJson(it, OrderBean::class.java) }

    /**
     * Takes the first semantics node whose Selected property is true, counting nodes without that
     * property as unselected. It returns the text of that node's first child, joined into one
     * string, and throws while no node is selected.
     */
    private fun selectedTab(activity: android.app.Activity) = Kit.nodes(activity)
        .first { it.config.getOrElseNullable(SemanticsProperties.Selected) { null } == true }
        .children.first().config[SemanticsProperties.Text].joinToString()

    @Test
    fun ordersAreListedByStateAndLeadToPayingOrToTheInvoice() {
        Kit.login("13800001001", "Parent123")
        // The paid order must have msti_id "0", and first() fails the test if the account has no
        // such order.
        val paid = orders("TRADE_SUCCESS").first { it.msti_id == "0" }
        val unpaid = orders("WAIT_BUYER_PAY").first()
        // Tab index 0 must list orders of every state, because the unpaid order and the paid order
        // are both expected on it.
        val list = Kit.open(OrderListActivity::class.java, Intent().putExtra("index", 0))
        Kit.until { Kit.shows(list, unpaid.mst_out_trade_no!!) && Kit.shows(list, paid.mst_out_trade_no!!) && Screens.dialogWith("请求网络中...") == null } // loading gone
        assertTrue(ShadowDialog.getShownDialogs().any { it.window!!.decorView.withText("请求网络中...") != null }) // and shown before
        Screens.snap(list, "orders")
        // The click must reach the unpaid order's button: the detail screen it starts has to carry
        // that order's mst_id in the orderBean extra.
        Kit.click(list, "去支付")
        val pay = Kit.nextStarted()!!
        assertEquals(OrderDetailActivity::class.java.name, pay.component!!.className)
        assertEquals(unpaid.mst_id, (pay.getSerializableExtra("orderBean") as OrderBean).mst_id)
        // The invoice screen gets a list under orderBeans, and the assertion requires that list to
        // be exactly the one paid order.
        Kit.click(list, "开发票")
        val invoice = Kit.nextStarted()!!
        assertEquals(InvoiceActivity::class.java.name, invoice.component!!.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(paid.mst_id), (invoice.getSerializableExtra("orderBeans") as List<OrderBean>).map { it.mst_id })

        // The paid tab must drop the unpaid order, and the shipped tab is expected to be empty for
        // this account, showing the no-data text.
        Kit.click(list, "已支付")
        Kit.until { Kit.shows(list, paid.mst_out_trade_no!!) && !Kit.shows(list, unpaid.mst_out_trade_no!!) } // the page is blank until its list has come
        Kit.click(list, "已发货")
        Kit.until { Kit.shows(list, "暂无数据") }
    }

    @Test
    fun swipingThePagesMovesTheTab() {
        Kit.login("13800001001", "Parent123")
        val list = Kit.open(OrderListActivity::class.java, Intent().putExtra("index", 1))
        Kit.until { selectedTab(list) == "待支付" }
        val view = list.window.decorView
        // All events share the down time t, so the pager sees one gesture, and each event's time
        // is t plus dt.
        val t = SystemClock.uptimeMillis()
        // Kit.frames(1) runs inside also, before the event is dispatched, so one frame passes
        // between every two events.
        fun touch(action: Int, x: Float, dt: Long) =
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, 300f, 0).also { Kit.frames(1) })
        touch(MotionEvent.ACTION_DOWN, 300f, 0)
        // Ten moves of 28 px, 16 ms apart, take x from 300 to 20 by 160 ms, and the up at 176 ms
        // ends a leftward drag. That drag must move the pager from index 1 to the next tab.
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, 300f - i * 28, i * 16L)
        touch(MotionEvent.ACTION_UP, 20f, 176)
        Kit.until { selectedTab(list) == "已支付" }
    }

    @Test
    fun anUnpaidOrderIsPaidAgainAndAPaidResultClosesTheDetail() {
        Kit.loginFresh()
        // A fresh account applying for product 104 with mst_type 2 gets exactly one unpaid order,
        // so single() holds.
        Kit.mine("mall/shop_trade/apply", mapOf("mall_shop_trade[msp_ids]" to "104", "mst_type" to "2"))
        val order = orders("WAIT_BUYER_PAY").single()
        val sent = Kit.recordWeChat()
        val detail = Kit.open(OrderDetailActivity::class.java, Intent().putExtra("orderBean", order))
        Kit.frames()
        assertTrue(Kit.shows(detail, "订单号：${order.mst_out_trade_no}"))
        assertTrue(Kit.shows(detail, "¥99.00"))
        Kit.click(detail, "去支付")
        Kit.until { sent.isNotEmpty() }
        assertTrue((sent.single() as PayReq).prepayId.isNotEmpty())
        // Code -2 must show the cancel toast and leave the detail open, while code 0 finishes it.
        Kit.toastAfter("您取消付款") { Kit.postPayResult(-2) }
        assertFalse(detail.isFinishing)
        Kit.postPayResult(0)
        assertTrue(detail.isFinishing)
        // The posted result only reaches the screen, and the server still lists the same order as
        // unpaid.
        assertEquals(order.mst_id, orders("WAIT_BUYER_PAY").single().mst_id)
    }

    @Test
    fun payingAPaidOrderShowsTheRefusal() {
        Kit.login("13800001001", "Parent123")
        val sent = Kit.recordWeChat()
        // An order the server marks TRADE_SUCCESS must get the refusal toast, and no request is
        // sent to WeChat.
        val detail = Kit.open(OrderDetailActivity::class.java, Intent().putExtra("orderBean", orders("TRADE_SUCCESS").first()))
        Kit.frames()
        Kit.toastAfter("该订单无需支付") { Kit.click(detail, "去支付") }
        assertTrue(sent.isEmpty())
    }
}
