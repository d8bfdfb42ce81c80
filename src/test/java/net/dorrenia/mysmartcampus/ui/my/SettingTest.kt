/*
 * Tests SettingActivity and UserInfoActivity against the backend, each after a login. The first
 * test waits for the server's version, then checks that the update dot and the pad row are hidden
 * and that each row opens its screen. The avatar test follows the whole path through a generated
 * JPEG: gallery pick, UCrop, upload. It then checks the new URL in the local cache and in a fresh
 * login reply. The nickname test shows that a blank name is refused and a real one is saved in
 * both places. findEdit locates the text field inside the rename dialog.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.yalantis.ucrop.UCropActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.order.AddressManageActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Settings and the user info screen: version and update dot, avatar from the gallery, nickname. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingTest {

    @Before
    fun setUp() {
        Accounts.setUp()
    }

    @Test
    fun settingsShowTheServersVersionWithNoUpdateDotAndOpenTheirScreens() {
        Accounts.login("13800001001", "Parent123")
        val s = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val v = s.mViewBind
        // The version text is filled in after the server replies, so the test waits for it before
        // checking anything that depends on it.
        Screens.idleUntil { v.versionTv.text == "5.2.0" }
        assertEquals(View.GONE, v.redPointView.visibility)   // the server's version 520 is this build's
        assertEquals(View.GONE, v.padControlLayout.visibility)
        mapOf(v.userInfoLayout to UserInfoActivity::class.java, v.addressManageLayout to AddressManageActivity::class.java,
            v.safeAndAccountLayout to SafeAndAccountActivity::class.java, v.updateLayout to UpdateActivity::class.java,
            v.aboutUsLayout to AboutUsActivity::class.java).forEach { (row, screen) ->
            row.performClick()
            // The safe calls turn a click that started nothing into an assertion failure against
            // null, not a NullPointerException.
            assertEquals(screen.name, shadowOf(s).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun anAvatarFromTheGalleryIsCroppedUploadedAndSavedOnTheServerAndInTheCache() {
        // A newly registered account keeps the avatar change away from the seed users that other
        // tests read.
        val phone = Accounts.register()
        Accounts.login(phone, "Test1234")
        // Both permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val a = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        a.mViewBind.userHeadLayout.performClick()
        Screens.latestDialog()!!.click("本地上传")
        val pick = shadowOf(a).nextStartedActivityForResult
        // The picker intent targets the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        val photo = File(a.cacheDir, "picked.jpg")
        // A 64×48 solid blue bitmap written as a JPEG at quality 90 gives UCrop a real file it can
        // decode.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // This stands in for the gallery returning the picked file's URI.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val toCrop = shadowOf(a).nextStartedActivityForResult
        // The crop activity is built from the intent UserInfoActivity sent, so it reads its source
        // and output from those extras.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, toCrop.intent).setup().get()
        crop.window.decorView.withText("确定")!!.performClick()
        // The crop's own result code and data go back to UserInfoActivity, and the upload that
        // follows must end in the success toast.
        Screens.toastAfter("修改成功！") { shadowOf(a).receiveResult(toCrop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent) }

        val cached = CacheUtil.getUserInfo()!!.user_avatar.middle!!
        // The cached value doubles as the failure message; it must be a URL under the backend's
        // uploads/ path that ends in crop.jpg.
        assertTrue(cached, cached.startsWith(Screens.backend.url() + "uploads/") && cached.endsWith("crop.jpg"))
        // A fresh login reply returns the same URL, which shows that the server stored it and not
        // only the cache.
        assertEquals(cached, Accounts.loginReply(phone, "Test1234")["data"].asJsonObject["user_avatar"].asJsonObject["middle"].asString)
    }

    @Test
    fun aNicknameIsRefusedEmptyAndOtherwiseSavedOnTheServerAndInTheCache() {
        val phone = Accounts.register()
        Accounts.login(phone, "Test1234")
        val a = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        fun rename(name: String) {
            a.mViewBind.userNameLayout.performClick()
            val dialog = Screens.latestDialog()!!
            findEdit(dialog.window!!.decorView).setText(name)
            dialog.click("确定")
            // Waits past the half-second repeat window that Kit.tap describes for clickNoRepeat,
            // so the next rename's click is not dropped.
            Thread.sleep(600)
        }
        // A name of only spaces counts as empty and is refused with the toast.
        Screens.toastAfter("请输入昵称") { rename("  ") }
        rename("小雨同学")
        Screens.idleUntil { a.mViewBind.userNameTv.text == "小雨同学" }
        assertEquals("小雨同学", CacheUtil.getUserInfo()!!.user_realname)
        assertEquals("小雨同学", Accounts.loginReply(phone, "Test1234")["data"].asJsonObject["user_realname"].asString)
    }

    /**
     * A leaf that is not an EditText fails the ViewGroup cast; runCatching in the parent call
     * turns that failure, or a subtree with no field, into null. Only the outermost call throws
     * when the whole tree has no EditText.
     */
    private fun findEdit(v: View): EditText = v as? EditText
        ?: (0 until (v as android.view.ViewGroup).childCount).firstNotNullOf { i -> runCatching { findEdit(v.getChildAt(i)) }.getOrNull() }
}
