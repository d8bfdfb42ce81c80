/*
 * Robolectric tests of SplashActivity. splash stores the privacy flag and an account in
 * preferences, builds the launcher with an optional intent and waits until it finishes; the test
 * then reads which screen it started. A stored teacher leads to MainActivity, a parent to
 * ChildActivity and a refused password to LoginActivity. With the privacy flag false it goes to
 * login without waiting, and on a pad a token passed as usid takes the place of the stored
 * account.
 */
package net.dorrenia.mysmartcampus.ui.jlogin

import android.content.Intent
import cn.jpush.im.android.api.JMessageClient
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.main.MainActivity
import net.dorrenia.mysmartcampus.parent.child.ChildActivity
import net.dorrenia.mysmartcampus.splash.SplashActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.app
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.started
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.target
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Java half's launcher: logs in again with the stored account (or, on a pad, a passed session) and goes on. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Before
    fun setUp() = Accounts.setUp()

    private fun splash(name: String, password: String, intent: Intent? = null): SplashActivity {
        // privacy is set true here so the launcher tries the stored login instead of going
        // straight to login.
        SPUtil.putBoolean(app, "privacy", true)
        SPUtil.putString(app, "user_name", name)
        SPUtil.putString(app, "user_pwd", password)
        // A null intent makes Robolectric use a default launch intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        Screens.idleUntil { splash.isFinishing }
        return splash
    }

    @Test
    fun theStoredAccountLogsInToTheMainScreenAndIm() {
        val splash = splash("13900002001", "Teacher123")
        assertEquals(MainActivity::class.java.name, splash.started().target())
        assertTrue(SPUtil.getString(app, "token").isNotEmpty())
        // sm_id 1 is stored by the launcher's login.
        assertEquals("1", SPUtil.getString(app, "sm_id"))
        Screens.idleUntil { JMessageClient.getMyInfo()?.userName == "13900002001" }
    }

    @Test
    fun aParentGoesToTheChildListAndARefusalBackToLogin() {
        assertEquals(ChildActivity::class.java.name, splash("13800001001", "Parent123").started().target())
        lateinit var refused: SplashActivity
        // lateinit lets the activity built inside the toast block be used after it.
        Screens.toastAfter("账号或密码错误") { refused = splash("13900002001", "Wrong999") }
        assertEquals(LoginActivity::class.java.name, refused.started().target())
    }

    @Test
    fun withoutTheAgreementsItGoesStraightToLogin() {
        SPUtil.putBoolean(app, "privacy", false)
        // There is no waiting: with privacy false, LoginActivity is already started once set-up
        // returns.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, splash.started().target())
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun aPadLogsInWithThePassedSession() {
        // A real token is first fetched by a direct login for 13900002003. It is then handed to
        // the launcher as the usid extra, with empty stored name and password.
        val token = Accounts.post("user/main/login", "user_name" to "13900002003", "user_password" to "Student123", "sm_id" to "0")
            .getAsJsonObject("data")["token"].asString
        val splash = splash("", "", Intent(app, SplashActivity::class.java).putExtra("usid", token))
        assertEquals(MainActivity::class.java.name, splash.started().target())
        // 76 can only come from the passed token's session, since no account was stored.
        assertEquals("76", SPUtil.getString(app, "role_id"))
    }
}
