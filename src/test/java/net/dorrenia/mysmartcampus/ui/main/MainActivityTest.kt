/*
 * Drives MainActivity under Robolectric against the backend replacement. Each test logs a user in,
 * builds the activity and waits with startUpAnswered until every start-up reply has arrived before
 * it asserts. That wait keeps a late reply from landing in another step or in the next test. The
 * tests cover bottom-menu paging and the two-press exit, the guest's redirect from "me" to login,
 * the test account's menu without menu_fzd, the one-time guide pager and the update dialog.
 * withServerVersion edits the backend's seed JSON in place for one block and writes the saved
 * fields back afterwards.
 */
package net.dorrenia.mysmartcampus.ui.main

import android.view.View
import com.google.gson.JsonObject
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.Grade
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.fiveTeach.FiveTeachFragment
import net.dorrenia.mysmartcampus.ui.home.HomeFragment
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.ui.my.MyFragment
import net.dorrenia.mysmartcampus.ui.my.dialog.UpdateDialog
import net.dorrenia.mysmartcampus.ui.upScore.UpScoreFragment
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import server.Backend
import java.time.Duration

/** The main shell: tabs, back, the guest's "me", the first-run guide, the update check at start. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // Every test starts from Users' reset state with the third grade already cached, before
        // any screen is built.
        Users.setUp()
        CacheUtil.setGrade(Grade(3, 3, "三年级"))
    }

    /**
     * setup() takes the activity through create, start and resume, so each call yields a fresh,
     * visible MainActivity that reads the cache as it stands at that moment.
     */
    private fun open(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun theTabsSwitchAndBackReturnsHomeThenLeavesOnTheSecondPress() {
        Users.login("13800001001", "Parent123")
        val main = open().get()
        startUpAnswered(main)
        val pager = main.mViewBind.viewPager
        // Selecting a bottom-menu item must move the pager at once to its paired page, which is 1,
        // 2 or 3 for the three items other than home.
        for ((item, page) in listOf(R.id.menu_tf to 1, R.id.menu_wy to 2, R.id.menu_me to 3)) {
            main.mViewBind.navigationView.selectedItemId = item
            assertEquals(page, pager.currentItem)
        }
        // the "me" tab asks for the bought services each time it shows
        val me = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        // The "me" tab's service request must have left Loading before the back presses, or its
        // reply could arrive mid-test.
        Screens.idleUntil { me.mViewModel.allServiceResponse.value.let { it != null && it !is ResultState.Loading } }
        // An ordinary parent account keeps the menu_fzd item, unlike the renamed test account in
        // the next test.
        assertNotNull(main.mViewBind.navigationView.menu.findItem(R.id.menu_fzd))
        // Moves Robolectric's clock on ten seconds, so the back presses that follow are timed well
        // after the activity's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        // From a page other than home, back returns the pager to page 0 and reselects the home
        // item without finishing.
        main.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertEquals(R.id.menu_home, main.mViewBind.navigationView.selectedItemId)
        // On home, the first press only shows the toast; the press after it finishes the activity.
        Screens.toastAfter("请再次点击退出！") { main.onBackPressed() }
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aGuestIsAskedToLogInForMeAndATestAccountHasNoFzdItem() {
        // For this account, choosing "me" leaves the pager on home and instead shows a dialog
        // whose "登录" button starts LoginActivity.
        Users.login("13800000123", "Szbz13800000123")
        val main = open().get()
        startUpAnswered(main)
        main.mViewBind.navigationView.selectedItemId = R.id.menu_me
        assertEquals(0, main.mViewBind.viewPager.currentItem)
        Screens.dialogWith("请先登录后使用")!!.click("登录")
        assertEquals(listOf(LoginActivity::class.java.name), Users.startedClass())

        // Renames the cached user to test_account01 and builds a second screen, whose menu is
        // built without menu_fzd.
        CacheUtil.setUserInfo(CacheUtil.getUserInfo()!!.apply { user_name = "test_account01" })
        val test = open().get()
        assertNull(test.mViewBind.navigationView.menu.findItem(R.id.menu_fzd))
        // The second screen's own start-up requests must also finish before the test ends.
        startUpAnswered(test)
    }

    @Test
    fun theGuideShowsOnceItsPagesAdvanceAndSkipClosesIt() {
        Users.login("13800001001", "Parent123")
        // The guide flag is turned on after login, so the guide pager shows over this screen.
        CacheUtil.setShowGuide(true)
        val main = open().get()
        startUpAnswered(main)
        val guide = main.mViewBind.guideViewPager
        assertEquals(View.VISIBLE, guide.visibility)
        // The guide has 18 pages, and tapping the first page's image advances the pager by one.
        assertEquals(18, guide.adapter!!.itemCount)
        val first = main.supportFragmentManager.fragments.filterIsInstance<GuideFragment>().first { it.isResumed }
        first.mViewBind.image.performClick()
        assertEquals(1, guide.currentItem)
        // Jumps back to page 0 without animation, then polls until a resumed GuideFragment shows
        // its skip button before pressing it.
        guide.setCurrentItem(0, false)
        Screens.idleUntil { main.supportFragmentManager.fragments.filterIsInstance<GuideFragment>().any { it.isResumed && it.mViewBind.skipBtn.visibility == View.VISIBLE } }
        main.supportFragmentManager.fragments.filterIsInstance<GuideFragment>().first { it.isResumed }.mViewBind.skipBtn.performClick()
        // Skip hides the whole pager, and a newly built screen keeps it hidden, so skipping is
        // remembered beyond this activity.
        assertEquals(View.GONE, guide.visibility)
        val again = open().get()
        assertEquals(View.GONE, again.mViewBind.guideViewPager.visibility)
        startUpAnswered(again)
    }

    @Test
    fun theUpdateDialogShowsOnlyForANewerVersionWithAutoUpdateOn() {
        Users.login("13800001001", "Parent123")
        startUpAnswered(open().get())
        // With the backend's own version, no update dialog appears.
        assertNull(Screens.dialogWith("立即更新"))

        // Inside the block, the update check reports version "521" with version_num "5.2.1".
        withServerVersion("521", "5.2.1") {
            // With auto-update off, even the newer version opens no dialog.
            CacheUtil.setAutoUpdate(false)
            startUpAnswered(open().get())
            assertNull(Screens.dialogWith("立即更新"))

            CacheUtil.setAutoUpdate(true)
            startUpAnswered(open().get())
            // The dialog only appears once the update reply has arrived, so the test polls for it.
            Screens.idleUntil { Screens.dialogWith("立即更新") != null }
            val dialog = Screens.dialogWith("立即更新")!!
            // The dialog's contentTv must carry the release-note text, and "暂不更新" must close the
            // dialog.
            assertTrue(dialog.findViewById<android.widget.TextView>(R.id.contentTv).text.contains("修复若干已知问题"))
            dialog.click("暂不更新")
            assertFalse(dialog.isShowing)
        }
    }

    companion object {
        /**
         * Waits until the main screen's start-up requests have answered: the update check, the app list, and the first
         * loads of the home tab (hot list, grades, family videos), the up-score tab (subjects) and the five-teach tab
         * (categories), so that no reply of them lands in a later step or in the next test.
         */
        fun startUpAnswered(main: MainActivity) = Screens.idleUntil {
            // The fragments are read again on every poll; singleOrNull gives null while a tab is
            // missing or duplicated, which keeps the condition false.
            val tabs = main.supportFragmentManager.fragments
            val home = tabs.filterIsInstance<HomeFragment>().singleOrNull()
            val upScore = tabs.filterIsInstance<UpScoreFragment>().singleOrNull()
            val fiveTeach = tabs.filterIsInstance<FiveTeachFragment>().singleOrNull()
            // All checks are joined with &&. The home tab counts only once its video list has
            // items, and the five-teach categories count only once they have left Loading.
            main.mUpDateViewModel.updateResponse.value != null && main.mMyAppViewModel.myAppsResponse.value != null &&
                main.mViewModel.homeHotResponse.value != null && main.mViewModel.gradeInfoResponse.value != null &&
                home != null && home.mViewBind.parentVideoRecyclerView.adapter!!.itemCount > 0 &&
                upScore != null && upScore.mViewModel.subjectInfoResponse.value != null &&
                fiveTeach != null && fiveTeach.mViewModel.categoryResponse.value.let { it != null && it !is ResultState.Loading }
        }

        /** Publishes another version on the backend replacement for the block (its update check answers from it). */
        fun withServerVersion(version: String, number: String, block: () -> Unit) {
            // Reads Backend's private seed field by reflection. The JSON object returned is the
            // one the backend answers from, so editing "app" changes its replies directly.
            val field = Backend::class.java.getDeclaredField("seed").apply { isAccessible = true }
            val app = (field.get(Screens.backend) as JsonObject).getAsJsonObject("app")
            // A deep copy is taken before the edits, and the finally block adds each saved key
            // back even if the block throws.
            val saved = app.deepCopy()
            app.addProperty("version", version)
            app.addProperty("version_num", number)
            // The download URL is built on the backend's own address, with the version number in
            // the file name.
            app.addProperty("url", Screens.backend.url() + "download/app-$number.apk")
            try { block() } finally { saved.entrySet().forEach { app.add(it.key, it.value) } }
        }
    }
}
