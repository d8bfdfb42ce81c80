/*
 * Hosts the course and live fragments through `Session.host`, on a phone and, under the
 * xlarge-land qualifier, on a pad. Each test checks tab titles, list contents and the URL an item
 * opens. `row` climbs from the matching text view up to the RecyclerView's direct child, so the
 * click lands on the item view. `web` checks that a WebViewActivity was started and returns its
 * URL. The paging test uses `pullUp` to load past the last page.
 */
package net.dorrenia.mysmartcampus.ui.jhome

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.course.CourseFragment
import net.dorrenia.mysmartcampus.course.PhoneCourseFragment
import net.dorrenia.mysmartcampus.html.WebFragment
import net.dorrenia.mysmartcampus.live.LiveFragment
import net.dorrenia.mysmartcampus.live.PhoneLiveFragment
import net.dorrenia.mysmartcampus.practice.WebViewActivity
import net.dorrenia.mysmartcampus.tbkt.TbktActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The course and live tabs (phone and pad), each hosted the way its shell adds it. */
@RunWith(RobolectricTestRunner::class)
class CourseLiveTest {

    @Before
    fun setUp() = Session.signIn()

    @After
    fun tearDown() = Screens.close() // the tabs' requests nobody waits for (the class filter's) end with them

    /**
     * Requires that the fragment's activity started a WebViewActivity, and returns its "web_url"
     * extra; the `!!` fails the test if that extra is missing.
     */
    private fun Fragment.web(): String {
        val intent = Session.started(requireActivity())
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("web_url")!!
    }

    /**
     * Walks parents from the view showing the text until reaching the one whose parent is this
     * list, which is the item view.
     */
    private fun RecyclerView.row(text: String): View = withText(text)!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent === this } }

    /**
     * Tabs use a custom view, so titles are read from each tab's tv_tab_title rather than from the
     * tab's own text.
     */
    private fun tabs(layout: TabLayout) = (0 until layout.tabCount).map { layout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title).text.toString() }

    @Test
    fun phoneCoursesShowTheSchoolsTabsAndTheStudentsSpecialCoursesOpenTheirPages() {
        val course = Session.host(PhoneCourseFragment())
        val tabLayout = course.requireView().findViewById<TabLayout>(R.id.tl_phone_course_menu)
        // Tabs are added once the school's menu arrives, so their count is polled.
        Screens.idleUntil { tabLayout.tabCount == 3 }
        assertEquals(listOf("专属", "名师课堂", "家庭教育"), tabs(tabLayout))
        val recommend = course.requireView().findViewById<RecyclerView>(R.id.rv_special_recommend).rows(3)
        assertNotNull(recommend.withText("古诗二首·望天门山"))
        val list = course.requireView().findViewById<RecyclerView>(R.id.rv_special).rows(3)
        list.row("分数的初步认识").performClick()
        assertEquals(Screens.backend.url() + "app/kzkt/course.html?id=503", course.web())

        tabLayout.getTabAt(1)!!.select()
        val pager = course.requireView().findViewById<ViewPager>(R.id.vp_phone_course)
        assertEquals(1, pager.currentItem)
        // Takes the page fragment for tab 1 from the pager's adapter and checks the URL argument
        // it carries.
        val page = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(1) as WebFragment
        assertEquals(Screens.backend.url() + "app/kzkt/mingshi.html", page.requireArguments().getString("url"))
    }

    @Test
    fun pagingStopsAtTheLastPage() {
        val course = Session.host(PhoneCourseFragment())
        val tabLayout = course.requireView().findViewById<TabLayout>(R.id.tl_phone_course_menu)
        Screens.idleUntil { tabLayout.tabCount == 3 }
        // both lists of the first tab are in, so the page has its whole length before the pull
        course.requireView().findViewById<RecyclerView>(R.id.rv_special_recommend).rows(3)
        val list = course.requireView().findViewById<RecyclerView>(R.id.rv_special).rows(3)
        val refresh = course.requireView().findViewById<SmartRefreshLayout>(R.id.srl_special)
        // `pullUp` scrolls the content to its end before dragging, so the footer is reached.
        pullUp(refresh)
        Screens.idleUntil { refresh.withText("-没有更多了-") != null }
        pullUp(refresh)
        // Runs pending work once, so any load the second pull might start would have landed before
        // the count is checked.
        Screens.idleUntil { true }
        assertEquals(3, list.adapter!!.itemCount)
        assertNotNull(refresh.withText("-没有更多了-"))
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun padCoursesShowTabsAfterTheirPauseAndSpecialCoursesOpenTheirPages() {
        val course = Session.host(CourseFragment.newInstance())
        val tabLayout = course.requireView().findViewById<TabLayout>(R.id.pad_menu)
        // The pad's tabs appear only after a pause, so a larger limit of 15 is given to
        // `idleUntil`.
        Screens.idleUntil(15) { tabLayout.tabCount == 3 }
        assertEquals(listOf("专属", "名师课堂", "家庭教育"), tabs(tabLayout))
        val special = course.requireView().findViewById<RecyclerView>(R.id.special_course_recyclerview).rows(3)
        assertNotNull(course.requireView().findViewById<RecyclerView>(R.id.recommend_course_recyclerview).rows(3).withText("英语自然拼读"))
        special.row("两位数乘两位数").performClick()
        assertEquals(Screens.backend.url() + "app/kzkt/course.html?id=501", course.web())
    }

    @Test
    fun phoneLiveShowsRecommendedRankedAndLiveCoursesAndItsMenuOpensSynchronousClass() {
        val live = Session.host(PhoneLiveFragment())
        val view = live.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_phone_live_list).rows(3)
        assertEquals("全部直播", view.findViewById<TextView>(R.id.tv_phone_live_list_title).text.toString())
        // The header title is set after the lists arrive, so it is polled instead of asserted.
        Screens.idleUntil { view.findViewById<TextView>(R.id.tv_phone_live_title).text.toString() == "推荐直播" }
        assertEquals("精品课程", view.findViewById<TextView>(R.id.tv_phone_live_rank_title).text.toString())
        list.row("古诗二首·望天门山").performClick()
        assertEquals(Screens.backend.url() + "app/kzkt/course.html?id=502", live.web())

        view.findViewById<RecyclerView>(R.id.rv_phone_live_menu).rows(3).row("同步课堂").performClick()
        assertEquals(TbktActivity::class.java.name, Session.started(live.requireActivity()).component!!.className)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun padLiveShowsRecommendedBestAndLiveCoursesThatOpenTheirPages() {
        val live = Session.host(LiveFragment.newInstance())
        val view = live.requireView()
        assertNotNull(view.findViewById<RecyclerView>(R.id.recommend_live).rows(2).withText("推荐直播"))
        assertNotNull(view.findViewById<RecyclerView>(R.id.best_layout).rows(2).withText("英语自然拼读"))
        val living = view.findViewById<RecyclerView>(R.id.living).rows(3)
        living.row("分数的初步认识").performClick()
        assertEquals(Screens.backend.url() + "app/kzkt/course.html?id=503", live.web())
    }
}
