/*
 * Robolectric tests of the registration entry screen and the customer and agent forms. Each form
 * test logs in a fresh account, waits for the form to fill its phone field from the loaded record,
 * types the fields, sends the SMS code and reads it back from Backend, picks an area in the wheel
 * dialog and submits. Success is checked in the record the backend returns through Kit.mine; each
 * refusal must show its own toast, and the customer refusal test also finds the saved name still
 * empty.
 */
package net.dorrenia.mysmartcampus.ui.xxdj

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.order.Kit
import net.dorrenia.mysmartcampus.ui.share.Registrations
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.Backend

/** Registering as a customer or as an agent: the record loaded, the ID checked, the SMS code, the area, the submit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegistrationTest {

    @Before
    fun setUp() = Kit.setUp()

    @After
    fun tearDown() = Kit.tearDown()

    private fun Activity.edit(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.tap(id: Int) = Kit.tap(findViewById(id))

    /** Picks 江苏省苏州市 and the given county in the area picker. */
    private fun Activity.pickArea(county: Int) {
        // Only the third wheel, the county, is set; province and city keep their shown values, so
        // pickArea(3) gives 姑苏区 and pickArea(0) gives 虎丘区, as the tests below check.
        tap(R.id.areaTv)
        val picker = Screens.latestDialog()!!
        (picker.findViewById<android.view.ViewGroup>(R.id.wheel_picker_address_wheel).getChildAt(2) as NumberPicker).value = county
        picker.click("确定")
    }

    private fun Activity.sendCode(phone: String) {
        // The code is read from Backend only after the send is confirmed by its toast.
        Kit.toastAfter("验证码发送成功，请查收") { tap(R.id.sendCodeBtn) }
        edit(R.id.codeEt, Backend.lastSmsCode(phone))
    }

    private fun submitUntilDialog(screen: Activity, text: String) {
        // Waits after the tap until a dialog with the given text is shown.
        screen.tap(R.id.submintBtn)
        Kit.until { Screens.dialogWith(text) != null }
    }

    @Test
    fun theTwoEntriesOpenTheFormsAndALongPressTheWebForms() {
        Kit.loginFresh()
        val entry = Kit.open(InfoRegisterActivity::class.java)
        // Taps open the two native forms, long presses their web versions in WebActivity; each
        // nextStarted call takes one started intent, so the checks follow the click order.
        entry.tap(R.id.khxxdjImg)
        assertEquals(KHXXDJActivity::class.java.name, Kit.nextStarted()!!.component!!.className)
        entry.tap(R.id.dlsxxdjImg)
        assertEquals(DLSXXDJActivity::class.java.name, Kit.nextStarted()!!.component!!.className)
        entry.findViewById<View>(R.id.khxxdjImg).performLongClick()
        Kit.nextStarted()!!.let { assertEquals(WebActivity::class.java.name, it.component!!.className); assertTrue(it.getStringExtra("url")!!.contains("khxxdj.html")) }
        entry.findViewById<View>(R.id.dlsxxdjImg).performLongClick()
        assertTrue(Kit.nextStarted()!!.getStringExtra("url")!!.contains("xxbbdj/index.html"))
    }

    @Test
    fun aCustomerRegistersWithAnAreaAndTheSmsCode() {
        val user = Kit.loginFresh()
        val phone = user.user_name!!
        val form = Kit.open(KHXXDJActivity::class.java)
        // The form fills phone and user id itself; typing starts only once the phone field shows
        // this account's number.
        Kit.until { form.text(R.id.phoneEt) == phone }
        assertEquals(user.user_id, form.text(R.id.userIdEt))
        form.edit(R.id.realNameEt, "王小丫")
        // An ID the form accepts, unlike the fixed one in the refusal test.
        form.edit(R.id.idCardEt, Registrations.idNo())
        form.sendCode(phone)
        form.pickArea(3)
        assertEquals("江苏省苏州市姑苏区", form.text(R.id.areaTv))
        form.edit(R.id.addressEt, "学士街8号")
        Screens.snap(form, "khxxdj")
        submitUntilDialog(form, "登记成功")
        Screens.dialogWith("登记成功")!!.click("确定")
        assertTrue(form.isFinishing)
        // The saved record keeps the district by name in sk_area_id3_name.
        val saved = Kit.mine("szbz/khxxdj/apply_detail").asJsonObject["one_info"].asJsonObject
        assertEquals("王小丫", saved["sk_realname"].asString)
        assertEquals("姑苏区", saved["sk_area_id3_name"].asString)
        assertEquals("学士街8号", saved["sk_address"].asString)
    }

    @Test
    fun aCustomerRegistrationIsRefusedForABadIdAWrongCodeOrNoArea() {
        val phone = Kit.loginFresh().user_name!!
        val form = Kit.open(KHXXDJActivity::class.java)
        Kit.until { form.text(R.id.phoneEt) == phone }
        form.edit(R.id.realNameEt, "王小丫")
        form.edit(R.id.idCardEt, "320508199001011230")
        // Each submit below breaks one rule and must show that rule's toast: the fixed ID, then a
        // name with a digit, then a wrong code, then a missing area.
        Kit.toastAfter("请输入正确的身份证号！") { form.tap(R.id.submintBtn) }
        form.edit(R.id.realNameEt, "王2")
        form.edit(R.id.idCardEt, Registrations.idNo())
        Kit.toastAfter("姓名格式不正确") { form.tap(R.id.submintBtn) }
        form.edit(R.id.realNameEt, "王小丫")
        form.sendCode(phone)
        // A code sure to differ from the issued one: 000000, or 111111 if 000000 happens to be the
        // issued code.
        form.edit(R.id.codeEt, "000000".takeIf { it != Backend.lastSmsCode(phone) } ?: "111111")
        Kit.toastAfter("验证码不正确！") { form.tap(R.id.submintBtn) }
        form.edit(R.id.codeEt, Backend.lastSmsCode(phone))
        form.edit(R.id.addressEt, "学士街8号")
        Kit.toastAfter("请选择省市区") { form.tap(R.id.submintBtn) }
        // No submit succeeded, so the saved name is still empty.
        assertEquals("", Kit.mine("szbz/khxxdj/apply_detail").asJsonObject["one_info"].asJsonObject["sk_realname"].asString)
    }

    @Test
    fun anAgentRegistersThroughAReferrersDealer() {
        val phone = Kit.loginFresh().user_name!!
        val form = Kit.open(DLSXXDJActivity::class.java)
        Kit.until { form.text(R.id.phoneEt) == phone }
        assertEquals("", form.text(R.id.areaTv))
        form.edit(R.id.realNameEt, "赵代理")
        form.edit(R.id.idCardEt, Registrations.idNo())
        form.sendCode(phone)
        form.edit(R.id.tjrPhoneEt, "13800001005")
        form.edit(R.id.tjrNameEt, "郑海川")
        // The missing area is refused even with the referrer filled in.
        Kit.toastAfter("请选择省市区") { form.tap(R.id.submintBtn) }
        form.pickArea(0)
        submitUntilDialog(form, "提交成功，请等待审核")
        // After the submit, the referrer's dealer name is shown on the form.
        assertEquals("示例经销商总部", form.text(R.id.jsxNameTv))
        // Agent data is read from another endpoint than the customer record, with
        // do=get_apply_data.
        val saved = Kit.mine("openapi/szbz/xxdj", mapOf("do" to "get_apply_data")).asJsonObject
        assertEquals("赵代理", saved["sx_djr_xm"].asString)
        assertEquals("虎丘区", saved["sx_djr_district"].asString)
        assertEquals("13800001005", saved["sx_tjr_phone"].asString)
    }

    @Test
    fun anUnknownReferrerIsRefused() {
        val phone = Kit.loginFresh().user_name!!
        val form = Kit.open(DLSXXDJActivity::class.java)
        Kit.until { form.text(R.id.phoneEt) == phone }
        form.edit(R.id.realNameEt, "赵代理")
        form.edit(R.id.idCardEt, Registrations.idNo())
        form.sendCode(phone)
        form.pickArea(0)
        form.edit(R.id.tjrPhoneEt, "13800001002")
        form.edit(R.id.tjrNameEt, "林小树")
        // A referrer phone with no dealer behind it is refused and leaves the dealer name empty.
        Kit.toastAfter("未找到该推荐人的经销商信息") { form.tap(R.id.submintBtn) }
        assertEquals("", form.text(R.id.jsxNameTv))
    }
}
