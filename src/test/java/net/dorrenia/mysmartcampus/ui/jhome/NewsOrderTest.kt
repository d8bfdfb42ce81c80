/*
 * Covers the news list and its detail page, and the order page's pricing through to payment.
 * Prices are checked as the order page recomputes them from the stored menu list and the choices
 * made in its popup. Ordering passes the chosen ids, the plan and a JSON description on to
 * PayActivity. An unknown product shows a refusal toast, and ordering then starts nothing.
 */
package net.dorrenia.mysmartcampus.ui.jhome

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.alipay.PayActivity
import net.dorrenia.mysmartcampus.home.NewsActivity
import net.dorrenia.mysmartcampus.home.NewsDetailActivity
import net.dorrenia.mysmartcampus.home.OrderDetailActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The campus news list and its page, and an app's detail page with its add-ons, plans and price on to payment. */
@RunWith(RobolectricTestRunner::class)
class NewsOrderTest {

    @After
    fun tearDown() = Screens.close()

    @Before
    fun setUp() = Session.signIn()

    /**
     * Row 1 opens its detail. The date expected there is computed from the clock as now minus 3 ×
     * 86,400,000 ms, formatted as yyyy/MM/dd.
     */
    @Test
    fun aNewsItemOpensItsDetailWithItsTitleAndDate() {
        val news = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        val list = news.findViewById<RecyclerView>(R.id.rv_news).rows(3)
        assertEquals("期中测验安排通知", list.getChildAt(0).findViewById<TextView>(R.id.tv_news_title).text.toString())
        list.getChildAt(1).performClick()

        val intent = Session.started(news)
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        val title = detail.findViewById<TextView>(R.id.tv_news_detail_name)
        Screens.idleUntil { title.text.toString() == "空中课堂使用指南" }
        assertEquals(java.text.SimpleDateFormat("yyyy/MM/dd").format(java.util.Date(System.currentTimeMillis() - 3 * 86400_000L)),
            detail.findViewById<TextView>(R.id.tv_news_detail_date).text.toString())
    }

    @Test
    fun aNewsItemWithoutADetailAddressStillShowsItsTitle() {
        // Only "ni_id" is given, with no detail address, and the title must still load.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java,
            android.content.Intent(Session.app, NewsDetailActivity::class.java).putExtra("ni_id", "2")).setup().get()
        val title = detail.findViewById<TextView>(R.id.tv_news_detail_name)
        Screens.idleUntil { title.text.toString() == "空中课堂使用指南" }
    }

    @Test
    fun anAddOnAndATwoYearPlanRepriceTheOrderThatGoesOnToPayment() {
        // the add-ons the mall offers beside the app, as its menu page keeps them
        SPUtil.putString(Session.app, "menu_list", """[{"msp_id":"1","msp_name":"动漫学习年卡","msp_price":"298.00"},
            {"msp_id":"101","msp_name":"五育课程·五音六律","msp_price":"99.00"},{"msp_id":"0","msp_name":"免费体验","msp_price":"0.00"}]""")
        // The product whose detail page opens is msp_id 1, the first entry of the stored menu
        // list.
        val page = Robolectric.buildActivity(OrderDetailActivity::class.java,
            android.content.Intent(Session.app, OrderDetailActivity::class.java).putExtra("msp_id", "1")).setup().get()
        val price = page.findViewById<TextView>(R.id.tv_order_detail_price)
        val select = page.findViewById<TextView>(R.id.tv_order_detail_select_content)
        // The initial selection is the app alone on yearly billing, so the total is its own price,
        // 298.00.
        Screens.idleUntil { select.text.toString() == "动漫学习年卡，按年付费" && price.text.toString() == "总价：¥298.00" }
        assertEquals("动漫学习年卡", page.findViewById<TextView>(R.id.tv_order_header_name).text.toString())

        select.performClick()
        // The popup is found in the window manager's views, and exactly one must be open.
        val popup = popupViews().single()
        val addOns = popup.findViewById<RecyclerView>(R.id.rv_order_popup_discount).rows(1)
        assertEquals(1, addOns.adapter!!.itemCount) // neither the app itself nor a free item
        (addOns.withText("五育课程·五音六律") as CheckBox).performClick()
        // Adding the 99.00 add-on gives 298.00 + 99.00 = 397.00.
        Screens.idleUntil { price.text.toString() == "总价：¥397.00" }
        val plans = popup.findViewById<RecyclerView>(R.id.rv_order_popup_year).rows(3)
        (plans.withText("两年套餐（九折）") as CheckBox).performClick()
        // The two-year plan at 90% gives 397.00 × 2 × 0.9 = 714.60, and the popup shows the same
        // total.
        Screens.idleUntil { price.text.toString() == "总价：¥714.60" }
        assertEquals("总价：¥714.60", popup.findViewById<TextView>(R.id.tv_order_detail_price).text.toString())

        popup.findViewById<View>(R.id.btn_order_detail_order).performClick()
        // The summary joins the product names with "+" and puts the plan after a comma.
        assertEquals("动漫学习年卡+五育课程·五音六律，两年套餐（九折）", select.text.toString())
        val pay = Session.started(page)
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        // The ids are joined with commas in the order chosen: the app first, then the add-on.
        assertEquals("1,101", pay.getStringExtra("msp_ids"))
        assertEquals("2", pay.getStringExtra("plan_id"))
        val menu = JsonParser.parseString(pay.getStringExtra("menu_bean")).asJsonObject
        assertEquals("动漫学习年卡+五育课程·五音六律", menu["msp_name"].asString)
        assertEquals("¥714.60", menu["msp_price"].asString)
    }

    @Test
    fun anAppTheMallDoesNotSellShowsTheRefusal() {
        Screens.toastAfter("商品不存在") {
            Robolectric.buildActivity(OrderDetailActivity::class.java,
                android.content.Intent(Session.app, OrderDetailActivity::class.java).putExtra("msp_id", "999")).setup()
        }
    }

    @Test
    fun orderingBeforeAnyDetailHasArrivedStartsNothing() {
        lateinit var page: OrderDetailActivity
        Screens.toastAfter("商品不存在") { // the mall sends no detail for this app
            page = Robolectric.buildActivity(OrderDetailActivity::class.java,
                android.content.Intent(Session.app, OrderDetailActivity::class.java).putExtra("msp_id", "999")).setup().get()
        }
        page.findViewById<View>(R.id.btn_order_detail_order).performClick()
        // Runs pending work once, so any activity start the click queued would be visible.
        Screens.idleUntil { true }
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).nextStartedActivity)
        assertFalse(page.isFinishing)
    }
}
