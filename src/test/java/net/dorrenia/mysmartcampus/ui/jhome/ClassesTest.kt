/*
 * Exercises the synchronous-class, training and smart-classroom screens after a sign-in that runs
 * before every test. Each test reads list titles through `titles` once the list has the expected
 * rows. It taps an item and checks the intent the screen started, through `Session.started`, or
 * builds the started page from that intent. Search, and switching the training category, both
 * refill the same list asynchronously, so item counts are polled.
 */
package net.dorrenia.mysmartcampus.ui.jhome

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.html.HtmlActivity
import net.dorrenia.mysmartcampus.practice.WebViewActivity
import net.dorrenia.mysmartcampus.tbkt.TbktActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.app.Classroom
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.util.SPUtil
import net.dorrenia.mysmartcampus.yanxun.YanXunActivity
import net.dorrenia.mysmartcampus.zhkt.ZhktActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 同步课堂, 研训 (with its content page) and 智慧课堂. */
@RunWith(RobolectricTestRunner::class)
class ClassesTest {

    /**
     * Signs in with the default student before every test, since each screen reads the stored
     * session.
     */
    @Before
    fun setUp() = Session.signIn()

    @After
    fun tearDown() = Screens.close() // with the banners' requests nobody waits for

    /**
     * Reads only attached children, so callers first wait through `rows` for the list to lay out
     * its rows.
     */
    private fun titles(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Two courses are listed. Searching "语文" with the Enter key filters the list to one course,
     * and tapping it opens a web page whose URL carries the course id 602 and client=android.
     */
    @Test
    fun synchronousClassListsTheClasssCoursesFindsBySearchAndOpensACourse() {
        val tbkt = Classroom.open(TbktActivity::class.java)
        val list = tbkt.findViewById<RecyclerView>(R.id.rv_home_news).rows(2)
        assertEquals(listOf("三年级上册数学同步课", "三年级上册语文同步课"), titles(list, R.id.tv_subject_title))

        val search = tbkt.findViewById<EditText>(R.id.et_home_search)
        search.setText("语文")
        // Only the key-down event is dispatched; that is enough for the search to run.
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        Screens.idleUntil { list.adapter!!.itemCount == 1 }
        list.rows(1).getChildAt(0).performClick()
        val web = Session.started(tbkt)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("三年级上册语文同步课", web.getStringExtra("web_title"))
        assertEquals(Screens.backend.url() + "app/tbkt/detail.html?id=602&client=android", web.getStringExtra("web_url"))
    }

    @Test
    fun trainingListsACategorysContentAndAnItemWithoutALinkOpensItsPage() {
        // Both category tabs must exist before a category can be tapped below, so their count is
        // polled.
        val yanxun = Classroom.open(YanXunActivity::class.java)
        val types = yanxun.findViewById<LinearLayout>(R.id.ll_type)
        Screens.idleUntil { types.childCount == 2 }
        val list = yanxun.findViewById<RecyclerView>(R.id.rv_news).rows(2)
        assertEquals(listOf("三年级数学组集体备课纪要", "期中质量分析会"), titles(list, R.id.tv_item_live_title))
        list.getChildAt(0).performClick()
        val intent = Session.started(yanxun)
        assertEquals(HtmlActivity::class.java.name, intent.component!!.className)
        // The page is built from the exact intent started, so it receives the same extras the
        // tapped item sent.
        val page = Robolectric.buildActivity(HtmlActivity::class.java, intent).setup().get()
        val text = page.findViewById<TextView>(R.id.tv_html)
        Screens.idleUntil { text.text.toString().trim() == "围绕“两位数乘两位数”单元，确定了重难点与分层作业。" }
        assertEquals("三年级数学组集体备课纪要", page.findViewById<Toolbar>(R.id.toolbar).title.toString())

        // Switching the category refills the same RecyclerView. That item has a link, so it opens
        // a WebViewActivity instead of HtmlActivity.
        types.withText("培训课程")!!.performClick()
        Screens.idleUntil { list.adapter!!.itemCount == 1 }
        list.rows(1).getChildAt(0).performClick()
        val web = Session.started(yanxun)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(Screens.backend.url() + "app/yxxt/xkb.html", web.getStringExtra("web_url"))
    }

    @Test
    fun smartClassroomListsItsAppsThatOpenTheirPages() {
        // Built directly rather than through `Classroom.open`.
        val zhkt = Robolectric.buildActivity(ZhktActivity::class.java).setup().get()
        val list = zhkt.findViewById<RecyclerView>(R.id.rv_zhkt).rows(3)
        assertEquals(listOf("电子书包", "课堂互动", "学情分析"), titles(list, R.id.iv_zhkt_item_title))
        list.getChildAt(1).performClick()
        val web = Session.started(zhkt)
        assertEquals("课堂互动", web.getStringExtra("web_title"))
        // The expected URL appends the token stored by sign-in, read from the same preference the
        // screen uses.
        assertEquals(Screens.backend.url() + "app/zhkt/hd.html?token=" + SPUtil.getString(Session.app, "token"), web.getStringExtra("web_url"))
    }
}
