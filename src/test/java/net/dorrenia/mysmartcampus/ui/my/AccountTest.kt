/*
 * Each test registers a fresh parent account on the backend and logs it in through Accounts, so
 * password changes and deletion never touch accounts that other tests share. code asks the backend
 * directly whether a phone and password log in; in these checks 1 means accepted and 0 means
 * refused. That lets a test confirm what changed on the server after the screens act. editPwd
 * builds EditPwdActivity, fills the old, new and confirmation fields and submits; the confirmation
 * defaults to the new password.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.widget.EditText
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The login password and the account: change it, log out, delete the account (each test on an account of its own). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {

    /**
     * Phone of this test's own account, set anew in setUp before each test.
     */
    private lateinit var phone: String

    @Before
    fun setUp() {
        Accounts.setUp()
        phone = Accounts.register()
        Accounts.login(phone, "Test1234")
    }

    private fun code(password: String) = Accounts.loginReply(phone, password)["code"].asInt

    private fun editPwd(old: String, new: String, confirm: String = new) =
        Robolectric.buildActivity(EditPwdActivity::class.java).setup().get().apply {
            mViewBind.oldPwdEt.setText(old); mViewBind.newPwdEt.setText(new); mViewBind.confirmPwdEt.setText(confirm)
            mViewBind.okBtn.performClick()
        }

    @Test
    fun changingThePasswordLogsInAgainAndTheOldOneNoLongerWorks() {
        val a = editPwd("Test1234", "Newpass99")
        // The success dialog only appears after the server's reply, so the test polls for its
        // text; "确定" then finishes the screen and starts LoginActivity.
        Screens.idleUntil { Screens.latestDialog()?.window?.decorView?.withText("密码修改成功，即将退出重新登录。") != null }
        Screens.latestDialog()!!.click("确定")
        assertTrue(a.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // After the change, the backend refuses the old password with 0 and accepts the new one
        // with 1.
        assertEquals(0, code("Test1234"))
        assertEquals(1, code("Newpass99"))
    }

    @Test
    fun aMismatchedConfirmationIsRefusedHereAndAWrongOldPasswordByTheServer() {
        // A mismatched confirmation is refused with a local toast, and a wrong old password with
        // the server's toast. The password stays unchanged in both cases.
        Screens.toastAfter("两次输入的密码不一致，请重新输入！") { editPwd("Test1234", "Newpass99", "Newpass98") }
        Screens.toastAfter("原密码错误") { editPwd("Wrong1234", "Newpass99") }
        assertEquals(1, code("Test1234"))
    }

    @Test
    fun theScreenShowsThePhoneAndLogoutClearsTheToken() {
        val a = Robolectric.buildActivity(SafeAndAccountActivity::class.java).setup().get()
        // The account screen shows this account's phone inside phoneLayout.
        assertNotNull(a.mViewBind.phoneLayout.withText(phone))
        a.mViewBind.logoutBtn.performClick()
        // Logout empties the token but keeps the cached user and its phone, then starts
        // LoginActivity.
        assertEquals("", CacheUtil.getToken())
        assertEquals(phone, CacheUtil.getUserInfo()!!.user_phone)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletingNeedsTheConfirmationTextThenTheAccountCanNoLongerLogIn() {
        val a = Robolectric.buildActivity(SafeAndAccountActivity::class.java).setup().get()
        a.mViewBind.deleteAccountLayout.performClick()
        val dialog = Screens.latestDialog()!!
        val input = dialog.findViewById<EditText>(R.id.inputEt)
        // "注销" alone is refused with a prompt, and the account can still log in afterwards.
        input.setText("注销")
        Screens.toastAfter("请输入“确认注销”") { dialog.findViewById<android.view.View>(R.id.okBtn).performClick() }
        assertEquals(1, code("Test1234"))

        // The text is padded with spaces and is still accepted, so the check ignores surrounding
        // whitespace.
        input.setText(" 确认注销 ")
        Thread.sleep(600)
        dialog.findViewById<android.view.View>(R.id.okBtn).performClick()
        Screens.idleUntil { Screens.latestDialog()?.window?.decorView?.withText("注销成功") != null }
        Screens.latestDialog()!!.click("确定")
        // After the success dialog, the cached user is gone, the login screen starts, and the
        // server refuses the account as deleted.
        assertNull(CacheUtil.getUserInfo())
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals("该账号已注销", Accounts.loginReply(phone, "Test1234")["msg"].asString)
    }
}
