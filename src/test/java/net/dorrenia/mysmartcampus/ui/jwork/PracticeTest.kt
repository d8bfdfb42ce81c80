/*
 * Hosts the practice fragments in a bare FragmentActivity, signed in as a student or a teacher.
 * The tests compare what the fragments show with home data fetched from the backend through the
 * same endpoint, so the expected statistics come from the server rather than from constants.
 * Clicks on list rows, menu items and banner pages are checked by the intent they start. The last
 * test runs the pad layout.
 */
package net.dorrenia.mysmartcampus.ui.jwork

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.youth.banner.Banner
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.practice.PhoneWorkFragment
import net.dorrenia.mysmartcampus.practice.PracticeFragment
import net.dorrenia.mysmartcampus.practice.WebViewActivity
import net.dorrenia.mysmartcampus.trial.TrialActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The practice tab: the school's banner, menu and statistics, the student's work list, and grading for teachers. */
@RunWith(RobolectricTestRunner::class)
class PracticeTest {

    @After
    fun tearDown() = Screens.close()

    /**
     * The fragment is added with commitNow, so its views exist as soon as host returns.
     */
    private fun <F : Fragment> host(fragment: F): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }

    /**
     * Posts the stored token to the home endpoint and returns the response's data object.
     */
    private fun home(): JsonObject = Users.post("yzy/main/home", "token" to SPUtil.getString(W.app, "token"))["data"].asJsonObject

    /**
     * Measures at exactly 1080 px wide and at most 4000 px tall, then lays out at that size. The
     * banner's inner RecyclerView only gets child pages after a layout pass, so this is repeated
     * inside the wait.
     */
    private fun ViewGroup.laidOut(): ViewGroup {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
        return this
    }

    @Test
    fun aStudentSeesTheStatisticsAndOpensWorkAndMenuPages() {
        W.signIn(W.STUDENT)
        val activity = host(PhoneWorkFragment())
        val stat = home()["stat_info"].asJsonArray[0].asJsonObject
        val answer = activity.findViewById<TextView>(R.id.tv_phone_home_all_answer_count)
        // The statistics arrive after the fragment is shown, hence the wait. Field b of the first
        // stat entry feeds the answer count and field d feeds the correct count.
        Screens.idleUntil { answer.text.toString() == stat["b"].asString }
        assertEquals(stat["d"].asString, activity.findViewById<TextView>(R.id.tv_phone_home_correct_count).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_phone_work_count).visibility)

        val work = activity.findViewById<RecyclerView>(R.id.rv_phone_work).rows(1)
        val title = work.getChildAt(0).findViewById<TextView>(R.id.tv_practice_content).text.toString()
        work.getChildAt(0).performClick()
        val page = W.started(activity)
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(true, page.getStringExtra("web_url")!!.contains("zuoye.html"))
        // ifEmpty turns a blank title into null, so this assertion fails for an empty first row.
        assertNotNull(title.ifEmpty { null })

        val menu = activity.findViewById<RecyclerView>(R.id.rv_phone_work_menu).rows(3)
        (menu.withText("错题本")!!.parent as View).performClick()
        assertEquals(true, W.started(activity).getStringExtra("web_url")!!.endsWith("app/yzy/ctb.html"))
    }

    @Test
    fun aTeachersBannerOpensGrading() {
        W.signIn(W.TEACHER)
        val activity = host(PhoneWorkFragment())
        // For a teacher the statistics block is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_phone_work_count).visibility)
        val banner = activity.findViewById<Banner<*, *>>(R.id.banner_work)
        Screens.idleUntil { banner.adapter != null && (banner.adapter?.itemCount ?: 0) > 0 }
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
        val pager = banner.viewPager2.getChildAt(0) as RecyclerView
        Screens.idleUntil { banner.laidOut(); pager.childCount > 0 }
        Screens.idleUntil { activity.findViewById<RecyclerView>(R.id.rv_phone_work).adapter != null } // the practice list's load has come back too
        pager.getChildAt(0).performClick()
        val trial = W.started(activity)
        assertEquals(TrialActivity::class.java.name, trial.component!!.className)
        // The banner page must open the trial screen in its handle-trial mode.
        assertEquals(TrialActivity.TYPE_HANDLE_TRIAL, trial.getStringExtra("type"))
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    fun thePadPracticeShowsTheStatisticsAndItsTypesOpenTheirPages() {
        W.signIn(W.STUDENT)
        val activity = host(PracticeFragment.newInstance())
        val types = activity.findViewById<RecyclerView>(R.id.middle_menu_recyclerview)
        Screens.idleUntil(15) { types.adapter != null }
        val stat = home()["stat_info"].asJsonArray[0].asJsonObject
        // On the pad layout the student's statistic b appears in the right-hand menu list.
        assertNotNull(activity.findViewById<RecyclerView>(R.id.right_menu_recyclerview).rows(3).withText(stat["b"].asString))
        (types.rows(3).withText("练习报告")!!.parent as View).performClick()
        assertEquals(true, W.started(activity).getStringExtra("web_url")!!.endsWith("app/yzy/report.html"))
    }
}
