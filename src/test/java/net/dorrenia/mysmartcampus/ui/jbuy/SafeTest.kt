/*
 * A single Robolectric test walks SafeActivity through its controller in a fixed order. It waits
 * for the face status, taps face setup to get the failure toast, and tries to bind WeChat without
 * the app. It then writes wx_auth and pauses and resumes the controller so the screen takes the
 * value and binds, taps again to unbind, and opens the password and phone entries. Sign-out comes
 * last because it clears the token the earlier steps depend on.
 */
package net.dorrenia.mysmartcampus.ui.jbuy

import android.view.View
import android.widget.TextView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.face.SafeActivity
import net.dorrenia.mysmartcampus.main.MainActivity
import net.dorrenia.mysmartcampus.my.BindPhoneActivity
import net.dorrenia.mysmartcampus.my.ChangePwdActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

/** 账号与安全: face status and collection (no verification service here), WeChat bind and unbind, the other entries, sign-out. */
@RunWith(RobolectricTestRunner::class)
class SafeTest {

    @After
    fun tearDown() = Screens.close()

    @Test
    fun faceWeChatAndSignOut() {
        J.signIn("13900002001", "Teacher123") // has face info; not bound to WeChat
        val controller = Robolectric.buildActivity(SafeActivity::class.java).setup()
        val safe = controller.get()
        // Local helper that reads the text of a TextView on the safe screen by id.
        fun text(id: Int) = (safe.findViewById<View>(id) as TextView).text.toString()
        // The face status arrives after the screen is set up, so the test waits for 已设置.
        Screens.idleUntil { text(R.id.tv_face_status) == "已设置" }

        Screens.toastAfter("人脸信息采集失败！") { J.tap(safe.findViewById<View>(R.id.tv_set_face)) } // a token is issued; the stand-in's check never passes

        Screens.toastAfter("请先安装微信！") { J.tap(safe.findViewById<View>(R.id.tv_bind_vx)) }
        SPUtil.putString(J.app, "wx_auth", "j17-code") // what WXEntryActivity keeps from WeChat's answer
        // Pausing and resuming the controller runs the resume path again, where the screen reads
        // wx_auth; the next lines show it binds and then clears the key to "".
        controller.pause().resume()
        Screens.idleUntil { text(R.id.tv_bind_vx_status) == "解除绑定" }
        assertTrue(SPUtil.getBoolean(J.app, "is_bind_vx", false))
        assertEquals("", SPUtil.getString(J.app, "wx_auth"))
        // With the account bound, the same entry now unbinds.
        J.tap(safe.findViewById<View>(R.id.tv_bind_vx))
        Screens.idleUntil { text(R.id.tv_bind_vx_status) == "点击绑定" }
        assertFalse(SPUtil.getBoolean(J.app, "is_bind_vx", true))

        J.tap(safe.findViewById<View>(R.id.tv_change_pwd))
        assertEquals(ChangePwdActivity::class.java.name, J.started(safe).component!!.className)
        J.tap(safe.findViewById<View>(R.id.tv_bind_phone))
        assertEquals(BindPhoneActivity::class.java.name, J.started(safe).component!!.className)
        J.tap(safe.findViewById<View>(R.id.tv_signout))
        // latestDialog fails through !! if sign-out showed no dialog; 确定 confirms it.
        Screens.latestDialog()!!.click("确定")
        assertEquals(MainActivity::class.java.name, J.started(safe).component!!.className)
        // After sign-out the stored token is the empty string.
        assertEquals("", SPUtil.getString(J.app, "token"))
    }
}
