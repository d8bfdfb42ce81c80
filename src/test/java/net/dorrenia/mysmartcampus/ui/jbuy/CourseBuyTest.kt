/*
 * Tests 空中课堂's purchase tab in KzktActivity and the purchase detail screen for a signed-in
 * third-grade pupil. The tab is reached by moving the ViewPager to page 3. Its list first shows
 * that grade's two subjects followed by a science course. The grade filter is used only after the
 * fragment's private mGradeList, read by reflection, has entries. Picking a grade then closes the
 * popup, relabels the header and reloads the list. A row's buy button starts PayActivity with the
 * subject's ids and a JSON menu bean, while tapping the row starts its detail. The detail screen
 * loads by msp_id, and its buy button starts payment too.
 */
package net.dorrenia.mysmartcampus.ui.jbuy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.alipay.PayActivity
import net.dorrenia.mysmartcampus.buy.CourseBuyDetailActity
import net.dorrenia.mysmartcampus.buy.CouseBuyFragment
import net.dorrenia.mysmartcampus.kzkt.KzktActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.ui.jbuy.J.tapRow
import net.dorrenia.mysmartcampus.ui.jbuy.J.texts
import net.dorrenia.mysmartcampus.ui.jbuy.J.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 空中课堂's 购买 tab (the signed-in pupil's grade first, a grade filter, paged subjects) and a subject's detail; both lead to paying. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough to show every row
class CourseBuyTest {

    /**
     * The third-grade subject names in list order; the first also serves as the detail screen's
     * expected title.
     */
    private val g3 = listOf("空中课堂·三年级数学", "空中课堂·三年级语文")

    @Before
    fun setUp() = J.signIn("13900002003", "Student123") // 三年级(1)班

    @After
    fun tearDown() = Screens.close()

    /**
     * Keeps only texts that name a subject, dropping prices, buttons and other row text.
     */
    private fun RecyclerView.subjects() = texts().filter { it.startsWith("空中课堂·") }

    @Test
    fun theGradeFilterNarrowsTheSubjectsAndBuyOpensPayment() {
        val kzkt = J.open(KzktActivity::class.java)
        (kzkt.findViewById<View>(R.id.view_pager) as ViewPager).currentItem = 3
        val fragment = kzkt.supportFragmentManager.fragments.filterIsInstance<CouseBuyFragment>().single()
        val buy = fragment.requireView()
        val list = buy.findViewById<RecyclerView>(R.id.course_list).rows(5)
        assertEquals("三年级(1)班", buy.findViewById<TextView>(R.id.text_grade).text.toString())
        // The subjects before any filter: the pupil's grade first, then the science course.
        Screens.idleUntil { list.subjects() == g3 + "空中课堂·科学实验" }
        // the grades load beside the subjects; the filter opens only once they have come
        Screens.idleUntil { (CouseBuyFragment::class.java.getDeclaredField("mGradeList").apply { isAccessible = true }.get(fragment) as List<*>?)?.isNotEmpty() == true }

        // Opens the filter popup, taps a grade, and checks that the popup closes and the header
        // shows that grade.
        fun pick(grade: String) {
            J.tap(buy.findViewById<View>(R.id.text_select))
            // The popup is not a view of the fragment, so it is fetched through the application's
            // shadow.
            val popup = shadowOf(J.app).latestPopupWindow!!
            popup.contentView.findViewById<RecyclerView>(R.id.rv_filter).rows(13).tapRow(grade)
            assertFalse(popup.isShowing)
            assertEquals(grade, buy.findViewById<TextView>(R.id.text_grade).text.toString())
        }
        pick("全部年级")
        // All grades yields four subjects in total.
        Screens.idleUntil { list.subjects().size == 4 }
        pick("七年级")
        // 七年级 keeps its math course and the science course, in that order.
        Screens.idleUntil { list.subjects() == listOf("空中课堂·七年级数学", "空中课堂·科学实验") }

        J.tap(list.views().first { it.id == R.id.course_button }) // 七年级数学's buy button
        val pay = J.started(kzkt)
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        // The buy button sends the subject id under the plural key msp_ids.
        assertEquals("303", pay.getStringExtra("msp_ids"))
        // menu_bean is parsed as JSON, so it must be a JSON string that carries msp_price.
        assertEquals("￥168.00", JsonParser.parseString(pay.getStringExtra("menu_bean")).asJsonObject["msp_price"].asString)
        // Tapping the row itself, not its button, opens the subject's detail under the singular
        // key msp_id.
        list.tapRow("空中课堂·科学实验")
        assertEquals("304", J.started(kzkt).getStringExtra("msp_id"))
    }

    @Test
    fun subjectDetailShowsTheSubjectAndBuysIt() {
        val detail = J.open(CourseBuyDetailActity::class.java, "msp_id" to "301")
        // The title is set once the detail for 301 has loaded, and it matches the first
        // third-grade subject.
        Screens.idleUntil { (detail.findViewById<View>(R.id.tv_toolbar_title) as TextView).text.toString() == g3[0] }
        assertEquals("三年级数学同步直播课，课后可回看。", (detail.findViewById<View>(R.id.brief) as TextView).text.toString())
        J.tap(detail.findViewById<View>(R.id.tv_buy))
        val pay = J.started(detail)
        assertEquals("301", pay.getStringExtra("msp_ids"))
        // The menu bean passed on carries the subject's name.
        assertTrue(pay.getStringExtra("menu_bean")!!.contains(g3[0]))
    }
}
