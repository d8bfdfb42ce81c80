/*
 * Robolectric tests that log in through Accounts, cache grade 7, build MainActivity on the
 * up-score menu item and then drive the UpScoreFragment's views directly. Pages the screen starts
 * are read back from the activity's shadow. The camera and crop screens are built separately from
 * the intents MainActivity started, and their results are handed back to it by hand with
 * receiveResult. The filed photo is checked in the backend's own list, read by reflection, and in
 * the AlyzTfsqActivity counts.
 */
package net.dorrenia.mysmartcampus.ui.upScore

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.Grade
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.alyz.AlyzTfsqActivity
import net.dorrenia.mysmartcampus.ui.camera.CameraActivity
import net.dorrenia.mysmartcampus.ui.home.adapter.SubjectAdapter
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.ui.main.MainActivity
import net.dorrenia.mysmartcampus.ui.main.MainActivityTest
import net.dorrenia.mysmartcampus.ui.my.Accounts
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import com.yalantis.ucrop.UCropActivity
import com.angcyo.tablayout.DslTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.Backend
import java.net.URL

/** The up-score tab: subjects of the stored grade, the exercise tiles behind the camera permission, a photo filed in the wrong-answer book. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpScoreTest {

    @Before
    fun setUp() {
        Accounts.setUp()
    }

    /**
     * Login and grade are cached before the activity is built, so the fragment it creates sees
     * this account and grade 7; the helper returns only once the subject adapter holds items.
     */
    private fun openUpScore(phone: String, password: String): Pair<MainActivity, UpScoreFragment> {
        Accounts.login(phone, password)
        CacheUtil.setGrade(Grade(7, 7, "七年级"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.setMenuSelect(R.id.menu_tf)
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<UpScoreFragment>().single()
        Screens.idleUntil { subjects(fragment).items.isNotEmpty() }
        MainActivityTest.startUpAnswered(main)
        return main to fragment
    }

    private fun subjects(f: UpScoreFragment) = f.mViewBind.subjectRecyclerView.adapter as SubjectAdapter

    /**
     * Grants CAMERA on the shadow application, so the tiles' permission check passes and no in-app
     * dialog is shown.
     */
    private fun grantCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    /**
     * Each call takes the oldest started intent not yet taken, or null when none is left, so
     * intents are checked in the order they were started.
     */
    private fun started(main: Activity): Intent? = shadowOf(main).nextStartedActivity

    @Test
    fun subjectsOfTheStoredGradeAndTheTilesOpenTheirPages() {
        val (main, f) = openUpScore("13800001001", "Parent123")
        assertEquals(listOf("语文", "数学", "英语", "生物", "历史", "地理", "道德与法治"), subjects(f).items.map { it.subject_name })
        grantCamera()
        // With the camera granted, each tile must start WebActivity at once with its Config URL in
        // the "url" extra; each pass takes the one intent its click started.
        mapOf(f.mViewBind.mnksImg to Config.MNKS_URL(), f.mViewBind.gglxImg to Config.GGLX_URL(),
            f.mViewBind.znlxImg to Config.ZNLX_URL(), f.mViewBind.moreLayout to Config.CTSC_URL()).forEach { (tile, url) ->
            tile.performClick()
            val intent = started(main)!!
            assertEquals(WebActivity::class.java.name, intent.component!!.className)
            assertEquals(url, intent.getStringExtra("url"))
        }
        Screens.snap(main, "upscore")
    }

    @Test
    fun refusingTheCameraPermissionKeepsTheTileClosed() {
        val (main, f) = openUpScore("13800001001", "Parent123")
        // Without the camera granted, the tile first shows an in-app dialog, and refusing there
        // starts nothing.
        f.mViewBind.mnksImg.performClick()
        Screens.dialogWith("拒绝")!!.click("拒绝")
        assertNull(started(main))
        // agreeing in the app, then refusing at the system prompt: the settings reminder instead of the page
        Thread.sleep(600)
        f.mViewBind.mnksImg.performClick()
        Screens.dialogWith("同意")!!.click("同意")
        // Robolectric shows no system prompt, so the test answers the app's last
        // requestPermissions call itself, with the same request code and permissions, as denied.
        val asked = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Screens.idleUntil { Screens.dialogWith("授权提醒") != null }
        assertTrue(generateSequence { started(main) }.none { it.component?.className == WebActivity::class.java.name })
    }

    @Test
    fun aPhotoIsCroppedUploadedAndFiledUnderTheSelectedSubject() {
        // A newly registered account, so the backend's wrong list holds exactly one entry for its
        // user_id and single() below can match it.
        val phone = Accounts.register()
        val (main, f) = openUpScore(phone, "Test1234")
        Screens.toastAfter("请先选择学科") { f.mViewBind.startPhotoLayout.performClick() }
        // Position 1 is the second subject, mathematics, which is filed below with subject_id "2"
        // and the name for grade seven mathematics.
        f.mViewBind.subjectRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        grantCamera()
        Thread.sleep(600)
        f.mViewBind.startPhotoLayout.performClick()
        val toCamera = shadowOf(main).nextStartedActivityForResult
        assertEquals(1001, toCamera.requestCode)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, toCamera.intent).setup().get()
        camera.findViewById<View>(R.id.shootImg).performClick()
        Screens.idleUntil { camera.isFinishing }
        shadowOf(main).receiveResult(toCamera.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        val toCrop = shadowOf(main).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, toCrop.intent.component!!.className)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, toCrop.intent).setup().get()
        crop.window.decorView.withText("确定")!!.performClick()
        Screens.toastAfter("上传成功！") { shadowOf(main).receiveResult(toCrop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent) }

        // The upload LiveData must hold a Success, or the cast fails; its url is the server path
        // that must also be filed as yt_img_big.
        val uploaded = main.mUpLoadViewModel.upLoadResponse.value.let { it as me.hgj.jetpackmvvm.state.ResultState.Success }.data.url
        val userId = CacheUtil.getUserInfo()!!.user_id
        val filed = wrongs().single { it["user_id"].asString == userId }
        assertEquals("2", filed["subject_id"].asString)
        assertEquals("七年级数学", filed["yt_name"].asString)
        assertEquals(uploaded, filed["yt_img_big"].asString)
        // The leading slash is dropped so the path joins the backend base URL without a doubled
        // slash, e.g. "/uploads/a.jpg" becomes the base plus "uploads/a.jpg".
        val jpeg = URL(Screens.backend.url() + uploaded.trimStart('/')).readBytes()
        assertTrue(jpeg[0] == 0xFF.toByte() && jpeg[1] == 0xD8.toByte())

        // the study-situation tile shows it in the wrong-answer book's count
        f.mViewBind.studySituationImg.performClick()
        val alyz = Robolectric.buildActivity(AlyzTfsqActivity::class.java, started(main)).setup().get()
        // Index 3 is the fourth tab; its count must read "1", the one photo this new account has
        // filed.
        alyz.findViewById<DslTabLayout>(R.id.dslTabLayout).setCurrentItem(3)
        Screens.idleUntil { alyz.findViewById<TextView>(R.id.ctNumTv).text == "1" }
        // and the screen's other three counts have come too
        Screens.idleUntil { with(alyz.mViewModel) { listOf(mnksAlyzResponse, znlxAlyzResponse, gglxAlyzResponse).all { it.value != null } } }
    }

    @Suppress("UNCHECKED_CAST")
    private fun wrongs(): List<JsonObject> = synchronized(Screens.backend) {
        Backend::class.java.getDeclaredField("wrongs").apply { isAccessible = true }.get(Screens.backend) as List<JsonObject>
    }
}
