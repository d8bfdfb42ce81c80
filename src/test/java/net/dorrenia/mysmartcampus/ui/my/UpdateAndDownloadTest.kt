/*
 * Tests the app-update screen, the update dialog on startup, and the download offer for the fzd
 * app. Each test downloads from the backend into Config.BASE_DIR. The result is checked in two
 * ways: packageName reads the Name entry of the file's manifest, and installed looks for an intent
 * that hands the file to an installer. Before each test, setUp logs in the seed parent and caches
 * a grade. The update tests wrap their work in withServerVersion so that the server reports 5.2.1.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.Grade
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.ui.main.MainActivity
import net.dorrenia.mysmartcampus.ui.main.MainActivityTest.Companion.withServerVersion
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipFile

/** The update screen and the three download dialogs: the package comes from the backend replacement into BASE_DIR. */
@RunWith(RobolectricTestRunner::class)
class UpdateAndDownloadTest {

    @Before
    fun setUp() {
        Users.setUp()
        Users.login("13800001001", "Parent123")
        CacheUtil.setGrade(Grade(3, 3, "三年级"))
    }

    /** The name the downloaded package gives for itself. */
    private fun packageName(file: File) = ZipFile(file).use { zip ->
        zip.getInputStream(zip.getEntry("META-INF/MANIFEST.MF")).reader().readLines().first { it.startsWith("Name: ") }.removePrefix("Name: ")
    }

    /**
     * Returns the latest started intent with a view or install-package action, or null if there is
     * none.
     */
    private fun installed(): Intent? = Users.started().lastOrNull { it.action == Intent.ACTION_VIEW || it.action == Intent.ACTION_INSTALL_PACKAGE }

    @Test
    fun theUpdateScreenSwitchesAutoUpdateAndDownloadsANewerVersion() {
        val screen = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        with(screen.mViewBind) {
            Screens.idleUntil { tipsTv.text.toString() == "已是最新版本！" }   // the layout's own text is "更新内容"
            assertEquals(View.GONE, updateBtn.visibility)
            // Switching auto-update off changes both the label and the cached setting.
            autoUpdateSwitch.performClick()
            assertEquals("已关闭", autoUpdateTv.text.toString())
            assertFalse(CacheUtil.isAutoUpdate())
        }
        withServerVersion("521", "5.2.1") {
            val newer = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
            // The old file is deleted first, so a download left over from an earlier test cannot
            // satisfy the checks.
            val apk = File(Config.BASE_DIR, "update.apk").apply { delete() }
            with(newer.mViewBind) {
                Screens.idleUntil { tipsTv.text.toString() == "发现新版本！" }
                assertEquals("5.2.1", nerVersionTv.text.toString())
                updateBtn.performClick()
                // The first download is cancelled from its progress dialog.
                Screens.dialogWith("正在下载")!!.click("取消")
                Screens.idleUntil { true }
                // Cancelling leaves no file behind.
                assertFalse(apk.exists())
                Thread.sleep(500) // the button ignores a repeat within 500 ms
                updateBtn.performClick()
            }
            // The second click, made after the repeat window, opens the download dialog again.
            assertNotNull(Screens.dialogWith("正在下载"))
            // The dialog closing marks the end of the download.
            Screens.idleUntil { Screens.dialogWith("正在下载") == null }
            assertEquals("app-5.2.1.apk", packageName(apk))
            assertNotNull(installed())
        }
    }

    @Test
    fun theUpdateDialogDownloadsTheNewVersion() = withServerVersion("521", "5.2.1") {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val apk = File(Config.BASE_DIR, "update.apk").apply { delete() }
        // When the server reports the newer version, MainActivity offers the update in a dialog on
        // startup.
        Screens.idleUntil { Screens.dialogWith("立即更新") != null }
        val dialog = Screens.dialogWith("立即更新")!!
        dialog.click("立即更新")
        // Progress shows in the same dialog right after the click.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.progressBar).visibility)
        Screens.idleUntil { !dialog.isShowing }
        assertEquals("app-5.2.1.apk", packageName(apk))
        assertNotNull(installed())
    }

    @Test
    fun aMissingFzdAppIsOfferedForDownloadFromTheFzdEntry() {
        // Only what is installed opens: a package installer, no fzd app.
        val app = RuntimeEnvironment.getApplication()
        // Registers a package installer that handles VIEW for the APK MIME type, so the install
        // intent resolves. No activity is added for the fzd app, so with checkActivities(true) any
        // start of it fails.
        val installer = ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer,
            IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).checkActivities(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val apk = File(Config.BASE_DIR, "fzd.apk").apply { delete() }
        // The fzd entry is used only after the my-apps list has loaded.
        Screens.idleUntil { main.mMyAppViewModel.myAppsResponse.value != null }
        main.mViewBind.navigationView.selectedItemId = R.id.menu_fzd
        Screens.idleUntil { Screens.dialogWith("知道了") != null }
        Screens.dialogWith("知道了")!!.click("知道了")
        // The install offer appears only after the notice before it has been dismissed.
        Screens.idleUntil { Screens.dialogWith("您还未安装动漫学习，是否下载安装？") != null }
        Screens.dialogWith("您还未安装动漫学习，是否下载安装？")!!.click("下载")
        val tip = "下载安装完成后，无需在新应用内重新注册，从此界面点击图标即可进入使用"
        var download: android.app.Dialog? = null
        // Waits for the download dialog, found by its tip text through the Screens withText
        // extension.
        Screens.idleUntil {
            download = ShadowDialog.getShownDialogs().lastOrNull { with(Screens) { it.window!!.decorView.withText(tip) } != null }
            download != null
        }
        // The download dialog closes once the file is written.
        Screens.idleUntil { !download!!.isShowing }
        assertEquals("fzd.apk", packageName(apk))
        assertNotNull(installed())
    }
}
