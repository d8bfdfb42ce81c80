/*
 * Robolectric tests of the login package's RegisterActivity and ForgetPwdActivity, both driven
 * through the same view ids for phone, password, code and the login button. askCode types a phone,
 * taps the code button and waits for its countdown; the test then reads the code the backend
 * issued for that phone. A successful submit finishes the activity, and Accounts.loginCode
 * confirms on the server that the new password works.
 */
package net.dorrenia.mysmartcampus.ui.jlogin

import android.app.Activity
import android.view.View
import android.widget.Button
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.login.ForgetPwdActivity
import net.dorrenia.mysmartcampus.login.RegisterActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.tap
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.type
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Backend

/** The older login group's register and reset screens (AbsLoginActivity over SmartApi), started by nobody today. */
@RunWith(RobolectricTestRunner::class)
class OldLoginScreensTest {

    @Before
    fun setUp() = Accounts.setUp()

    private fun Activity.askCode(phone: String) {
        type(R.id.et_login_phone, phone)
        tap(R.id.btn_login_code)
        // The countdown label is the only sign waited for that the code request went out.
        Screens.idleUntil { findViewById<Button>(R.id.btn_login_code).text.endsWith("秒后重新获取") }
    }

    @Test
    fun registersAStudentWithTheSmsCode() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // The register screen hides the old-password field.
        assertEquals(View.GONE, register.findViewById<View>(R.id.et_login_old_pwd).visibility)
        // This number uses the 1398 prefix, not newPhone's 1396, and it is not sent through
        // Accounts, so its code comes only from this screen's request.
        val phone = "1398" + (1000000..9999999).random()
        register.askCode(phone)
        register.type(R.id.et_login_pwd, "Pupil123")
        register.type(R.id.et_login_pwd_again, "Pupil123")
        register.type(R.id.et_login_code, Backend.lastSmsCode(phone))
        register.tap(R.id.btn_login)
        Screens.idleUntil { register.isFinishing }
        // The registered phone goes back to the caller as the account extra of the result intent.
        assertEquals(phone, shadowOf(register).resultIntent.getStringExtra("account"))
        assertEquals(1, Accounts.loginCode(phone, "Pupil123"))
    }

    @Test
    fun resetsThePasswordWithTheSmsCode() {
        val student = Accounts.newStudent()
        val forget = Robolectric.buildActivity(ForgetPwdActivity::class.java).setup().get()
        forget.askCode(student)
        forget.type(R.id.et_login_pwd, "Renewed123")
        forget.type(R.id.et_login_code, "000000")
        // The wrong code is tried first on the same screen. The correct code typed next must still
        // be accepted.
        Screens.toastAfter("验证码错误或已过期") { forget.tap(R.id.btn_login) }
        forget.type(R.id.et_login_code, Backend.lastSmsCode(student))
        Screens.toastAfter("重置密码成功") { forget.tap(R.id.btn_login) }
        Screens.idleUntil { forget.isFinishing }
        // Only the new password is checked, on the server, after the screen has finished.
        assertEquals(1, Accounts.loginCode(student, "Renewed123"))
    }
}
