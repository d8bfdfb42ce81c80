/*
 * Drives the profile screens under Robolectric, each test starting from an account prepared
 * through J and Users. After each action the test checks both the screen and the data that was
 * kept. It reads the stored user JSON through user(), and some tests log in again through
 * Users.post to show the server has the change too. Before asserting, a test waits with
 * Screens.idleUntil for answers that arrive later, and Screens.close runs after every test.
 */
package net.dorrenia.mysmartcampus.ui.jmain

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.huantansheng.easyphotos.models.album.entity.Photo
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.about.AboutActivity
import net.dorrenia.mysmartcampus.main.MainActivity
import net.dorrenia.mysmartcampus.my.BindPhoneActivity
import net.dorrenia.mysmartcampus.my.ChangePwdActivity
import net.dorrenia.mysmartcampus.my.PhoneMyFragment
import net.dorrenia.mysmartcampus.my.UserInfoActivity
import net.dorrenia.mysmartcampus.practice.WebViewActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The "my" pages: the profile header and its actions, bind phone, about, user info with its avatar, change password. */
@RunWith(RobolectricTestRunner::class)
class MyTest {

    @Before
    fun setUp() = J.setUp()

    @After
    fun tearDown() = Screens.close()

    /**
     * Parses the "user_info" string from SPUtil anew on every call, so each assertion sees what
     * the screen saved last; asJsonObject fails if the stored value is not a JSON object.
     */
    private fun user() = JsonParser.parseString(SPUtil.getString(J.app, "user_info")).asJsonObject
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun aStudentSeesTheProfileAndJoinsAClassWithItsCode() {
        val phone = J.newStudent()
        val main = J.open<MainActivity>(J.signIn(phone, "Test1234"))
        Screens.latestDialog()?.dismiss() // the safety tips
        // The expected name is the fixed prefix plus phone.substring(7), the number from its
        // eighth character on; for an eleven-digit number that is its last four digits.
        assertEquals("学生" + phone.substring(7), text(main, R.id.tv_phone_my_name))
        assertEquals("加入班级", text(main, R.id.tv_phone_my_class))
        assertEquals("已是最新版本", text(main, R.id.tv_phone_my_update_msg))

        main.findViewById<View>(R.id.tv_phone_my_class).performClick()
        val dialog = Screens.latestDialog()!!
        dialog.findViewById<EditText>(R.id.et_bind_password).setText("NOPE")
        // A wrong invitation code must give this toast. The entry is then tapped again and the
        // newest dialog is taken, so the valid code goes into a dialog obtained after the failed
        // attempt.
        Screens.toastAfter("邀请码无效") { dialog.click("确定") }
        main.findViewById<View>(R.id.tv_phone_my_class).performClick()
        Screens.latestDialog()!!.apply { findViewById<EditText>(R.id.et_bind_password).setText("QX3A01") }.click("确定")
        // Joining finishes later, so the test waits for the class name on screen, then checks the
        // stored copy and that the entry can no longer be tapped.
        Screens.idleUntil { text(main, R.id.tv_phone_my_class) == "三年级(1)班" }
        assertEquals("三年级(1)班", user()["first_cm_name"].asString)
        assertTrue(!main.findViewById<View>(R.id.tv_phone_my_class).isEnabled)
    }

    @Test
    fun aParentRenamesThemselfAndSeesNoStudentEntries() {
        val phone = Users.register()
        J.signIn(phone, "Test1234")
        val my = J.host(PhoneMyFragment())
        val root = my.requireView()
        // An account just made by Users.register has both these entries hidden, which this test
        // treats as the parent case.
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_phone_my_xqbg).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_phone_my_jfsc).visibility)
        root.findViewById<View>(R.id.iv_change_name).performClick()
        Screens.latestDialog()!!.apply { findViewById<EditText>(R.id.et_bind_password).setText("林新名") }.click("确定")
        Screens.idleUntil { root.findViewById<TextView>(R.id.tv_phone_my_name).text.toString() == "林新名" }
        // A fresh login through the server confirms the rename reached it, not only the screen.
        val login = Users.post("user/main/login", "user_name" to phone, "user_password" to "Test1234")
        assertEquals("林新名", login["data"].asJsonObject["user_realname"].asString)

        root.findViewById<View>(R.id.tv_phone_my_class).performClick() // no phone shown for a parent → bind phone
        assertEquals(BindPhoneActivity::class.java.name, J.started(my.requireActivity()).component!!.className)
    }

    @Test
    fun aUserWithoutASchoolStillOpensTheMessages() {
        J.signIn("13900002003", "Student123")
        // Rewrites the stored user without "sm_info", so the fragment is built from a user with no
        // school; tapping messages must still start WebViewActivity.
        SPUtil.putString(J.app, "user_info", user().apply { remove("sm_info") }.toString())
        val my = J.host(PhoneMyFragment())
        my.requireView().findViewById<View>(R.id.tv_phone_my_msg).performClick()
        assertEquals(WebViewActivity::class.java.name, J.started(my.requireActivity()).component!!.className)
    }

    @Test
    fun bindingAPhoneSendsACodeThenSavesTheNumber() {
        val phone = Users.register()
        J.signIn(phone, "Test1234")
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get()
        // Eleven digits in all: the four-digit prefix plus a random part from 1000000 to 9999999,
        // so repeated runs rarely pick the same number.
        val newPhone = "1397" + (1000000..9999999).random()
        // Submitting while the number field is still empty must be refused before any code is
        // requested.
        Screens.toastAfter("请输入手机号！") { bind.findViewById<View>(R.id.btn_phone_change).performClick() }
        bind.findViewById<EditText>(R.id.et_phone_num).setText(newPhone)
        bind.findViewById<View>(R.id.tv_phone_send_code).performClick()
        // Waits until J.code(newPhone) gives a value and the send button has been disabled, so the
        // wrong-code check below runs after a code exists.
        Screens.idleUntil { J.code(newPhone) != null && !bind.findViewById<View>(R.id.tv_phone_send_code).isEnabled }
        // Picks a code sure to differ from the real one: "000000", unless that is the code, then
        // "111111".
        bind.findViewById<EditText>(R.id.et_phone_code).setText("000000".takeIf { it != J.code(newPhone) } ?: "111111")
        Screens.toastAfter("验证码不正确！") { bind.findViewById<View>(R.id.btn_phone_change).performClick() }
        bind.findViewById<EditText>(R.id.et_phone_code).setText(J.code(newPhone))
        bind.findViewById<View>(R.id.btn_phone_change).performClick()
        Screens.idleUntil { bind.isFinishing }
        assertEquals(newPhone, user()["user_phone"].asString)
        // The new number must now log in with the unchanged password, which the test expects to
        // give code 1.
        assertEquals(1, Users.loginCode(newPhone, "Test1234"))
    }

    @Test
    fun aboutShowsTheVersionAndTheServersText() {
        J.signIn("13900002003", "Student123")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(text(about, R.id.tv_phone_about_version).contains("5.2.0"))
        // The content text arrives later, so the test waits for the exact string rather than
        // reading it once.
        Screens.idleUntil { text(about, R.id.tv_phone_about_content) == "示例智慧校园是一款面向家庭与学校的学习应用（本内容由替身服务器提供，仅供开发测试）。" }
    }

    @Test
    fun anAvatarFromTheAlbumIsUploadedAndSaved() {
        val phone = J.newStudent()
        J.signIn(phone, "Test1234")
        // Both permissions are granted before the icon is tapped, and the test then expects an
        // activity started for result, the album.
        shadowOf(J.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.iv_phone_info_icon).performClick()
        val album = shadowOf(info).nextStartedActivityForResult
        // A 400 by 400 ARGB PNG at quality 100 serves as the picked image; its file size is the
        // bound the compressed copy must stay under.
        val picked = File(J.app.cacheDir, "picked.png").apply { outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Delivers the album result as a list of Photo under "keyOfEasyPhotosResult", after which
        // the compressed copy is looked for in the external cache.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", arrayListOf(Photo(picked.absolutePath))))
        val compressed = File(J.app.externalCacheDir, "compressPhoto.jpg")
        // The range 1 until picked.length() requires the compressed JPEG to be non-empty and
        // strictly smaller than the PNG.
        assertTrue(compressed.length() in 1 until picked.length())
        val save = info.findViewById<View>(R.id.btn_phone_user_save)
        Screens.idleUntil { save.isEnabled } // off while the picked photo uploads
        save.performClick()
        Screens.idleUntil { info.isFinishing }
        // The locally saved avatar is the compressed file's path, while the server's copy, read
        // back by logging in, must sit under uploads in a numbered folder.
        assertEquals(compressed.absolutePath, user()["user_avatar"].asJsonObject["middle"].asString)
        val login = Users.post("user/main/login", "user_name" to phone, "user_password" to "Test1234")
        val avatar = login["data"].asJsonObject["user_avatar"].asJsonObject["middle"].asString
        assertTrue(avatar, avatar.matches(Regex(".*/uploads/\\d+/compressPhoto.jpg")))
    }

    @Test
    fun aWrongOldPasswordIsRefusedAndANewOneLogsOut() {
        val phone = J.newStudent()
        J.signIn(phone, "Test1234")
        val change = Robolectric.buildActivity(ChangePwdActivity::class.java).setup().get()
        fun submit(old: String, new: String) {
            change.findViewById<EditText>(R.id.et_phone_old_pwd).setText(old)
            change.findViewById<EditText>(R.id.et_phone_new_pwd).setText(new)
            change.findViewById<EditText>(R.id.et_phone_new_pwd_again).setText(new)
            change.findViewById<View>(R.id.btn_phone_change).performClick()
        }
        submit("Wrong999", "Newpass123")
        // The refusal shows in a tip dialog, and the old password must still log in afterwards.
        Screens.idleUntil { Screens.latestDialog()?.findViewById<TextView>(R.id.tv_tip_content)?.text.toString() == "原密码错误" }
        assertEquals(1, Users.loginCode(phone, "Test1234"))
        Screens.latestDialog()!!.dismiss()
        submit("Test1234", "Newpass123")
        var out: Intent? = null
        // nextStartedActivity hands out each started intent once, so the loop keeps the first one
        // with a "msg" extra in out, and "?: out" holds it across turns even when later calls
        // return others or null.
        Screens.idleUntil { out = shadowOf(change).nextStartedActivity?.takeIf { it.hasExtra("msg") } ?: out; out != null }
        assertEquals(MainActivity::class.java.name, out!!.component!!.className)
        assertEquals("密码修改成功，即将退出重新登录", out!!.getStringExtra("msg"))
        // After the change only the new password is checked, and it must log in.
        assertEquals(1, Users.loginCode(phone, "Newpass123"))
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun thePadCardsOpenTheInfoAndCheckForUpdates() {
        val main = J.open<MainActivity>(J.signIn("13900002003", "Student123"))
        Screens.latestDialog()?.dismiss()
        main.findViewById<View>(R.id.item_my).performClick()
        // Tapping cacha_setting must report that the version is current.
        Screens.toastAfter("已经是最新版本了！") { main.findViewById<View>(R.id.cacha_setting).performClick() }
        main.findViewById<View>(R.id.my_info).performClick()
        assertEquals(UserInfoActivity::class.java.name, J.started(main).component!!.className)
        J.padTabsShown(main)
    }
}
