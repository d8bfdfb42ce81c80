/*
 * Tests the invoice flow against the backend. paidOrders lists the successful trades not yet
 * covered by an invoice. invoiceFor opens InvoiceActivity with those orders as an extra. One test
 * applies for a personal invoice and finds it in the invoice list, while its order leaves the paid
 * list. The others check the client-side validation for both title types, and that a server
 * refusal is shown as a toast.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.Intent
import com.google.gson.Gson
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.ui.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.Serializable

/** Invoices: applying for one over paid orders, the orders it covers, the list of invoices. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InvoiceTest {

    @Before
    fun setUp() = Kit.setUp()

    @After
    fun tearDown() = Kit.tearDown()

    /**
     * Keeps orders whose msti_id is "0"; once an invoice is applied for, its order no longer
     * appears here, as the first test checks at its end.
     */
    private fun paidOrders() = Kit.mine("mall/shop_trade/index", mapOf("mst_trade_status" to "TRADE_SUCCESS"))
        .asJsonObject["page_data"].asJsonArray.map { Gson().fromJson(it, OrderBean::class.java) }.filter { it.msti_id == "0" }

    private fun invoiceFor(orders: List<OrderBean>) =
        Kit.open(InvoiceActivity::class.java, Intent().putExtra("orderBeans", ArrayList(orders) as Serializable)).also { Kit.frames() }

    @Test
    fun aPersonalInvoiceIsAppliedForAndListed() {
        Kit.login("13800001004", "Parent456") // the seed user whose paid order only this test invoices
        // single() requires exactly one uninvoiced paid order for this user.
        val order = paidOrders().single()
        val invoice = invoiceFor(listOf(order))
        assertTrue(Kit.shows(invoice, "99.0元"))
        // The link text gives the number of orders covered, here one.
        Kit.click(invoice, "共1张 查看详情")
        val detail = Kit.nextStarted()!!
        assertEquals(InvoiceOrderDetailActivity::class.java.name, detail.component!!.className)
        val orders = Kit.open(InvoiceOrderDetailActivity::class.java, detail)
        Kit.frames()
        assertTrue(Kit.shows(orders, order.mst_out_trade_no!!))

        // Switching to the personal type leaves two fields: index 0 for the title, index 1 for the
        // email.
        Kit.click(invoice, "个人/非企业单位")
        Kit.type(invoice, 0, "吴佳宁")
        Kit.type(invoice, 1, "jianing@example.com")
        Screens.snap(invoice, "invoice")
        Kit.click(invoice, "提交")
        // The success dialog names the email the invoice goes to.
        Kit.until { Screens.dialogWith("申请成功，发票将发送至 jianing@example.com") != null }

        val list = Kit.open(InvoiceListActivity::class.java)
        Kit.until { Kit.shows(list, "吴佳宁") }
        assertTrue(Kit.shows(list, "申请中"))
        assertTrue(Kit.shows(list, "个人/非企业单位"))
        assertTrue(paidOrders().isEmpty())
    }

    @Test
    fun emptyOrMalformedFieldsAreRefusedBeforeAnyRequest() {
        Kit.login("13800001001", "Parent123")
        val invoice = invoiceFor(paidOrders())
        // The company type requires name, tax number and email, checked in that order.
        Kit.toastAfter("请输入公司名称") { Kit.click(invoice, "提交") }
        Kit.type(invoice, 0, "示例科技有限公司")
        Kit.toastAfter("请输入公司税号") { Kit.click(invoice, "提交") }
        Kit.type(invoice, 1, "91320500MA1234567X")
        Kit.toastAfter("请输入邮箱") { Kit.click(invoice, "提交") }

        Kit.click(invoice, "个人/非企业单位")
        // The personal type requires a title, then an email that is well formed.
        Kit.toastAfter("请输入发票抬头") { Kit.click(invoice, "提交") }
        Kit.type(invoice, 0, "林晓雨")
        Kit.type(invoice, 1, "not-an-email")
        Kit.toastAfter("请输入正确的邮箱地址") { Kit.click(invoice, "提交") }
        Kit.frames()
        // No dialog appeared, so none of the refused submissions went through.
        assertNull(Screens.latestDialog())
    }

    @Test
    fun theServersRefusalIsShown() {
        Kit.login("13800001001", "Parent123")
        val invoice = invoiceFor(paidOrders())
        Kit.type(invoice, 0, "示例科技有限公司")
        // A three-digit tax number passes the client checks, so the refusal toast comes from the
        // server.
        Kit.type(invoice, 1, "123")
        Kit.type(invoice, 2, "office@example.com")
        Kit.toastAfter("税号格式不正确") { Kit.click(invoice, "提交") }
    }
}
