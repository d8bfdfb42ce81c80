/*
 * Robolectric test of LoginActivity under the xlarge-land qualifier, where the form uses the pad
 * layout's account and password fields and the pad_login button. The test first taps without the
 * privacy box and expects the agreement toast. It then ticks the box and logs in, and a success
 * finishes the screen, starts MainActivity and stores the class id and the user info JSON in
 * preferences.
 */
package net.dorrenia.mysmartcampus.ui.jlogin

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.main.MainActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.app
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.started
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.tap
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.target
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.tick
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.type
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The pad's login form: account, password, agreements; it goes to the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class PadLoginTest {

    @Before
    fun setUp() = Accounts.setUp()

    @Test
    fun aStudentLogsInToTheMainScreenAndTheAgreementsAreNeeded() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // type casts to EditText, so account_layout and password_layout must be EditText views in
        // the pad layout whatever their names.
        login.type(R.id.account_layout, "13900002003")
        login.type(R.id.password_layout, "Student123")
        Screens.toastAfter("请先查看并勾选协议！") { login.tap(R.id.pad_login) }
        login.tick(R.id.cb_privacy)
        // Same tap as before; only the ticked box differs.
        login.tap(R.id.pad_login)
        Screens.idleUntil { login.isFinishing }
        assertEquals(MainActivity::class.java.name, login.started().target())
        assertEquals("101", SPUtil.getString(app, "cm_id"))
        // user_info holds a JSON string, so the check looks for the exact quoted key and value
        // text.
        assertTrue(SPUtil.getString(app, "user_info").contains("\"user_name\":\"13900002003\""))
    }
}
