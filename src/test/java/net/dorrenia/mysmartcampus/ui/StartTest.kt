/*
 * Robolectric tests of the splash screen's two paths. A fresh install shows the consent dialog,
 * and an accepted or declined consent decides what follows. A stored user is signed in against the
 * backend replacement. Each test builds SplashActivity, then watches the application's started
 * intents to see whether the main screen or the login screen came next. Built-in screens are drawn
 * natively so that snapshots can be saved.
 */
package net.dorrenia.mysmartcampus.ui

import net.dorrenia.mysmartcampus.ui.Screens
import android.content.Intent
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.ui.main.MainActivity
import net.dorrenia.mysmartcampus.ui.main.MainActivityTest
import net.dorrenia.mysmartcampus.ui.splash.SplashActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The program's start: consent, then the login screen or the silent login. Also the README's start command. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Before
    fun setUp() {
        // The backend address must be set before any client is built, so both API singletons'
        // services are cleared right after it.
        Screens.useBackend()
        NetworkApi.INSTANCE.clearApiService()
        NetworkUcApi.INSTANCE.clearApiService()
    }

    /**
     * Robolectric hands each started intent out once, so every call consumes the intent it
     * returns.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The next screen the splash screen opens: the main or the login screen. */
    private fun startedBySplash(): Intent? = generateSequence { nextStarted() }
        .firstOrNull { it.component?.className == MainActivity::class.java.name || it.component?.className == LoginActivity::class.java.name }

    /**
     * The consent dialog is found by its title, since a loading dialog may be the latest one.
     */
    private fun privacyDialog() = Screens.dialogWith("用户协议与隐私政策")

    @Test
    fun firstRunAsksConsentAndAgreeingOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Screens.snap(splash, "1-privacy")
        val dialog = privacyDialog()!!
        dialog.findViewById<android.view.View>(R.id.agreeBtn).performClick()
        // Wait until consent is stored, because the splash screen moves on only after that.
        Screens.idleUntil { CacheUtil.isAgreePrivacy() }
        // startedBySplash skips intents for other screens and stops at the first main or login
        // intent.
        assertEquals(LoginActivity::class.java.name, startedBySplash()?.component?.className)
        // A started intent is not launched under Robolectric, so the login screen is built here
        // for its snapshot.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        Screens.snap(login, "2-login")
    }

    @Test
    fun disagreeingShowsTheReminderThenTheDialogAgain() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Declining shows a reminder dialog whose button brings the consent dialog back. Consent
        // stays unset throughout.
        privacyDialog()!!.findViewById<android.view.View>(R.id.disagreeBtn).performClick()
        val reminder = Screens.dialogWith("下一步")
        assertNotNull(reminder)
        reminder!!.click("下一步")
        assertNotNull(privacyDialog()!!.findViewById(R.id.agreeBtn))
        assertFalse(CacheUtil.isAgreePrivacy())
    }

    @Test
    fun silentLoginOpensMainWhenTheBackendAcceptsTheStoredUser() {
        // storeUser also records consent, so no dialog interrupts the silent login.
        Screens.storeUser("13800001001", "Parent123")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var started: Intent? = null
        // The intent is captured inside the wait, because reading it consumes it.
        Screens.idleUntil { startedBySplash()?.also { started = it } != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        // A token is stored only once the backend has accepted the stored password.
        assertTrue(CacheUtil.getToken()!!.isNotEmpty())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivityTest.startUpAnswered(main)
        Screens.snap(main, "3-main")
    }

    @Test
    fun silentLoginWithARefusedPasswordOpensLoginWithTheServersMessage() {
        Screens.storeUser("13800001001", "wrong-password")
        // Starting the splash screen is the step, so only toasts shown since it began count as the
        // server's message.
        Screens.toastAfter("账号或密码错误") { Robolectric.buildActivity(SplashActivity::class.java).setup() }
        var started: Intent? = null
        Screens.idleUntil { startedBySplash()?.also { started = it } != null }
        assertEquals(LoginActivity::class.java.name, started!!.component!!.className)
    }
}
