/*
 * Creates registrations through Registrations, then drives three share history screens:
 * ShareHistoryActivity with its filter drawer and its customer and agent tabs,
 * ShareHistoryDLSActivity for a referred agent, and ShareOrderActivity for one customer's orders.
 * Rows are read from the RecyclerView's laid-out children, so only rows currently on screen are
 * seen. Taps are checked through the Intent each one starts and the ShareHistory it carries. The
 * last two tests build the ShareHistory by hand for accounts the server already has.
 */
package net.dorrenia.mysmartcampus.ui.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.ShareHistory
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.order.Kit
import net.dorrenia.mysmartcampus.ui.share.activity.ShareHistoryActivity
import net.dorrenia.mysmartcampus.ui.share.activity.ShareHistoryDLSActivity
import net.dorrenia.mysmartcampus.ui.share.activity.ShareOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Who registered through an agent's posters: customers and agents, filtered, paged, dialled, and their orders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareHistoryTest {

    @Before
    fun setUp() = Kit.setUp()

    @After
    fun tearDown() = Kit.tearDown()

    /**
     * Two frames run so bound rows are laid out, and then only children holding a nameTv are kept.
     */
    private fun RecyclerView.rows(): List<View> {
        Kit.frames(2)
        return (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<View>(R.id.nameTv) != null }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecyclerView.names() = rows().map { it.text(R.id.nameTv) }

    @Test
    fun anAgentsCustomersAndAgentsAreFilteredPagedAndOpened() {
        // Thirteen customers are more than the 12 rows the first load is checked for, so 客户1 only
        // appears after scrolling to the end. The agent referred by this agent is the one row the
        // agent tab should show.
        val agent = Registrations.agent("13800001005")
        val customers = (1..13).map { Registrations.customer(agent, "客户$it") }
        val subAgent = Registrations.agent(agent)
        Kit.login(agent, Kit.PASSWORD)
        val history = Kit.open(ShareHistoryActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        Kit.until { list.adapter!!.itemCount >= 12 }
        // The newest registration, 客户13, comes first.
        assertEquals("客户13", list.names().first())
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Kit.until { list.names().contains("客户1") }
        Screens.snap(history, "share-history")

        history.window.decorView.withText("筛选")!!.performClick()
        val drawer = history.findViewById<DrawerLayout>(R.id.drawerLayout)
        val screen = history.window.decorView
        // The bitmap matches the decor view's size, so the whole screen is drawn on each check.
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        Kit.until { screen.draw(frame); drawer.isDrawerOpen(Gravity.RIGHT) } // the slide runs as the screen is drawn
        // substring(7) keeps the last four digits of the 11-digit phone. Filtering on those digits
        // must leave 客户7, which is customers[6], alone.
        history.findViewById<EditText>(R.id.phoneEt).setText(customers[6].substring(7))
        history.findViewById<View>(R.id.confirmBtn).performClick()
        Kit.until { list.names() == listOf("客户7") }
        val row = list.rows().single()
        // A customer just registered has bought nothing yet.
        assertEquals("未购买", row.text(R.id.isBuyTv))
        row.findViewById<View>(R.id.phoneBtn).performClick()
        val dial = Kit.nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:${customers[6]}", dial.data.toString())
        row.performClick()
        val orders = Kit.nextStarted()!!
        assertEquals(ShareOrderActivity::class.java.name, orders.component!!.className)
        assertEquals(customers[6], (orders.getSerializableExtra("shareHistory") as ShareHistory).zs_phone)

        // Reset clears the phone filter before switching to tab 1. There the only row must be the
        // referred agent, named 代理 plus the last four digits of its phone.
        history.findViewById<View>(R.id.resetBtn).performClick()
        history.findViewById<ViewGroup>(R.id.dslTabLayout).getChildAt(1).performClick()
        Kit.until { list.names() == listOf("代理" + subAgent.takeLast(4)) }
        list.rows().single().performClick()
        val dls = Kit.nextStarted()!!
        assertEquals(ShareHistoryDLSActivity::class.java.name, dls.component!!.className)
        assertEquals(subAgent, (dls.getSerializableExtra("shareHistory") as ShareHistory).zs_phone)
    }

    @Test
    fun anAgentSeesTheCustomersOfAnAgentTheyReferred() {
        Kit.login("13800001005", "Agent5678")
        // The header's dial button must call 13800001003, the phone given in this row, and its
        // name must show as the user name.
        val row = ShareHistory("示例省示例市示例区", "未购买", "", "周明远", "13800001003", "10003")
        val screen = Kit.open(ShareHistoryDLSActivity::class.java, Intent().putExtra("shareHistory", row))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        Kit.until { list.adapter!!.itemCount > 1 }
        assertTrue(list.names().containsAll(listOf("林晓雨", "吴佳宁")))
        // totalTv must equal the number of rows laid out.
        assertEquals(list.names().size.toString(), screen.findViewById<TextView>(R.id.totalTv).text.toString())
        assertEquals("周明远", screen.findViewById<TextView>(R.id.userNameTv).text.toString())
        list.rows().first { it.text(R.id.nameTv) == "林晓雨" }.performClick()
        assertEquals("10001", (Kit.nextStarted()!!.getSerializableExtra("shareHistory") as ShareHistory).create_user_id)
        screen.findViewById<View>(R.id.phoneBtn).performClick()
        assertEquals("tel:13800001003", Kit.nextStarted()!!.data.toString())
    }

    @Test
    fun aCustomersOrdersAreListed() {
        Kit.login("13800001003", "Agent1234")
        val row = ShareHistory("示例省示例市示例区", "已购买", "", "林晓雨", "13800001001", "10001")
        val screen = Kit.open(ShareOrderActivity::class.java, Intent().putExtra("shareHistory", row))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        Kit.until { list.adapter!!.itemCount > 1 }
        Kit.frames(2)
        // Order rows are told apart by orderNoTv, and isBuyTv shows the raw trade status.
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.orderNoTv) != null }
        val paid = shown.first { it.text(R.id.isBuyTv) == "TRADE_SUCCESS" }
        // The paid order must show its fee with two decimals and list both product names.
        assertEquals("397.00元", paid.text(R.id.orderFeeTv))
        assertTrue(paid.withText("动漫学习年卡") != null && paid.withText("五育课程·五音六律") != null)
        assertTrue(shown.any { it.text(R.id.isBuyTv) == "WAIT_BUYER_PAY" })
        assertEquals(shown.size.toString(), screen.findViewById<TextView>(R.id.totalTv).text.toString())
    }
}
