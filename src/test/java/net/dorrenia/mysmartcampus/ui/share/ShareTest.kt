/*
 * Tests ShareActivity for an agent and for a fresh account. The activity's mKHImageUrl and
 * mDLSImageUrl fields are read directly to tell when the posters have loaded and which style is
 * shown. Sharing is checked through the chooser Intent the activity starts. Saving is checked
 * through an Album installed just before the save, so the JPEG bytes written can be decoded. A
 * non-agent gets a registration dialog, whose buttons either open a WebActivity or close the
 * screen.
 */
package net.dorrenia.mysmartcampus.ui.share

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.order.Kit
import net.dorrenia.mysmartcampus.ui.share.activity.ShareActivity
import net.dorrenia.mysmartcampus.ui.share.activity.ShareHistoryActivity
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Share posters: both styles from the server, shared through the system chooser or saved; registration first for non-agents. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {

    @Before
    fun setUp() = Kit.setUp()

    @After
    fun tearDown() = Kit.tearDown()

    @Test
    fun anAgentSharesAndSavesThePostersOfBothStyles() {
        val agent = Kit.login("13800001003", "Agent1234")
        val share = Kit.open(ShareActivity::class.java)
        // mKHImageUrl turning non-null marks the poster urls as loaded.
        Kit.until { share.mKHImageUrl != null }
        assertTrue(share.mKHImageUrl!!.endsWith("kh-1.png") && share.mDLSImageUrl!!.endsWith("dls-1.png"))
        // The customer poster url must contain the agent's user_id after an S.
        assertTrue(share.mKHImageUrl!!.contains("S${agent.user_id}"))
        // Changing style must move the customer poster from style 1 to style 2.
        share.findViewById<View>(R.id.changeStyleLayout).performClick()
        Kit.until { share.mKHImageUrl!!.endsWith("kh-2.png") }
        Screens.snap(share, "share")

        share.findViewById<View>(R.id.shareWechatLayout).performClick()
        var chooser: Intent? = null
        // The chooser may start some time after the click, so the first non-null Intent is kept in
        // chooser.
        Kit.until { Kit.nextStarted()?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM) != null)

        share.findViewById<ViewGroup>(R.id.dslTabLayout).getChildAt(1).performClick()
        Kit.frames()
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.dlsImage).visibility)
        // Installed right before saving, so rows and images hold only what the save writes.
        val album = Album.install()
        Kit.toastAfter("保存成功") { share.findViewById<View>(R.id.saveLayout).performClick() }
        assertEquals(1, album.rows.size)
        // After the save the row's IS_PENDING must read "0", whether it was given on insert or
        // merged in by update.
        assertEquals("0", album.rows[0].getAsString(android.provider.MediaStore.MediaColumns.IS_PENDING))
        val saved = album.images[0].toByteArray()
        // The saved bytes must decode to a bitmap of non-zero width.
        assertTrue(android.graphics.BitmapFactory.decodeByteArray(saved, 0, saved.size).width > 0)

        share.window.decorView.withText("分享记录")!!.performClick()
        assertEquals(ShareHistoryActivity::class.java.name, Kit.nextStarted()!!.component!!.className)
    }

    @Test
    fun aNonAgentIsSentToRegisterOrLeaves() {
        Kit.loginFresh()
        val share = Kit.open(ShareActivity::class.java)
        Kit.until { share.mKHImageUrl != null }
        // Once the posters load, an account that is not an agent must see the registration dialog.
        val dialog = Screens.dialogWith("您还不是代理商，请先完成代理商登记")!!
        dialog.click("去登记")
        val web = Kit.nextStarted()!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The registration page's url must contain xxbbdj.
        assertTrue(web.getStringExtra("url")!!.contains("xxbbdj"))
        // Tapping share asks again with the same dialog, and cancelling it closes ShareActivity.
        share.findViewById<View>(R.id.shareWechatLayout).performClick()
        Screens.dialogWith("您还不是代理商，请先完成代理商登记")!!.click("取消")
        assertTrue(share.isFinishing)
    }
}
