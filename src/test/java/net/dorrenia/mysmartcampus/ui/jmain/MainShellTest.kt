/*
 * Robolectric tests of MainActivity, each opened from the intent a real sign-in starts, after
 * J.setUp and closed by Screens.close. menu reads the bottom navigation titles and J.pages reads
 * the fragment classes of the view pager, so the tabs are checked both as shown and as built. The
 * other tests read JPush's static fields by reflection and walk through the parent's child list,
 * the double back press, the forced-logout countdown, the pad layout and the update download up to
 * the install intent.
 */
package net.dorrenia.mysmartcampus.ui.jmain

import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.main.MainActivity
import net.dorrenia.mysmartcampus.my.ChangePwdActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.app.Classroom
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import androidx.viewpager.widget.ViewPager
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.ui.main.MainActivityTest

/** The main shell the login opens: tabs by role and purchases, JPush alias and tags, the safety tips. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Before
    fun setUp() = J.setUp()

    @After
    fun tearDown() = Screens.close()

    /**
     * Titles are read in menu order, from index 0 to size minus 1.
     */
    private fun menu(main: MainActivity) = main.findViewById<BottomNavigationView>(R.id.bnv_main).menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }

    @Test
    fun aStudentWithLiveAndHomeworkGetsFiveTabsPushTagsAndTheSafetyTips() {
        val main = J.open<MainActivity>(J.signIn("13900002003", "Student123")) // has bought 直播 and 作业
        assertEquals(listOf("PhoneHomeFragment", "PhoneLiveFragment", "PhoneWorkFragment", "PhoneCourseFragment", "PhoneMyFragment"), J.pages(main))
        assertEquals(listOf("首页", "直播", "作业", "课程", "我的"), menu(main))

        // Reads every declared field of JPushInterface with a null receiver, which works only for
        // static fields. The alias and tags are then looked up by field name.
        val pushed = JPushInterface::class.java.declaredFields.associate { f -> f.isAccessible = true; f.name to f.get(null) }
        assertEquals("20003", pushed["alias"])
        // Each tag is a key joined to its value, here cm_id 101 and sm_id 1.
        assertEquals(setOf("cm_id_101", "sm_id_1"), pushed["tags"])

        // The safety tips are taken from the newest dialog right after opening, without waiting.
        val tips = Screens.latestDialog()!!
        assertTrue(tips.findViewById<TextView>(R.id.tv_tip_content).text.contains("尚未设置人脸信息"))
        tips.click("去修改")
        // The tip's button opens ChangePwdActivity.
        assertEquals(ChangePwdActivity::class.java.name, J.started(main).component!!.className)
    }

    @Test
    fun theTabsFollowWhatTheAccountBoughtAndStillHolds() {
        assertEquals(listOf("首页", "作业", "我的"), menu(J.open(J.signIn("13900002001", "Teacher123")))) // 作业 only
        assertEquals(listOf("首页", "我的"), menu(J.open(J.signIn("13900002002", "Master123")))) // 直播 ran out
    }

    @Test
    fun aParentChoosesAChildAndGetsTheParentTabs() {
        val intent = J.signIn("13800001001", "Parent123")
        val child = J.open<net.dorrenia.mysmartcampus.parent.child.ChildActivity>(intent)
        val list = child.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_child)
        // rows is a member extension of Classroom, so it is only callable inside with(Classroom);
        // the row is taken as child 0 below.
        with(Classroom) { list.rows(1) }
        list.getChildAt(0).findViewById<android.view.View>(R.id.btn_select_child).performClick()
        val main = J.open<MainActivity>(J.started(child))
        // Selecting the child stores its user id before the main shell opens.
        assertEquals("10002", SPUtil.getString(J.app, "child_user_id"))
        // A parent gets three pages, the middle one a WebFragment titled 消息.
        assertEquals(listOf("PhoneParentHomeFragment", "WebFragment", "PhoneMyFragment"), J.pages(main))
        assertEquals(listOf("首页", "消息", "我的"), menu(main))
    }

    @Test
    fun backMustBePressedTwiceToLeave() {
        val main = J.open<MainActivity>(J.signIn("13900002003", "Student123"))
        // Advances the main looper's clock by five seconds before the first back press.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        // The first press only shows the toast and leaves the shell open; a second press right
        // after finishes it.
        Screens.toastAfter("请再次点击退出！") { main.onBackPressed() }
        assertTrue(!main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aLogoutMessageCountsDownThenReturnsToLogin() {
        val shell = J.start<MainActivity>(J.signIn("13900002003", "Student123"))
        val main = shell.get()
        // logout starts an intent, and handing it to newIntent delivers the message to the running
        // shell.
        net.dorrenia.mysmartcampus.util.LogoutUtil.logout(main, "账号已在其他设备登录")
        shell.newIntent(shadowOf(main).nextStartedActivity)
        val alert = Screens.latestDialog()!!
        assertEquals("账号已在其他设备登录", alert.findViewById<TextView>(R.id.tv_alert_base_content).text.toString())
        val yes = alert.findViewById<TextView>(R.id.tv_alert_base_yes)
        // The yes button counts down in its label. By the time it reads 4 the token is already
        // empty.
        Screens.idleUntil { yes.text.toString() == "确定（4）" }
        assertEquals("", SPUtil.getString(J.app, "token"))
        // Waits, with a limit of 8, for the screen started when the countdown runs out.
        Screens.idleUntil(8) { shadowOf(main).peekNextStartedActivity() != null }
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Defaulting to true makes the check fail unless forget_pwd is present and false.
        assertEquals(false, login.getBooleanExtra("forget_pwd", true))
        assertTrue(main.isFinishing)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun aPadShowsThePadTabsAndTheHomeFollowsThem() {
        val main = J.open<MainActivity>(J.signIn("13900002004", "Student456")) // has bought 直播
        assertEquals(listOf("HomeFragment", "LiveFragment", "CourseFragment", "MyFragment"), J.pages(main))
        assertEquals(listOf("首页", "直播", "课程", "我的"), menu(main))
        // For this account the pad home shows the live area and hides tongji_layout.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cl_home_live).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tongji_layout).visibility)
        main.findViewById<View>(R.id.item_live_my).performClick()
        // Clicking item_live_my moves the pager to index 3, the fourth page in the list checked
        // above.
        assertEquals(3, main.findViewById<ViewPager>(R.id.vp_main).currentItem)
        // Called last, so the tabs' delayed loads end inside this test.
        J.padTabsShown(main)
    }

    @Test
    fun aNewerVersionOffersTheUpdateWhichDownloadsAndInstalls() = MainActivityTest.withServerVersion("521", "5.2.1") {
        val main = J.open<MainActivity>(J.signIn("13900002003", "Student123"))
        Screens.idleUntil { Screens.dialogWith("5.2.1") != null }
        // The remote version code is stored as an int.
        assertEquals(521, SPUtil.getInt(J.app, "remote_version", 0))
        val dialog = Screens.dialogWith("5.2.1")!!
        // Allows package installs and registers an activity for ACTION_VIEW of the APK MIME type,
        // so the install intent can resolve.
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        val installer = ComponentName("installer", "installer.Install")
        shadowOf(main.packageManager).addActivityIfNotPresent(installer)
        shadowOf(main.packageManager).addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        dialog.findViewById<View>(R.id.dpb_update).performClick()
        var install: Intent? = null
        // Other started intents are skipped. Once a VIEW intent is found, the elvis keeps it in
        // later rounds that find nothing.
        Screens.idleUntil { install = shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: install; install != null }
        // The APK is offered through a URI whose authority is the app's package name and whose
        // path ends in apk/app-5.2.1.apk.
        assertEquals("net.dorrenia.mysmartcampus", install!!.data!!.authority)
        assertTrue(install!!.data!!.path!!.endsWith("/apk/app-5.2.1.apk"))
    }
}
