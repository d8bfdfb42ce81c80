/*
 * Tests of PayActivity as the buy screens open it, with a menu_bean JSON string and msp_ids 302,
 * after setUp signs in a student. unpaid() asks the server for its order list before and after pay
 * is pressed, which shows that each press creates exactly one unpaid order whatever happens next.
 * The Alipay test then posts a 9000 result through the activity's private mHandler to reach
 * PaySuccessActivity, and from there OrderActivity. The two WeChat tests check that WeChat is the
 * default choice with a toast when the app is missing, and that changing the choice while an
 * Alipay order is pending does not switch the payment to WeChat.
 */
package net.dorrenia.mysmartcampus.ui.jbuy

import android.Manifest
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.alipay.PayActivity
import net.dorrenia.mysmartcampus.alipay.PaySuccessActivity
import net.dorrenia.mysmartcampus.application.App
import net.dorrenia.mysmartcampus.my.OrderActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Paying for a 空中课堂 subject as the buy screens send it: the order through sendOrder, then Alipay (no wallet app here) or WeChat. */
@RunWith(RobolectricTestRunner::class)
class PayTest {

    @Before
    fun setUp() {
        J.signIn("13900002004", "Student456")
        shadowOf(J.app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = Screens.close()

    /**
     * Counts this subject's orders whose mst_trade_status is 0, blocking on the first emission of
     * orderList; for example 2 before a press must become 3 after it.
     */
    private fun unpaid() = App.smartApi3.orderList(SPUtil.getString(J.app, "token")).blockingFirst().data.page_data
        .count { it.msp_name == "空中课堂·三年级语文" && it.mst_trade_status == 0 }

    /**
     * msp_price from menu_bean is shown as it stands in tv_order_header_payment, which the first
     * test checks.
     */
    private fun payScreen() = J.open(PayActivity::class.java,
        "menu_bean" to """{"msp_name":"空中课堂·三年级语文","msp_price":"￥128.00"}""", "msp_ids" to "302")

    @Test
    fun alipayOrdersAndOnlyAnAnswerOf9000ReachesPaySuccess() {
        val before = unpaid()
        val pay = payScreen()
        assertEquals("￥128.00", pay.findViewById<TextView>(R.id.tv_order_header_payment).text.toString())
        J.tap(pay.findViewById<View>(R.id.rb_ali))
        // The wait passed to toastAfter is Screens.idleUntil with a limit of 30, because the order
        // request and the payment answer have to come back before the 支付失败 toast appears.
        Screens.toastAfter("支付失败", { Screens.idleUntil(30, it) }) { J.tap(pay.findViewById<View>(R.id.btn_pay)) } // the served SDK's answer without a wallet app
        // The order is counted even though the payment failed, since it is created before payment
        // begins.
        assertEquals(before + 1, unpaid())
        assertEquals(null, shadowOf(J.app).nextStartedActivity)
        // After a failed payment no screen is started and the pay screen stays open.
        assertFalse(pay.isFinishing)

        // a paid answer, set by this test alone
        val handler = PayActivity::class.java.getDeclaredField("mHandler").apply { isAccessible = true }.get(pay) as Handler
        // The private mHandler is read by reflection so the result goes through the activity's own
        // handling; message what 1 carries the result map, and resultStatus 9000 is the answer the
        // test name says reaches PaySuccess.
        handler.sendMessage(Message.obtain(handler, 1, mapOf("resultStatus" to "9000", "result" to "{}", "memo" to "")))
        // Finishing happens while the message is handled on the looper, so the test waits for it.
        Screens.idleUntil { pay.isFinishing }
        assertEquals(PaySuccessActivity::class.java.name, J.started(pay).component!!.className)

        // The started intent is only recorded, so PaySuccessActivity is opened on its own to test
        // its button.
        val done = J.open(PaySuccessActivity::class.java)
        J.tap(done.findViewById<View>(R.id.btn_pay_success))
        assertEquals(OrderActivity::class.java.name, J.started(done).component!!.className)
        // The success button both starts OrderActivity and finishes its own screen.
        assertTrue(done.isFinishing)
    }

    @Test
    fun weChatIsTheDefaultAndNeedsTheWeChatApp() {
        val before = unpaid()
        val pay = payScreen()
        // No radio button is tapped here, so pressing pay uses the default WeChat choice and hits
        // the missing WeChat app.
        Screens.toastAfter("请先安装微信") { J.tap(pay.findViewById<View>(R.id.btn_pay)) }
        // As with Alipay, the order is created before the missing app is found.
        assertEquals(before + 1, unpaid())
    }

    @Test
    fun switchingToWeChatBeforeTheAlipayOrderAnswersStillPaysWithAlipay() {
        val pay = payScreen()
        J.tap(pay.findViewById<View>(R.id.rb_ali))
        Screens.toastAfter("支付失败", { Screens.idleUntil(30, it) }) {
            // Both clicks happen inside the toastAfter block, so the payment choice changes while
            // the order request is still waiting for its answer.
            pay.findViewById<View>(R.id.btn_pay).performClick()
            J.tap(pay.findViewById<View>(R.id.rb_wx)) // before the order's answer has come back
        }
        // The method chosen when pay was pressed is kept: the failure is Alipay's, and the WeChat
        // toast never appears.
        assertFalse("请先安装微信" in Screens.toasts())
    }
}
