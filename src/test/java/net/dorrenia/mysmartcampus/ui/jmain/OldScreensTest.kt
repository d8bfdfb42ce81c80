package net.dorrenia.mysmartcampus.ui.jmain

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.alipay.PayActivity
import net.dorrenia.mysmartcampus.my.FeelBackActivity
import net.dorrenia.mysmartcampus.my.OrderActivity
import net.dorrenia.mysmartcampus.service.ServiceActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.jmain.J.rows
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Backend

/** The older screens over SmartApi: orders, after-sales service (refund, feedback), and the children pages. */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {

    @Before
    fun setUp() = J.setUp()

    private fun row(list: RecyclerView, i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id)

    @Test
    fun theOrderListOffersPayForAnUnpaidOrderAndServiceForAPaidOne() {
        J.signIn("13800001001", "Parent123")
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        val list = orders.findViewById<RecyclerView>(R.id.rv_order).rows(2)
        assertEquals(listOf("待支付", "已支付"), (0..1).map { row(list, it, R.id.tv_order_result).text.toString() })
        row(list, 0, R.id.btn_order_delete).performClick()
        val pay = J.started(orders)
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        assertEquals("1", pay.getStringExtra("plan_id"))
        row(list, 1, R.id.btn_order_pay).performClick()
        val service = J.started(orders)
        assertEquals(ServiceActivity::class.java.name, service.component!!.className)
        assertEquals("已支付", J.open<ServiceActivity>(service).findViewById<TextView>(R.id.tv_order_result).text.toString())
    }

    @Test
    fun aPaidOrderIsRefundedAndFeedbackIsSent() {
        val parent = Users.register()
        J.signIn(parent, "Test1234")
        Users.post("mall/shop_trade/apply", "token" to SPUtil.getString(J.app, "token"), "mst_type" to "1", "mall_shop_trade[msp_ids]" to "201")
        @Suppress("UNCHECKED_CAST")
        val all = Backend::class.java.getDeclaredField("orders").apply { isAccessible = true }.get(Screens.backend) as List<JsonObject>
        all.last().addProperty("mst_trade_status", "TRADE_SUCCESS") // paid, set by the test
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        row(orders.findViewById<RecyclerView>(R.id.rv_order).rows(1), 0, R.id.btn_order_pay).performClick()
        val service = J.open<ServiceActivity>(J.started(orders))

        service.findViewById<View>(R.id.btn_order_pay).performClick()
        Screens.latestDialog()!!.click("确定")
        Screens.idleUntil { Screens.latestDialog()?.findViewById<TextView>(R.id.tv_alert_base_content)?.text.toString() == "退款申请已提交" }
        Screens.latestDialog()!!.click("确定")
        assertEquals(OrderActivity::class.java.name, J.started(service).component!!.className)
        val again = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        assertEquals("退款中", row(again.findViewById<RecyclerView>(R.id.rv_order).rows(1), 0, R.id.tv_order_result).text.toString())

        Screens.idleUntil { true }
        service.findViewById<View>(R.id.btn_order_delete).performClick()
        val feel = J.open<FeelBackActivity>(J.started(service))
        feel.findViewById<EditText>(R.id.et_feel_name).setText("退款进度")
        feel.findViewById<EditText>(R.id.et_feel_phone).setText(parent)
        feel.findViewById<View>(R.id.btn_feelback).performClick()
        assertEquals("请填写内容！", Screens.latestToastText())
        Screens.idleUntil { true }
        feel.findViewById<EditText>(R.id.et_feel_content).setText("请尽快处理")
        feel.findViewById<View>(R.id.btn_feelback).performClick()
        Screens.idleUntil { feel.isFinishing }
        assertEquals("感谢您的反馈", Screens.latestToastText())
    }
}
