/*
 * Tests the forgotten password screen against the backend replacement. A registered account asks
 * for an SMS code, which the test reads from Backend and enters before confirming. The test then
 * finds the shown dialog by its text prefix and presses copy. It checks the clipboard, the cached
 * password and that only the new password logs in. Other tests check that a missing or wrong code
 * is refused locally, that an unknown phone is refused by the server, and that a long press on the
 * tips opens the change password screen.
 */
package net.dorrenia.mysmartcampus.ui.login

import android.content.ClipboardManager
import android.content.Context
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.my.EditPwdActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import server.Backend

/** Forgotten password: the identity check sends a code, the reset shows the new password to copy. */
@RunWith(RobolectricTestRunner::class)
class ForgetPwdTest {

    @Before
    fun setUp() = Users.setUp()

    private fun open(): ForgetPwdActivity = Robolectric.buildActivity(ForgetPwdActivity::class.java).setup().get()

    @Test
    fun resetShowsTheNewPasswordWhichCopiesAndLogsIn() {
        // Users.register creates a parent account whose password is "Test1234". That password is
        // later shown to stop working.
        val phone = Users.register()
        val screen = open()
        with(screen.mViewBind) {
            phoneEt.setText(phone)
            getCodeBtn.performClick()
            // The code button turning disabled is taken as the sign that the code was sent, so the
            // code can be read for this phone.
            Screens.idleUntil { !getCodeBtn.isEnabled }
            codeEt.setText(Backend.lastSmsCode(phone))
            okBtn.performClick()
        }
        val prefix = "重置密码成功，新密码是:"
        var shown: String? = null
        var dialog: android.app.Dialog? = null
        Screens.idleUntil {
            // Searches the shown dialogs from the last, keeps only showing ones, and captures the
            // prefixed text into shown. The loop stops once such a dialog exists.
            dialog = ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && findPrefixed(d.window!!.decorView, prefix)?.also { shown = it } != null }
            dialog != null
        }
        dialog!!.click("复制密码")
        // The new password is the shown text after the fixed prefix.
        val password = shown!!.removePrefix(prefix)
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(password, clip.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(screen.isFinishing)
        // After the reset, no password is cached. The test also expects the screen to be finishing
        // after the copy.
        assertEquals("", CacheUtil.getPassword())
        // Login code 1 is a success and 0 a refusal. The new password must work and the old
        // "Test1234" must not.
        assertEquals(1, Users.loginCode(phone, password))
        assertEquals(0, Users.loginCode(phone, "Test1234"))
    }

    @Test
    fun aMissingOrWrongCodeIsRefusedBeforeTheResetAndAnUnknownPhoneByTheServer() {
        val screen = open()
        with(screen.mViewBind) {
            phoneEt.setText("13800001002")
            // With a phone but no code, the refusal comes as a toast before any request.
            Screens.toastAfter("请填写验证码！") { okBtn.performClick() }
            codeEt.setText("123456")
            Thread.sleep(500)
            Screens.toastAfter("验证码不正确！") { okBtn.performClick() }
            phoneEt.setText("13912345678")
            // An unknown phone is only refused when a code is requested, by the server's message.
            Screens.toastAfter("该账号不存在") { getCodeBtn.performClick() }
        }
        // The button stays enabled because no code was sent for any of the phones above.
        assertTrue(screen.mViewBind.getCodeBtn.isEnabled)
    }

    @Test
    fun aLongPressOnTheTipsOpensChangePassword() {
        open().mViewBind.tipsTv.performLongClick()
        assertEquals(listOf(EditPwdActivity::class.java.name), Users.startedClass())
    }

    /**
     * Depth-first search that returns the text of the first TextView whose text starts with
     * prefix. It returns null when no view in the tree matches.
     */
    private fun findPrefixed(view: android.view.View, prefix: String): String? {
        if (view is android.widget.TextView && view.text.startsWith(prefix)) return view.text.toString()
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findPrefixed(view.getChildAt(i), prefix)?.let { return it }
        return null
    }
}
