/*
 * Covers orders, refund and feedback, creating children, the basic class info and identity photos.
 * Each test builds activities with Robolectric and checks both the screen and the server's answer,
 * read through Users.post. Selection dialogs go through pick, which waits for a dialog holding a
 * NumberPicker, turns its wheel to the wanted label and confirms. idCard supplies a random ID
 * number with a valid check character, so every run creates children under new numbers. Between
 * taps on the same screen the tests let the main looper turn with Screens.idleUntil, and
 * Screens.close runs after each test.
 */
package net.dorrenia.mysmartcampus.ui.jmain

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.alipay.PayActivity
import net.dorrenia.mysmartcampus.my.FeelBackActivity
import net.dorrenia.mysmartcampus.my.OrderActivity
import net.dorrenia.mysmartcampus.service.ServiceActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Backend

/** The older screens over SmartApi: orders, after-sales service (refund, feedback), and the children pages. */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {

    @After
    fun tearDown() = Screens.close()

    @Before
    fun setUp() = J.setUp()

    /**
     * The i-th attached row of the list, so the list must already have laid out at least i + 1
     * rows; callers ask rows(n) for that first.
     */
    private fun row(list: RecyclerView, i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id)

    @Test
    fun theOrderListOffersPayForAnUnpaidOrderAndServiceForAPaidOne() {
        J.signIn("13800001001", "Parent123")
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        val list = orders.findViewById<RecyclerView>(R.id.rv_order).rows(2)
        // The signed-in parent's first order is unpaid and the second is paid, and the rest of the
        // test relies on that order.
        assertEquals(listOf("待支付", "已支付"), (0..1).map { row(list, it, R.id.tv_order_result).text.toString() })
        // On the unpaid row, the button with id btn_order_delete starts PayActivity with plan_id
        // "1"; on the paid row, btn_order_pay starts ServiceActivity.
        row(list, 0, R.id.btn_order_delete).performClick()
        val pay = J.started(orders)
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        assertEquals("1", pay.getStringExtra("plan_id"))
        row(list, 1, R.id.btn_order_pay).performClick()
        val service = J.started(orders)
        assertEquals(ServiceActivity::class.java.name, service.component!!.className)
        assertEquals("已支付", J.open<ServiceActivity>(service).findViewById<TextView>(R.id.tv_order_result).text.toString())
    }

    @Test
    fun aPaidOrderIsRefundedAndFeedbackIsSent() {
        val parent = Users.register()
        J.signIn(parent, "Test1234")
        // Creates an order for item 201 directly on the server, using the token stored at sign-in.
        Users.post("mall/shop_trade/apply", "token" to SPUtil.getString(J.app, "token"), "mst_type" to "1", "mall_shop_trade[msp_ids]" to "201")
        @Suppress("UNCHECKED_CAST")
        val all = Backend::class.java.getDeclaredField("orders").apply { isAccessible = true }.get(Screens.backend) as List<JsonObject>
        all.last().addProperty("mst_trade_status", "TRADE_SUCCESS") // paid, set by the test
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        row(orders.findViewById<RecyclerView>(R.id.rv_order).rows(1), 0, R.id.btn_order_pay).performClick()
        val service = J.open<ServiceActivity>(J.started(orders))

        // Refund steps: tap, confirm, wait for the submitted notice, then confirm again. The
        // screen must return to OrderActivity, where a fresh list shows the order as refunding.
        service.findViewById<View>(R.id.btn_order_pay).performClick()
        Screens.latestDialog()!!.click("确定")
        Screens.idleUntil { Screens.latestDialog()?.findViewById<TextView>(R.id.tv_alert_base_content)?.text.toString() == "退款申请已提交" }
        Screens.latestDialog()!!.click("确定")
        assertEquals(OrderActivity::class.java.name, J.started(service).component!!.className)
        val again = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        assertEquals("退款中", row(again.findViewById<RecyclerView>(R.id.rv_order).rows(1), 0, R.id.tv_order_result).text.toString())

        // Lets the main looper turn before the next tap on this screen, as between the other taps
        // here.
        Screens.idleUntil { true }
        service.findViewById<View>(R.id.btn_order_delete).performClick()
        val feel = J.open<FeelBackActivity>(J.started(service))
        feel.findViewById<EditText>(R.id.et_feel_name).setText("退款进度")
        feel.findViewById<EditText>(R.id.et_feel_phone).setText(parent)
        // Feedback is refused while the content is empty, then accepted once it is filled, after
        // which the screen finishes.
        Screens.toastAfter("请填写内容！") { feel.findViewById<View>(R.id.btn_feelback).performClick() }
        Screens.idleUntil { true }
        feel.findViewById<EditText>(R.id.et_feel_content).setText("请尽快处理")
        Screens.toastAfter("感谢您的反馈") { feel.findViewById<View>(R.id.btn_feelback).performClick() }
        Screens.idleUntil { feel.isFinishing }
    }

    /** A valid ID card number no account has yet. */
    private fun idCard(): String {
        // Seventeen digits: a fixed ten-digit prefix, a month from 1 to 12 and a day from 1 to 28
        // (a date every month has), then a random three-digit sequence, zero padded.
        val body = "1101012015" + "0101".let { "%02d%02d".format((1..12).random(), (1..28).random()) } + "%03d".format((0..999).random())
        // One weight for each of the 17 body digits, in order.
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // The check character is the weighted digit sum modulo 11, used as an index into the
        // eleven-character string; for example, a sum of 22 gives index 0, so the character '1'.
        return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * w[it] } % 11]
    }

    private fun pick(view: View, item: String) {
        view.performClick()
        // The picker dialog may appear later, so this waits until the newest dialog's window holds
        // a NumberPicker.
        Screens.idleUntil { Screens.latestDialog()?.window?.decorView?.let { findPicker(it) } != null }
        val dialog = Screens.latestDialog()!!
        val wheel = findPicker(dialog.window!!.decorView)!!
        // Sets the wheel to the label's position in displayedValues, which assumes the wheel's
        // values start at 0 and the label is among them.
        wheel.value = wheel.displayedValues.indexOf(item)
        dialog.click("确定")
        // Lets the confirmation be handled before the next pick begins.
        Screens.idleUntil { true }
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null if the
     * subtree holds none.
     */
    private fun findPicker(v: View): android.widget.NumberPicker? = v as? android.widget.NumberPicker
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findPicker(g.getChildAt(it)) } }

    @Test
    fun aParentCreatesAChildInAClassThenSwitchesToIt() {
        J.signIn(Users.register(), "Test1234")
        val children = Robolectric.buildActivity(net.dorrenia.mysmartcampus.child.ChildActivity::class.java).setup().get()
        val list = children.findViewById<RecyclerView>(R.id.rv_child)
        // Binding with the ID field empty must be refused with this toast.
        Screens.toastAfter("请输入正确的身份证号") { children.findViewById<View>(R.id.btn_child_bind).performClick() }
        children.findViewById<View>(R.id.tv_toolbar_right_title).performClick()
        val create = J.open<net.dorrenia.mysmartcampus.child.CreatedChildActivity>(J.started(children))
        create.findViewById<EditText>(R.id.et_created_name).setText("林小新")
        val card = idCard()
        create.findViewById<EditText>(R.id.et_created_identity).setText(card)
        // Saving before a school is chosen is refused, so school, grade and class are picked next,
        // in that order.
        Screens.toastAfter("请选择学校") { create.findViewById<View>(R.id.btn_created).performClick() }
        pick(create.findViewById(R.id.tv_created_school), "示例实验小学")
        pick(create.findViewById(R.id.tv_created_grade), "三年级")
        pick(create.findViewById(R.id.tv_created_class), "三年级(2)班")
        create.findViewById<View>(R.id.btn_created).performClick()
        Screens.idleUntil { create.isFinishing }
        // Waits for the list to show the new child after the create screen finishes.
        list.rows(1)
        assertEquals("林小新", row(list, 0, R.id.tv_order_item_title).text.toString())
        assertEquals("三年级(2)班", row(list, 0, R.id.tv_order_date).text.toString())
        assertEquals(card, row(list, 0, R.id.tv_order_num).text.toString())

        // The row's btn_order_delete button switches to the child. The expected child account is
        // "s" plus the card's last six characters, with those six characters as the password.
        row(list, 0, R.id.btn_order_delete).performClick()
        val child = Users.post("user/main/login", "user_name" to "s" + card.substring(12), "user_password" to card.substring(12))["data"].asJsonObject
        assertEquals(child["user_id"].asString, SPUtil.getString(J.app, "user_id"))
        // The stored user and token must now be the child's, and the child's detail shows the
        // chosen class.
        assertEquals("三年级(2)班", Users.post("user/main/detail", "usid" to SPUtil.getString(J.app, "token"))["data"].asJsonObject["first_cm_name"].asString)
    }

    @Test
    fun aParentCreatesAChildInTheOnlyGradeOfASchool() {
        J.signIn(Users.register(), "Test1234")
        val children = Robolectric.buildActivity(net.dorrenia.mysmartcampus.child.ChildActivity::class.java).setup().get()
        children.findViewById<View>(R.id.tv_toolbar_right_title).performClick()
        val create = J.open<net.dorrenia.mysmartcampus.child.CreatedChildActivity>(J.started(children))
        create.findViewById<EditText>(R.id.et_created_name).setText("林小中")
        create.findViewById<EditText>(R.id.et_created_identity).setText(idCard())
        pick(create.findViewById(R.id.tv_created_school), "示例第一中学")
        pick(create.findViewById(R.id.tv_created_grade), "七年级")
        // The grade field must show the picked grade before the class list is used.
        assertEquals("七年级", create.findViewById<TextView>(R.id.tv_created_grade).text.toString())
        pick(create.findViewById(R.id.tv_created_class), "七年级(1)班")
        create.findViewById<View>(R.id.btn_created).performClick()
        Screens.idleUntil { create.isFinishing }
        assertEquals("七年级(1)班", row(children.findViewById<RecyclerView>(R.id.rv_child).rows(1), 0, R.id.tv_order_date).text.toString())
    }

    @Test
    fun aStudentChoosesSchoolGradeAndClassInTheBasicInfo() {
        val phone = J.newStudent()
        J.signIn(phone, "Test1234")
        // Opens the basic info screen with the role_id extra "76", then waits for the name field
        // to be filled.
        val basic = J.open<net.dorrenia.mysmartcampus.my.BasicActivity>(Intent(J.app, net.dorrenia.mysmartcampus.my.BasicActivity::class.java).putExtra("role_id", "76"))
        Screens.idleUntil { basic.findViewById<TextView>(R.id.et_basic_name).text.toString() == "学生" + phone.substring(7) }
        val edit = basic.findViewById<TextView>(R.id.tv_basic_edit)
        // The first tap on edit starts editing; a second tap before any school is chosen must be
        // refused.
        edit.performClick()
        Screens.idleUntil { true }
        Screens.toastAfter("请选择学校") { edit.performClick() }
        pick(basic.findViewById(R.id.tv_basic_school), "示例实验小学")
        pick(basic.findViewById(R.id.tv_basic_grade), "四年级")
        pick(basic.findViewById(R.id.tv_basic_class), "四年级(1)班")
        // With all three chosen, the same button submits, and its label returns to the text it
        // shows when not editing.
        Screens.toastAfter("提交成功") { edit.performClick() }
        assertEquals("编辑", edit.text.toString())
        assertEquals("四年级(1)班", Users.post("user/main/detail", "usid" to SPUtil.getString(J.app, "token"))["data"].asJsonObject["first_cm_name"].asString)
    }

    @Test
    fun aStudentChoosesTheOnlyGradeOfASchoolInTheBasicInfo() {
        J.signIn(J.newStudent(), "Test1234")
        val basic = J.open<net.dorrenia.mysmartcampus.my.BasicActivity>(Intent(J.app, net.dorrenia.mysmartcampus.my.BasicActivity::class.java).putExtra("role_id", "76"))
        val edit = basic.findViewById<TextView>(R.id.tv_basic_edit)
        Screens.idleUntil { basic.findViewById<TextView>(R.id.et_basic_name).text.isNotEmpty() }
        edit.performClick()
        Screens.idleUntil { true }
        pick(basic.findViewById(R.id.tv_basic_school), "示例第一中学")
        pick(basic.findViewById(R.id.tv_basic_grade), "七年级")
        assertEquals("七年级", basic.findViewById<TextView>(R.id.tv_basic_grade).text.toString())
        pick(basic.findViewById(R.id.tv_basic_class), "七年级(1)班")
        Screens.toastAfter("提交成功") { edit.performClick() }
        assertEquals("七年级(1)班", Users.post("user/main/detail", "usid" to SPUtil.getString(J.app, "token"))["data"].asJsonObject["first_cm_name"].asString)
    }

    @Test
    fun bothSidesOfTheIdCardAreTakenUploadedAndSubmitted() {
        J.signIn(J.newStudent(), "Test1234")
        val id = Robolectric.buildActivity(net.dorrenia.mysmartcampus.my.IdentityActivity::class.java).setup().get()
        Screens.toastAfter("请添加身份证正反面照片！") { id.findViewById<View>(R.id.btn_identity_upload).performClick() }
        // For each side: open the popup, choose to take a photo, write an image into the file the
        // camera intent names, then report success.
        for (side in listOf(R.id.iv_identity_front, R.id.iv_identity_back)) {
            Screens.idleUntil { true }
            id.findViewById<View>(side).performClick()
            val popup = shadowOf(J.app).latestPopupWindow!!
            popup.contentView.findViewById<View>(R.id.tv_photo_take).performClick()
            val take = shadowOf(id).nextStartedActivityForResult
            // The file name is the last segment of the EXTRA_OUTPUT URI, placed in the activity's
            // external cache directory, where the test expects the screen to read it.
            val out = java.io.File(id.externalCacheDir, take.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
            out.outputStream().use { android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            // RESULT_OK with no data intent, since the photo is already in the output file.
            shadowOf(id).receiveResult(take.intent, android.app.Activity.RESULT_OK, null)
        }
        Screens.idleUntil { true }
        Screens.toastAfter("提交成功") { id.findViewById<View>(R.id.btn_identity_upload).performClick() }
        // The server's verification detail must show both sides stored under uploads.
        val basic = Users.post("user/verification/detail", "token" to SPUtil.getString(J.app, "token"))["data"].asJsonObject["one_info"].asJsonObject
        assertTrue(basic["uv_idcard_front"].asString.contains("/uploads/") && basic["uv_idcard_back"].asString.contains("/uploads/"))
    }
}
