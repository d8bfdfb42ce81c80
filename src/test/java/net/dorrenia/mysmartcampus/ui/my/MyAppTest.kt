package net.dorrenia.mysmartcampus.ui.my

import android.widget.TextView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.order.VipActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** My apps: the list, the FZD app opened with a token from the FZD server, its checks, and the download offer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyAppTest {

    @Before
    fun setUp() = Accounts.setUp()

    private fun openApps(phone: String, password: String): MyAppActivity {
        Accounts.login(phone, password)
        val a = Robolectric.buildActivity(MyAppActivity::class.java).setup().get()
        // For these accounts the list holds three apps once the server has answered.
        Screens.idleUntil { a.mViewBind.recyclerView.adapter!!.itemCount == 3 }
        return a
    }

    private fun tap(a: MyAppActivity, position: Int) = a.mViewBind.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    private fun waitForDialog(text: String) = Screens.idleUntil { Screens.latestDialog()?.window?.decorView?.withText(text) != null }

    @Test
    fun fzdChecksTheServiceGetsATokenFromTheFzdServerAndOpensTheApp() {
        val a = openApps("13800001001", "Parent123")
        assertEquals("动漫学习", a.mViewBind.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.appNameTv).text)
        tap(a, 0)
        waitForDialog("动漫学习资源需客服联系通知您后可用")   // bought and registered: told once, then straight on
        Screens.latestDialog()!!.click("知道了")
        var link: String? = null
        // The link is only started after the token arrives from the FZD server, so the test polls
        // and keeps the link's text.
        Screens.idleUntil { shadowOf(a).nextStartedActivity?.dataString?.also { link = it } != null }
        // The data must be "fzd-" followed by 32 lowercase hex digits, and the tip flag is now
        // set.
        assertTrue(link!!, link!!.matches(Regex("fzd://platfromapi/startapp\\?type=1&data=fzd-[0-9a-f]{32}")))
        assertTrue(CacheUtil.isFzdShowTip())

        tap(a, 1)
        // The second app's link carries the user's cached token as a query parameter.
        assertTrue(shadowOf(a).nextStartedActivity.dataString!!.contains("&token=${CacheUtil.getToken()}&"))
    }

    @Test
    fun withoutTheServiceTheUserIsSentToBuyIt() {
        val a = openApps("13800001002", "Student123")
        tap(a, 0)
        waitForDialog("您还未购买动漫学习，请先购买后再使用")
        Screens.latestDialog()!!.click("去购买")
        val buy = shadowOf(a).nextStartedActivity
        assertEquals(VipActivity::class.java.name, buy.component!!.className)
        // The buy screen opens with mspId "1".
        assertEquals("1", buy.getStringExtra("mspId"))
    }

    @Test
    fun aMissingAppIsOfferedForDownload() {
        val a = openApps("13800001001", "Parent123")
        // Setting the tip flag, as the first test leaves it, skips the notice, so the tap goes
        // straight to the launch.
        CacheUtil.setFzdShowTip(true)
        // checkActivities(true) makes starting an Intent that no activity resolves throw, which is
        // what triggers the download offer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)   // nothing on the device handles fzd://
        tap(a, 0)
        waitForDialog("您还未安装动漫学习，是否下载安装？")
        Screens.latestDialog()!!.click("下载")
        // The download dialog is looked up among all shown dialogs by its text, because it may not
        // be the latest one.
        val download = ShadowDialog.getShownDialogs().lastOrNull { it.window!!.decorView.withText("下载安装完成后，无需在新应用内重新注册，从此界面点击图标即可进入使用") != null }
        assertTrue(download != null)
        Screens.idleUntil { !download!!.isShowing }   // the download has ended, so none of it lands in the next test
    }
}
