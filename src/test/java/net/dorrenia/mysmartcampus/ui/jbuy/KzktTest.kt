/*
 * Robolectric tests of the 空中课堂 screen. Each test first calls liveList, which signs in, grants
 * permissions, opens KzktActivity and picks the LiveFragment whose "type" argument is 1. It then
 * waits until that fragment's course_list has its rows and a single banner holding three items.
 * What a tapped row starts depends on the account that signed in: the student account gets
 * CourseDetailActivity with the course id and type, and the teacher account gets PushActivity with
 * an RTMP address. tearDown calls Screens.close after each test.
 */
package net.dorrenia.mysmartcampus.ui.jbuy

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.kzkt.CourseDetailActivity
import net.dorrenia.mysmartcampus.kzkt.KzktActivity
import net.dorrenia.mysmartcampus.kzkt.LiveFragment
import net.dorrenia.mysmartcampus.push.PushActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.ui.jbuy.J.tapRow
import net.dorrenia.mysmartcampus.ui.jbuy.J.texts
import net.dorrenia.mysmartcampus.ui.jbuy.J.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 空中课堂: the tabs (is_kzkt off: with 购买), the live list with its banner, and where a course leads. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough to show every row
class KzktTest {

    @After
    fun tearDown() = Screens.close()

    /** Signs in, opens 空中课堂 and returns the 直播 list once its three live courses and its banner's three recommended ones are shown. */
    private fun liveList(phone: String, password: String): Pair<KzktActivity, RecyclerView> {
        J.signIn(phone, password)
        shadowOf(J.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val kzkt = J.open(KzktActivity::class.java)
        // The activity can hold several LiveFragment instances, so the one whose "type" argument
        // is 1 is chosen; first throws NoSuchElementException if none has been added yet.
        val live = kzkt.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().first { it.requireArguments().getInt("type") == 1 }
        val list = live.requireView().findViewById<RecyclerView>(R.id.course_list).rows(3)
        // singleOrNull gives null while the list holds no Banner or more than one, so the wait
        // ends only when exactly one banner reports realCount 3.
        Screens.idleUntil { list.views().filterIsInstance<Banner<*, *>>().singleOrNull()?.realCount == 3 } // the banner loads on its own
        return kzkt to list
    }

    @Test
    fun liveCoursesShowWithTheirBannerAndOpenTheirDetail() {
        val (kzkt, list) = liveList("13900002003", "Student123")
        val tabs = kzkt.findViewById<View>(R.id.tabLayout) as TabLayout
        // Each label is read from the tab's custom view cast to TextView, so both the order and
        // the presence of 购买 as the fourth tab are checked.
        assertEquals(listOf("直播", "点播", "微课", "购买"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        // containsAll ignores the order of the titles, only requiring that all three live courses
        // have been bound.
        Screens.idleUntil { list.texts().containsAll(listOf("两位数乘两位数", "古诗二首·望天门山", "分数的初步认识")) }
        assertEquals(3, list.views().filterIsInstance<Banner<*, *>>().single().realCount) // the recommended courses

        // Tapping the course that has not started must only produce the 敬请期待 toast.
        Screens.toastAfter("敬请期待") { list.tapRow("古诗二首·望天门山") } // not started yet
        list.tapRow("两位数乘两位数")
        // The intent checked is the one kzkt started in answer to the tap on 两位数乘两位数.
        val detail = J.started(kzkt)
        assertEquals(CourseDetailActivity::class.java.name, detail.component!!.className)
        // courseId "501" links the tapped row to course 501, and courseType 1 matches the type of
        // the live fragment; the default 0 makes a missing extra fail.
        assertEquals("501", detail.getStringExtra("courseId"))
        assertEquals(1, detail.getIntExtra("courseType", 0))
    }

    @Test
    fun theTeacherOfALiveCourseOpensThePushScreen() {
        // The same row as in the student test, but signed in with the teacher account, so the tap
        // has to lead somewhere else.
        val (kzkt, list) = liveList("13900002001", "Teacher123")
        Screens.idleUntil { list.texts().contains("两位数乘两位数") }
        list.tapRow("两位数乘两位数")
        val push = J.started(kzkt)
        assertEquals(PushActivity::class.java.name, push.component!!.className)
        assertTrue(push.getStringExtra("rtmpurl")!!.matches(Regex("rtmp://127\\.0\\.0\\.1.*/live/501\\?key=.+")))
    }
}
