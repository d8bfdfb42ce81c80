/*
 * Tests ControlActivity's device lock, which works through Huawei's DeviceRestrictionManager with
 * DorreniaDeviceReceiver as the admin component, and the control password that lifts it. A test
 * either marks that admin active on Robolectric's DevicePolicyManager shadow up front, or lets the
 * activation flow do so. homeDisabled reads the home-button restriction back for that admin, and
 * state pairs the label with the switch. toggle clicks the switch and runs the main looper so its
 * effects land before asserting. unlockWith toggles a locked switch, types into the dialog's
 * EditText and confirms.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.huawei.android.app.admin.DeviceRestrictionManager
import net.dorrenia.mysmartcampus.huawei.DorreniaDeviceReceiver
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The device-control lock over Huawei's MDM (its stand-in keeps the device's settings) and the control password. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlTest {

    /**
     * Both are getters, so each access uses the Application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val admin get() = ComponentName(app, DorreniaDeviceReceiver::class.java)

    @Before
    fun setUp() = Accounts.setUp()

    /**
     * Marks the receiver as an active admin; without this, the switch asks for activation instead
     * of locking.
     */
    private fun activateAdmin() = shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setActiveAdmin(admin)

    private fun homeDisabled() = DeviceRestrictionManager().isHomeButtonDisabled(admin)

    private fun toggle(a: ControlActivity) {
        Thread.sleep(600)
        a.mViewBind.isControlSwitch.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun state(a: ControlActivity) = a.mViewBind.isControlTv.text.toString() to a.mViewBind.isControlSwitch.isChecked

    /** Types into the password dialog the switch opens when the device is locked, and confirms. */
    private fun unlockWith(a: ControlActivity, password: String) {
        toggle(a)
        val dialog = Screens.latestDialog() as AlertDialog
        // Depth-first search for the first EditText anywhere in the dialog's view tree.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(dialog.window!!.decorView)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun theSwitchLocksTheDeviceAndOnlyTheControlPasswordUnlocksIt() {
        activateAdmin()
        val a = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        // A fresh cache reports the default control password.
        assertEquals("szbz1234", CacheUtil.getControlPwd())
        assertEquals("未开启" to false, state(a))
        toggle(a)
        assertTrue(homeDisabled())
        assertEquals("已开启" to true, state(a))
        // A wrong password keeps the home button disabled and the switch on.
        unlockWith(a, "szbz12345")
        assertTrue(homeDisabled())
        assertEquals("已开启" to true, state(a))
        // The right password lifts the restriction and turns the switch and its label off.
        unlockWith(a, "szbz1234")
        assertFalse(homeDisabled())
        assertEquals("未开启" to false, state(a))
    }

    @Test
    fun withoutAnActiveDeviceAdminTheSwitchAsksForActivationFirst() {
        val a = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        // With no active admin, the switch stays off and a dialog opens; its positive button asks
        // the system, for a result, to add the admin.
        toggle(a)
        assertEquals("未开启" to false, state(a))
        (Screens.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val ask = shadowOf(a).nextStartedActivityForResult
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.intent.action)
        activateAdmin()   // the person agrees on the system's activation screen
        // Delivering RESULT_OK while the admin is active makes the activity lock at once, with no
        // second toggle.
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, null)
        assertTrue(homeDisabled())
        unlockWith(a, "szbz1234")
        assertFalse(homeDisabled())
    }

    @Test
    fun aChangedControlPasswordReplacesTheDefault() {
        activateAdmin()
        val a = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        a.mViewBind.editPwdLayout.performClick()
        // The Intent from the edit-password click is what builds the edit screen.
        val e = Robolectric.buildActivity(EditControlPwdActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        fun submit(old: String, new: String) {
            e.mViewBind.oldPwdEt.setText(old); e.mViewBind.newPwdEt.setText(new); e.mViewBind.confirmPwdEt.setText(new)
            Thread.sleep(600)
            e.mViewBind.okBtn.performClick()
        }
        // A wrong old password is refused with a toast; the right one saves the new password and
        // finishes the screen.
        Screens.toastAfter("原密码错误，请重新输入！") { submit("abcd5678", "szbz9999") }
        Screens.toastAfter("密码修改成功！") { submit("szbz1234", "abcd5678") }
        assertTrue(e.isFinishing)

        toggle(a)
        // After the change the default no longer unlocks, and only the new password does.
        unlockWith(a, "szbz1234")
        assertTrue(homeDisabled())
        unlockWith(a, "abcd5678")
        assertFalse(homeDisabled())
    }
}
