/*
 * Robolectric tests of ForgetPwdActivity, opened either from the login screen's link or directly
 * under the pad qualifier. Each test types an account and taps the reset button to look it up,
 * then fills in the fields the screen reveals and taps the same button again to submit.
 * shownAccount then checks four things: the result dialog, the return to LoginActivity, the stored
 * user name, and that the account now logs in with its own name as password.
 */
package net.dorrenia.mysmartcampus.ui.jlogin

import android.content.Intent
import android.view.View
import android.widget.TextView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.forget.ForgetPwdActivity
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.app
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.started
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.tap
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.target
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.type
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Backend

/** Password reset: the account is checked, then an SMS code (parents) or the real name (others); the account is shown. */
@RunWith(RobolectricTestRunner::class)
class ForgetPwdTest {

    @Before
    fun setUp() = Accounts.setUp()

    /**
     * One button both looks the account up and submits. Returning the activity lets the final tap
     * chain straight into shownAccount.
     */
    private fun ForgetPwdActivity.reset(): ForgetPwdActivity { tap(R.id.btn_phone_forget); return this }

    private fun ForgetPwdActivity.shownAccount(account: String) {
        // Waits until the newest dialog shows the user name with a new password equal to the
        // account itself.
        Screens.idleUntil { Screens.latestDialog()?.window?.decorView?.withText("用户名：$account\n新密码：$account") != null }
        Screens.latestDialog()!!.click("返回登录")
        assertEquals(LoginActivity::class.java.name, started().target())
        assertEquals(account, SPUtil.getString(app, "user_name"))
        // A login with the account as password proves the server's password really changed, not
        // only the dialog text.
        assertEquals(1, Accounts.loginCode(account, account))
    }

    @Test
    fun aParentResetsWithTheSmsCodeAndAWrongCodeIsRefused() {
        val parent = Accounts.newParent()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tap(R.id.tv_phone_login_forget_pwd)
        // The intent the login screen started is passed in, so the reset screen gets the same
        // extras as in the app.
        val forget = Robolectric.buildActivity(ForgetPwdActivity::class.java, login.started()).setup().get()
        forget.type(R.id.et_phone_forget_name, parent)
        forget.reset()
        // For a parent the send-code control appears while the real-name field stays hidden.
        Screens.idleUntil { forget.findViewById<View>(R.id.tv_send_code).visibility == View.VISIBLE }
        assertEquals(View.GONE, forget.findViewById<View>(R.id.et_phone_forget_realname).visibility)
        forget.tap(R.id.tv_send_code)
        // The countdown text shows that the code request went out.
        Screens.idleUntil { forget.findViewById<TextView>(R.id.tv_send_code).text.endsWith("秒后重新获取") }
        forget.type(R.id.et_phone_forget_code, "000000")
        // A wrong code only gives a toast; the next line proves the old password still works after
        // it.
        Screens.toastAfter("验证码错误！") { forget.reset() }
        assertEquals(1, Accounts.loginCode(parent, "Test1234"))
        forget.type(R.id.et_phone_forget_code, Backend.lastSmsCode(parent))
        forget.reset().shownAccount(parent)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun onAPadAStudentResetsWithTheRealNameAndTheCodeSentToTheirPhone() {
        val student = Accounts.newStudent()
        // Built directly with an explicit intent, without going through the login screen.
        val forget = Robolectric.buildActivity(ForgetPwdActivity::class.java, Intent(app, ForgetPwdActivity::class.java)).setup().get()
        forget.type(R.id.et_phone_forget_name, student)
        forget.reset()
        Screens.idleUntil { forget.findViewById<View>(R.id.et_phone_forget_realname).visibility == View.VISIBLE }
        // The mask keeps the first three characters and everything from index 7 on, e.g.
        // 13961234567 is shown as 139****4567.
        assertEquals("验证码已发送至 ${student.take(3)}****${student.drop(7)}", forget.findViewById<TextView>(R.id.tv_forget_phone).text.toString())
        // The test expects the real name to be 学生 followed by the phone's last four digits.
        forget.type(R.id.et_phone_forget_realname, "学生" + student.drop(7))
        forget.type(R.id.et_phone_forget_code, Backend.lastSmsCode(student))
        forget.reset().shownAccount(student)
    }
}
