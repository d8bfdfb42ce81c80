package net.dorrenia.mysmartcampus.ui.main

import android.view.View
import com.google.gson.JsonObject
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.Grade
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.ui.my.dialog.UpdateDialog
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
        Users.setUp()
        CacheUtil.setGrade(Grade(3, 3, "三年级"))
    }

    private fun open(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun theTabsSwitchAndBackReturnsHomeThenLeavesOnTheSecondPress() {
        Users.login("13800001001", "Parent123")
        val main = open().get()
        val pager = main.mViewBind.viewPager
        for ((item, page) in listOf(R.id.menu_tf to 1, R.id.menu_wy to 2, R.id.menu_me to 3)) {
            main.mViewBind.navigationView.selectedItemId = item
            assertEquals(page, pager.currentItem)
        }
        assertNotNull(main.mViewBind.navigationView.menu.findItem(R.id.menu_fzd))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        main.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertEquals(R.id.menu_home, main.mViewBind.navigationView.selectedItemId)
        main.onBackPressed()
        assertEquals("请再次点击退出！", Screens.latestToastText())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aGuestIsAskedToLogInForMeAndATestAccountHasNoFzdItem() {
        Users.login("13800000123", "Szbz13800000123")
        val main = open().get()
        main.mViewBind.navigationView.selectedItemId = R.id.menu_me
        assertEquals(0, main.mViewBind.viewPager.currentItem)
        Screens.latestDialog()!!.click("登录")
        assertEquals(listOf(LoginActivity::class.java.name), Users.startedClass())

        CacheUtil.setUserInfo(CacheUtil.getUserInfo()!!.apply { user_name = "test_account01" })
        assertNull(open().get().mViewBind.navigationView.menu.findItem(R.id.menu_fzd))
    }

    @Test
    fun theGuideShowsOnceItsPagesAdvanceAndSkipClosesIt() {
        Users.login("13800001001", "Parent123")
        CacheUtil.setShowGuide(true)
        val main = open().get()
        val guide = main.mViewBind.guideViewPager
        assertEquals(View.VISIBLE, guide.visibility)
        assertEquals(18, guide.adapter!!.itemCount)
        val first = main.supportFragmentManager.fragments.filterIsInstance<GuideFragment>().first { it.isResumed }
        first.mViewBind.image.performClick()
        assertEquals(1, guide.currentItem)
        guide.setCurrentItem(0, false)
        Screens.idleUntil { main.supportFragmentManager.fragments.filterIsInstance<GuideFragment>().any { it.isResumed && it.mViewBind.skipBtn.visibility == View.VISIBLE } }
        main.supportFragmentManager.fragments.filterIsInstance<GuideFragment>().first { it.isResumed }.mViewBind.skipBtn.performClick()
        assertEquals(View.GONE, guide.visibility)
        assertEquals(View.GONE, open().get().mViewBind.guideViewPager.visibility)
    }

    @Test
    fun theUpdateDialogShowsOnlyForANewerVersionWithAutoUpdateOn() {
        Users.login("13800001001", "Parent123")
        open().get().checkedForUpdate()
        assertNull(Users.dialogWith("立即更新"))

        withServerVersion("521", "5.2.1") {
            CacheUtil.setAutoUpdate(false)
            open().get().checkedForUpdate()
            assertNull(Users.dialogWith("立即更新"))

            CacheUtil.setAutoUpdate(true)
            open()
            Screens.idleUntil { Users.dialogWith("立即更新") != null }
            val dialog = Users.dialogWith("立即更新")!!
            assertTrue(dialog.findViewById<android.widget.TextView>(R.id.contentTv).text.contains("修复若干已知问题"))
            dialog.click("暂不更新")
            assertFalse(dialog.isShowing)
        }
    }

    private fun MainActivity.checkedForUpdate() = Screens.idleUntil { mUpDateViewModel.updateResponse.value != null }

    companion object {
        /** Publishes another version on the backend replacement for the block (its update check answers from it). */
        fun withServerVersion(version: String, number: String, block: () -> Unit) {
            val field = Backend::class.java.getDeclaredField("seed").apply { isAccessible = true }
            val app = (field.get(Screens.backend) as JsonObject).getAsJsonObject("app")
            val saved = app.deepCopy()
            app.addProperty("version", version)
            app.addProperty("version_num", number)
            app.addProperty("url", Screens.backend.url() + "download/app-$number.apk")
            try { block() } finally { saved.entrySet().forEach { app.add(it.key, it.value) } }
        }
    }
}
