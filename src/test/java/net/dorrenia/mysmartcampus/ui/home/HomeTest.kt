package net.dorrenia.mysmartcampus.ui.home

import android.widget.TextView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FiveTeach
import net.dorrenia.mysmartcampus.data.Grade
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.chat.AIChatActivity
import net.dorrenia.mysmartcampus.ui.familyTeach.FamilyTeachDetailActivity
import net.dorrenia.mysmartcampus.ui.familyTeach.FamilyTeachListActivity
import net.dorrenia.mysmartcampus.ui.fiveTeach.FiveTeachDetailActivity
import net.dorrenia.mysmartcampus.ui.fiveTeach.FiveTeachSearchActivity
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.ui.main.MainActivity
import net.dorrenia.mysmartcampus.ui.main.MainActivityTest
import net.dorrenia.mysmartcampus.ui.upScore.UpScoreFragment
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home tab: grade, hot list, parent videos, tiles and search; the grade chooser when none is stored. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() {
        Users.setUp()
        Users.login("13800001001", "Parent123")
    }

    /**
     * single() throws unless exactly one HomeFragment is attached.
     */
    private fun MainActivity.home() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    @Test
    fun homeShowsTheGradeAndListsAndItsEntriesOpenTheirScreens() {
        CacheUtil.setGrade(Grade(3, 3, "三年级"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.home().mViewBind
        assertEquals("三年级", home.gradeNameTv.text.toString())
        // Four hot videos and three parent videos are expected before anything is tapped.
        Screens.idleUntil { home.hotVideoRecyclerView.adapter!!.itemCount == 4 && home.parentVideoRecyclerView.adapter!!.itemCount == 3 }
        MainActivityTest.startUpAnswered(main)
        // Discarded so that each following single() sees only the start caused by its own click.
        Users.started()
        // The scroll lets position 0 have a bound view holder before
        // findViewHolderForAdapterPosition reads it.
        Users.scrollTo(home.hotVideoRecyclerView, 0)
        val card = home.hotVideoRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(card.findViewById<TextView>(R.id.authorTv).text.endsWith("老师"))
        // The time must read as a four-digit year starting with 20, month and day, then hours and
        // minutes.
        assertTrue(card.findViewById<TextView>(R.id.timeTv).text.matches(Regex("20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d")))

        Users.clickItem(home.hotVideoRecyclerView, 0)
        val hot = Users.started().single()
        assertEquals(FiveTeachDetailActivity::class.java.name, hot.component!!.className)
        assertTrue((hot.getSerializableExtra("fiveTeach") as FiveTeach).kzy_zymc.isNotEmpty())
        Users.clickItem(home.parentVideoRecyclerView, 0)
        val family = Users.started().single()
        assertEquals(FamilyTeachDetailActivity::class.java.name, family.component!!.className)
        // The first parent video opens family-teach detail by id rather than by a serialized
        // object.
        assertEquals("7001", family.getStringExtra("id"))

        home.familyTeachMoreLayout.performClick()
        home.searchLayout.performClick()
        home.aiTeachImg.performClick()
        // These three clicks start exactly these three activities, in click order.
        assertEquals(listOf(FamilyTeachListActivity::class.java.name, FiveTeachSearchActivity::class.java.name, AIChatActivity::class.java.name),
            Users.startedClass())
        home.fiveTeachImg.performClick()
        // The five-teach tile selects pager page 2 and the up-score tile page 1; neither starts an
        // activity.
        assertEquals(2, main.mViewBind.viewPager.currentItem)
        home.upscoreImg.performClick()
        assertEquals(1, main.mViewBind.viewPager.currentItem)

        home.fzdImg.performClick()
        // The dialog comes up only after a wait, so it is polled for.
        Screens.idleUntil { Screens.dialogWith("知道了") != null }
        Screens.dialogWith("知道了")!!.click("知道了")
        var deepLink: String? = null
        Screens.idleUntil { Users.started().mapNotNull { it.dataString }.firstOrNull { it.startsWith("fzd://") }?.also { deepLink = it } != null }
        // Only this fixed prefix is checked; whatever follows fzd- is left open.
        assertTrue(deepLink!!.startsWith("fzd://platfromapi/startapp?type=1&data=fzd-"))
    }

    @Test
    fun withNoGradeStoredTheChooserOpensAndChoosingReloadsTheUpScoreSubjects() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivityTest.startUpAnswered(main)
        Screens.idleUntil { Screens.dialogWith("选择年级") != null }
        val dialog = Screens.dialogWith("选择年级")!!
        val upScore = main.supportFragmentManager.fragments.filterIsInstance<UpScoreFragment>().single()
        // Before a grade is chosen, the up-score tab holds no subjects.
        assertEquals(0, upScore.mViewBind.subjectRecyclerView.adapter!!.itemCount)

        // Confirming with no grade picked only shows the toast and keeps the dialog open.
        Screens.toastAfter("请先选择年级哦") { dialog.click("确定") }
        val grades = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        Users.clickItem(grades, 8) // 初中's header is at 7 (小学: header and six grades), then 七年级
        Thread.sleep(500) // the button ignores a repeat within 500 ms
        dialog.click("确定")
        // Confirming stores the chosen grade in the cache and relabels the home tab.
        assertEquals("七年级", CacheUtil.getGrade()!!.grade_name)
        assertEquals("七年级", main.home().mViewBind.gradeNameTv.text.toString())
        assertTrue(!dialog.isShowing)
        // The up-score tab reloads for the new grade, which yields seven subjects.
        Screens.idleUntil { upScore.mViewBind.subjectRecyclerView.adapter!!.itemCount == 7 }
        assertNull(Screens.dialogWith("选择年级"))
    }
}
