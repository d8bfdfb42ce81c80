/*
 * Checks the "me" tab of MainActivity for the seed parent. The shared meTab helper logs in, builds
 * MainActivity, switches to the me tab and waits until the VIP icon shows the enabled image, which
 * marks the tab as loaded. The first test reads the header and copies the user id. It then clicks
 * every tile and row and checks the activity each one starts, with its extras. The second test
 * long-presses the avatar on a device where unresolvable activity starts throw, and expects
 * nothing to be started.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.ServiceInfo
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.alyz.AlyzMainActivity
import net.dorrenia.mysmartcampus.ui.main.MainActivity
import net.dorrenia.mysmartcampus.ui.order.AllServicesActivity
import net.dorrenia.mysmartcampus.ui.order.InvoiceListActivity
import net.dorrenia.mysmartcampus.ui.order.OrderListActivity
import net.dorrenia.mysmartcampus.ui.order.VipActivity
import net.dorrenia.mysmartcampus.ui.share.activity.ShareActivity
import net.dorrenia.mysmartcampus.ui.xxdj.InfoRegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The me tab of the seed parent 13800001001: header, VIP status, tiles, order rows and entries. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyFragmentTest {

    @Before
    fun setUp() {
        Accounts.setUp()
    }

    /** The "me" tab of a parent with VIP, loaded (its loading popup gone). */
    private fun meTab(): Pair<MainActivity, MyFragment> {
        // The login must come before the activity is built, because the tab is read right after
        // setup with no other step in between.
        Accounts.login("13800001001", "Parent123")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.setMenuSelect(R.id.menu_me)
        // single() fails if selecting the menu item attached no MyFragment or more than one.
        val me = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        // The drawable only gives its resource id through Robolectric's shadow; the switch to the
        // enabled VIP image is the sign that the user's services have arrived.
        Screens.idleUntil { shadowOf(me.mViewBind.vipStatusImg.drawable).createdFromResId == R.mipmap.my_vip_enable }
        return main to me
    }

    @Test
    fun theMeTabShowsTheUserAndItsVipStatusAndEveryRowOpensItsScreen() {
        val (main, me) = meTab()
        val v = me.mViewBind
        assertEquals("林晓雨", v.userNameTv.text.toString())
        assertEquals("用户ID:10001", v.userIdBtn.text.toString())
        Screens.toastAfter("用户ID复制成功") { v.userIdBtn.performClick() }
        // The clipboard holds only the digits, without the label prefix that the button shows.
        assertEquals("10001", (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        Screens.snap(main, "me")

        // Each call clicks the view and takes the next intent the activity started, so every click
        // is paired with its own intent; !! fails the test if the click started nothing.
        fun opens(view: View, screen: Class<*>) = shadowOf(main).run {
            view.performClick()
            nextStartedActivity!!.also { assertEquals(screen.name, it.component!!.className) }
        }
        // The suppression covers the unchecked cast to List<ServiceInfo> and the deprecated
        // single-argument getSerializableExtra.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val services = opens(v.vipStatusImg, AllServicesActivity::class.java).getSerializableExtra("serviceInfoList") as List<ServiceInfo>
        // Comparing as sets ignores order and any repeated ids.
        assertEquals(setOf("1", "101"), services.map { it.msp_id }.toSet())   // the expired 201 is left out
        // The three VIP tiles open the same VipActivity on pages 0, 1 and 2; the default of -1
        // makes a missing extra fail.
        listOf(v.dmxxLayout, v.wyxtLayout, v.tfsqLayout).forEachIndexed { i, tile ->
            assertEquals(i, opens(tile, VipActivity::class.java).getIntExtra("currentItem", -1))
        }
        // This tile passes a service id instead of a page index.
        assertEquals("2000", opens(v.AILayout, VipActivity::class.java).getStringExtra("mspId"))
        // The five order rows pass their position, 0 through 4, as the "index" extra.
        listOf(v.myOrderLayout, v.unPayLayout, v.hasPayLayout, v.hasSendLayout, v.hasReceiveLayout).forEachIndexed { i, row ->
            assertEquals(i, opens(row, OrderListActivity::class.java).getIntExtra("index", -1))
        }
        // These rows are checked only for the activity they start; their extras are not inspected.
        mapOf(v.goVipBtn to VipActivity::class.java, v.xxdjLayout to InfoRegisterActivity::class.java,
            v.myAppsLayout to MyAppActivity::class.java, v.studySituationLayout to AlyzMainActivity::class.java,
            v.myInvoiceLayout to InvoiceListActivity::class.java, v.settingLayout to SettingActivity::class.java,
            v.helpCenterLayout to HelpCenterActivity::class.java, v.shareLayout to ShareActivity::class.java,
            v.userHeadImg to UserInfoActivity::class.java).forEach { (row, screen) -> opens(row, screen) }
    }

    @Test
    fun aLongPressOnTheAvatarWithNoMusicAppInstalledStartsNothing() {
        val (main, me) = meTab()
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for any start
        // that no activity resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)   // nothing on the device handles musicstream://
        assertTrue(me.mViewBind.userHeadImg.performLongClick())   // consumed: the release is no click that opens UserInfoActivity
        // No intent was recorded, so the long press neither launched the music link nor fell
        // through to the avatar's click.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
