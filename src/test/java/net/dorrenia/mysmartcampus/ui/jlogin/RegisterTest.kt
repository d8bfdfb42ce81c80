/*
 * Robolectric tests of the parent RegisterActivity, opened with the intent the login screen starts
 * from its register link. Each test types a random phone, asks for a code and waits for the
 * countdown, then fills in both passwords, the code and the privacy box before tapping submit. A
 * success finishes the screen and stores name and password in preferences. Accounts.loginCode
 * checks on the server whether an account exists for a number.
 */
package net.dorrenia.mysmartcampus.ui.jlogin

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.parent.register.RegisterActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.app
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.started
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.tap
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.tick
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.type
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Backend

/** A parent registers from the phone login: phone, SMS code, the password twice, the agreement. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    @Before
    fun setUp() = Accounts.setUp()

    @Test
    fun aParentRegistersWithTheSmsCodeAndTheAccountIsStored() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tap(R.id.tv_phone_register)
        // The login screen's own started intent is passed in, so the register screen gets its real
        // extras.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, login.started()).setup().get()
        val phone = "1397" + (1000000..9999999).random()
        register.type(R.id.et_phone_login_name, phone)
        register.tap(R.id.tv_phone_send_code)
        // The countdown label shows that the code request for this phone went out.
        Screens.idleUntil { register.findViewById<android.widget.TextView>(R.id.tv_phone_send_code).text.endsWith("秒后重新获取") }
        register.type(R.id.et_phone_login_pwd, "Parent1234")
        register.type(R.id.et_phone_login_pwd_again, "Parent1234")
        // A wrong code is typed first, with every other field already valid, so only the code can
        // be refused.
        register.type(R.id.et_phone_login_code, "000000")
        register.tick(R.id.cb_privacy)
        Screens.toastAfter("验证码不正确！") { register.tap(R.id.btn_phone_login) }
        // The same screen then takes the code the backend sent to this phone.
        register.type(R.id.et_phone_login_code, Backend.lastSmsCode(phone))
        register.tap(R.id.btn_phone_login)
        Screens.idleUntil { register.isFinishing }
        assertEquals(phone, SPUtil.getString(app, "user_name"))
        // The plain password is stored under user_pwd, the key SplashTest fills before the
        // launcher logs in again.
        assertEquals("Parent1234", SPUtil.getString(app, "user_pwd"))
        assertEquals(1, Accounts.loginCode(phone, "Parent1234"))
    }

    @Test
    fun changingThePhoneAfterTheSmsCodeIsRefusedAndRegistersNeitherNumber() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tap(R.id.tv_phone_register)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, login.started()).setup().get()
        // The two numbers share their last seven digits and differ only in the fourth digit, e.g.
        // 13971234567 and 13981234567.
        val digits = (1000000..9999999).random()
        val first = "1397$digits"
        val second = "1398$digits"
        register.type(R.id.et_phone_login_name, first)
        register.tap(R.id.tv_phone_send_code)
        Screens.idleUntil { register.findViewById<android.widget.TextView>(R.id.tv_phone_send_code).text.endsWith("秒后重新获取") }
        // The phone is changed only after the code went to the first number.
        register.type(R.id.et_phone_login_name, second)
        register.type(R.id.et_phone_login_pwd, "Parent1234")
        register.type(R.id.et_phone_login_pwd_again, "Parent1234")
        // The code is the one really sent to the first number, so only the changed phone can cause
        // the refusal.
        register.type(R.id.et_phone_login_code, Backend.lastSmsCode(first))
        register.tick(R.id.cb_privacy)
        Screens.toastAfter("手机号已更改，请重新获取验证码！") { register.tap(R.id.btn_phone_login) }
        // The screen stays open, and neither number logs in with the password, so no account was
        // made for either.
        assertFalse(register.isFinishing)
        assertNotEquals(1, Accounts.loginCode(first, "Parent1234"))
        assertNotEquals(1, Accounts.loginCode(second, "Parent1234"))
    }
}
