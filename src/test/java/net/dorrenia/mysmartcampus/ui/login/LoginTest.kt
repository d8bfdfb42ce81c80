/*
 * Tests the login screen against the backend replacement: login with and without a remembered
 * password, refusals from the server and from the screen, a network failure, registration with an
 * SMS code, visitor login, and the links in the bottom tips. Each test starts from Users.setUp
 * with the privacy consent already given. Success is judged by MainActivity appearing among the
 * started screens and by what CacheUtil then holds.
 */
package net.dorrenia.mysmartcampus.ui.login

import android.text.Spanned
import android.text.style.ClickableSpan
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.main.MainActivity
import net.dorrenia.mysmartcampus.ui.web.WebActivity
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
import server.Backend

/** The login screen: log in, remember the password, register with an SMS code, visitor, links. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() {
        Users.setUp()
        CacheUtil.setAgreePrivacy(true)
    }

    private fun open(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Always ticks the agreement box, so refusals in these tests come from the inputs, not from
     * consent.
     */
    private fun LoginActivity.logIn(phone: String, password: String, remember: Boolean) = with(mViewBind) {
        isAgreeCheckBox.isChecked = true
        loginPhoneEt.setText(phone)
        loginPwdEt.setText(password)
        rememberPwdCheckbox.isChecked = remember
        loginBtn.performClick()
    }

    @Test
    fun logsInAndKeepsThePasswordOnlyWhenRememberIsTicked() {
        open().logIn("13800001001", "Parent123", remember = true)
        Screens.idleUntil { Users.startedClass().contains(MainActivity::class.java.name) }
        assertEquals("Parent123", CacheUtil.getPassword())
        assertTrue(CacheUtil.getToken()!!.isNotEmpty())

        // A new login screen must prefill the phone and the remembered password from the cache.
        val again = open()
        assertEquals("13800001001", again.mViewBind.loginPhoneEt.text.toString())
        assertEquals("Parent123", again.mViewBind.loginPwdEt.text.toString())
        again.logIn("13800001001", "Parent123", remember = false)
        Screens.idleUntil { Users.startedClass().contains(MainActivity::class.java.name) }
        // Logging in with remember unticked clears the cached password, and the next screen's
        // password field is empty.
        assertEquals("", CacheUtil.getPassword())
        assertEquals("", open().mViewBind.loginPwdEt.text.toString())
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        open().logIn("13800001001", "Wrong999", remember = false)
        Screens.idleUntil { Screens.dialogWith("账号或密码错误") != null }
        // A refused login starts no screen.
        assertTrue(Users.started().isEmpty())
    }

    @Test
    fun anEmptyPhoneOrPasswordIsRefusedBeforeAnyRequest() {
        val login = open()
        Screens.toastAfter("请输入账号") { login.logIn("", "Parent123", remember = false) }
        // The password case clicks twice: once inside logIn and, after a pause, again inside
        // toastAfter, where the toast is checked.
        login.logIn("13800001001", "", remember = false)
        Thread.sleep(500)
        Screens.toastAfter("请输入密码") { login.mViewBind.loginBtn.performClick() }
        // No token is cached, since neither input reached the server.
        assertNull(CacheUtil.getToken())
    }

    @Test
    fun aNetworkFailureShowsTheErrorWithoutStackingAnotherLoginScreen() {
        // Points the "dorrenia.server" property at local port 9, which is expected to refuse
        // connections, and clears the API service after the change.
        System.setProperty("dorrenia.server", "http://127.0.0.1:9/")
        NetworkApi.INSTANCE.clearApiService()
        try {
            Screens.toastAfter("网络连接异常，请稍后重试") { open().logIn("13800001001", "Parent123", remember = false) }
            assertTrue(Users.started().isEmpty())
        } finally {
            // The backend address is restored, and the service cleared again, even when the test
            // fails, so later tests reach the backend.
            Screens.useBackend()
            NetworkApi.INSTANCE.clearApiService()
        }
    }

    @Test
    fun registersWithTheSmsCodeThenLogsIn() {
        // A fresh number on each run: "1396" plus a random seven-digit suffix from 1000000 to
        // 9999999. For example, 2345678 gives an 11-digit number.
        val phone = "1396" + (1000000..9999999).random()
        val login = open()
        with(login.mViewBind) {
            // The tab layout's second child switches to the register form, which must then be
            // visible.
            dslTabLayout.getChildAt(1).performClick()
            assertEquals(android.view.View.VISIBLE, registerInputLayout.visibility)
            isAgreeCheckBox.isChecked = true
            registerPhoneEt.setText(phone)
            registerCodeBtn.performClick()
            Screens.idleUntil { Backend.lastSmsCode(phone) != null && !registerCodeBtn.isEnabled }
            registerCodeEt.setText(Backend.lastSmsCode(phone))
            registerPwdEt.setText("Family2024")
            registerConfirmPwdEt.setText("Family2024")
            registerBtn.performClick()
        }
        Screens.idleUntil { Screens.dialogWith("注册成功，点击确定为您自动登录！") != null }
        Screens.dialogWith("注册成功，点击确定为您自动登录！")!!.click("确定")
        Screens.idleUntil { Users.startedClass().contains(MainActivity::class.java.name) }
        // The user cached after the automatic login has the new phone as its user name.
        assertEquals(phone, CacheUtil.getUserInfo()!!.user_name)
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        val phone = "1397" + (1000000..9999999).random()
        with(open().mViewBind) {
            dslTabLayout.getChildAt(1).performClick()
            isAgreeCheckBox.isChecked = true
            registerPhoneEt.setText(phone)
            registerCodeBtn.performClick()
            Screens.idleUntil { !registerCodeBtn.isEnabled }
            // Picks a code that surely differs from the one sent: "111111" when the sent code is
            // "000000", otherwise "000000".
            registerCodeEt.setText(if (Backend.lastSmsCode(phone) == "000000") "111111" else "000000")
            registerPwdEt.setText("Family2024")
            registerConfirmPwdEt.setText("Family2024")
            Screens.toastAfter("验证码不正确！") { registerBtn.performClick() }
        }
        // The refused registration created no account, so the password gives code 0.
        assertEquals(0, Users.loginCode(phone, "Family2024"))
    }

    @Test
    fun aVisitorLogsInAsAGuest() {
        with(open().mViewBind) {
            isAgreeCheckBox.isChecked = true
            visitorBtn.performClick()
        }
        Screens.idleUntil { Users.startedClass().contains(MainActivity::class.java.name) }
        assertTrue(CacheUtil.isGuest())
        // The guest is cached with a user name that begins with that fixed prefix.
        assertTrue(CacheUtil.getUserInfo()!!.user_name!!.startsWith("13800000"))
    }

    @Test
    fun theAgreementLinksOpenTheWebScreenAndForgetOpensItsScreen() {
        val login = open()
        val tips = login.mViewBind.bottomTipsTv
        val text = tips.text as Spanned
        // Spans are sorted by start offset so their order matches the order of the texts in the
        // tips.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("用户协议", "隐私政策", "儿童隐私政策"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Each span's click must start one WebActivity titled with the span's text, in the same
        // order.
        spans.forEach { it.onClick(tips) }
        val web = Users.started()
        assertEquals(List(3) { WebActivity::class.java.name }, web.map { it.component!!.className })
        assertEquals(listOf("用户协议", "隐私政策", "儿童隐私政策"), web.map { it.getStringExtra("title") })
        login.mViewBind.forgetPwd.performClick()
        // singleOrNull makes sure exactly one ForgetPwdActivity was started by the forget link.
        assertNotNull(Users.started().singleOrNull { it.component!!.className == ForgetPwdActivity::class.java.name })
    }
}
