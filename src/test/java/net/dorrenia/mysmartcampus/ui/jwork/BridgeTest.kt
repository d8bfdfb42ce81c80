/*
 * Loads the wrong-question-book page in the app's web screen and calls the fragment's JS bridge
 * methods directly, as the page would. Each test then checks where the call went: started
 * activities, toasts, orientation, JavaScript handed back to the page, a downloaded file, or
 * uploads held by Screens.backend. Bridge calls run on a looper thread of their own through js().
 * next() consumes started activities one at a time, so each check must follow the call that caused
 * it.
 */
package net.dorrenia.mysmartcampus.ui.jwork

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.webkit.WebView
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelpay.PayResp
import net.dorrenia.mysmartcampus.App
import net.dorrenia.mysmartcampus.html.WebFragment
import net.dorrenia.mysmartcampus.play.CoursePlayActivity
import net.dorrenia.mysmartcampus.practice.WebViewActivity
import net.dorrenia.mysmartcampus.pull.LivePullActivity
import net.dorrenia.mysmartcampus.push.LivePushActivity
import net.dorrenia.mysmartcampus.rtc.LiveRoomActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.camera.CameraActivity
import net.dorrenia.mysmartcampus.ui.jclass.LiveClass.told
import net.dorrenia.mysmartcampus.whiteboard.DoodleActivity
import net.dorrenia.mysmartcampus.whiteboard.ReplayActivity
import net.dorrenia.mysmartcampus.whiteboard.WhiteboardActivity
import net.dorrenia.mysmartcampus.wxapi.WXPayEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The web page's JS bridge: each call the page makes lands on the screen or upload the code sends it to. */
@RunWith(RobolectricTestRunner::class)
class BridgeTest {

    @After
    fun tearDown() = Screens.close()

    private lateinit var page: WebViewActivity
    private lateinit var web: WebView
    private lateinit var bridge: WebFragment

    @Before
    fun setUp() {
        W.signIn(W.STUDENT)
        shadowOf(W.app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
        page = Robolectric.buildActivity(WebViewActivity::class.java, Intent(W.app, WebViewActivity::class.java)
            .putExtra("web_url", Screens.backend.url() + "app/yzy/ctb.html").putExtra("web_title", "错题本")).setup().get()
        Screens.idleUntil { page.supportFragmentManager.fragments.any { it is WebFragment } }
        bridge = page.supportFragmentManager.fragments.first { it is WebFragment } as WebFragment
        // Finds the first WebView inside the llWeb container; the !! fails setup if there is none.
        web = bridge.view!!.findViewById<android.view.ViewGroup>(net.dorrenia.mysmartcampus.R.id.llWeb).let { find(it)!! }
        // An identity check: the fragment itself must be registered under the name the page calls,
        // android.
        assertTrue(shadowOf(web).getJavascriptInterface("android") === bridge)
    }

    @Test
    fun withNoListFromTheServerOnlyTheStartPagesHostLoads() {
        // Only onPageStarted is invoked. A page on the start page's host leaves the last loaded
        // URL at the start page, while a foreign host makes the client load the bundled no-network
        // page.
        shadowOf(web).webViewClient.onPageStarted(web, Screens.backend.url() + "app/yzy/report.html", null)
        assertEquals(Screens.backend.url() + "app/yzy/ctb.html", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageStarted(web, "https://elsewhere.example/", null)
        assertEquals("file:///android_asset/noNetwork.html", shadowOf(web).lastLoadedUrl)
    }

    /**
     * A depth-first search that returns the view if it is a WebView, otherwise the first match
     * among a group's children in order, and null for any other leaf.
     */
    private fun find(v: android.view.View): WebView? = v as? WebView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** Runs a bridge call on a thread of its own with a looper, as the web view's JavaBridge thread calls it. */
    private fun js(call: WebFragment.() -> Unit) {
        // The latch is counted down in finally, so the wait ends even if the call throws.
        val thread = HandlerThread("JavaBridge").apply { start() }
        val done = CountDownLatch(1)
        Handler(thread.looper).post { try { bridge.call() } finally { done.countDown() } }
        // The main looper is idled every 20 ms during the wait, so a call that needs work done on
        // the main thread can finish. The idle after the loop runs whatever the call posted last.
        while (!done.await(20, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idle()
        thread.quitSafely()
    }

    /**
     * Each call removes one started activity from the application's queue, so checks must come in
     * the order the calls started them.
     */
    private fun next(): Intent = shadowOf(W.app).nextStartedActivity ?: throw AssertionError("nothing started")

    private fun assertStarted(cls: Class<*>, vararg extras: Pair<String, String>) {
        val intent = next()
        assertEquals(cls.name, intent.component!!.className)
        for ((k, v) in extras) assertEquals(k, v, intent.getStringExtra(k))
    }

    /** The files the backend replacement holds (its uploads). */
    private fun stored() = synchronized(Screens.backend) { told<Map<String, *>>(Screens.backend, "uploads").keys.toList() }

    private fun lastJs() = shadowOf(web).lastEvaluatedJavascript

    @Test
    fun eachScreenCallLandsOnItsScreen() {
        js { openWhiteboard("31") }; assertStarted(WhiteboardActivity::class.java, "id" to "31")
        js { openWhiteboardReplay("32") }; assertStarted(ReplayActivity::class.java, "id" to "32")
        js { startLiveDetail("33") }; assertStarted(CoursePlayActivity::class.java, "id" to "33")
        js { openLiveBroadcast("room9", 1, "rtc-token", "rtmp://live/9") }
        assertStarted(LiveRoomActivity::class.java, "channel" to "room9", "roleId" to "1", "rtcToken" to "rtc-token", "rtmpUrl" to "rtmp://live/9")
        js { openPushLive("rtmp://push/1") }; assertStarted(LivePushActivity::class.java, "push_url" to "rtmp://push/1")
        js { openPullLive("rtmp://pull/1") }; assertStarted(LivePullActivity::class.java, "url" to "rtmp://pull/1")
        // An empty room name gives only a toast and starts nothing, so the next() on the following
        // line picks up the chat screen from the second call.
        Screens.toastAfter("房间号为空，无法进入聊天！") { js { openRtc(1, "") } }
        js { openRtc(1, "r1") }; assertEquals("com.dds.webrtclib.ui.ChatRoomActivity", next().component!!.className)
        js { startScan() }; assertEquals("net.dorrenia.mysmartcampus.qrcode.ScanActivity", next().component!!.className)
        js { startPhoto() }; assertTrue(next().component!!.className.startsWith("com.huantansheng.easyphotos"))
        js { openEditableCamera() }; assertStarted(CameraActivity::class.java)
    }

    @Test
    fun pageCallsChangeTheScreenAndPayResultsReachThePage() {
        Screens.toastAfter("已保存") { js { showToast("已保存") } }
        js { serScreenOrientation("landscape") }; assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.requestedOrientation)
        // The pay call is expected to end in the install-first toast here; the pay result then
        // arrives separately through the callback screen.
        Screens.toastAfter("请先安装微信！") { js { startWeChatPay("""{"appId":"wx1","partnerId":"p","prepayId":"pp","nonceStr":"n","timeStamp":"1","package":"Sign=WXPay","sign":"s"}""") } }
        // WeChat's answer comes back through its callback screen
        val resp = PayResp().apply { errCode = 0; prepayId = "pp" }
        val content = "weixin://sendresp?appid=" + App.WX_APP_ID
        val version = 638067200
        // The PayResp fields go into the reply's bundle beside the message extras; errCode 0 is
        // what the page later gets as weChatPayResult's argument.
        val reply = Intent(W.app, WXPayEntryActivity::class.java).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, "com.tencent.mm"))
        App.instance.initSDK() // what the start screen does once the privacy consent is stored
        Robolectric.buildActivity(WXPayEntryActivity::class.java, reply).setup()
        // The result reaches the page as evaluated JavaScript, so the test waits until the last
        // script is exactly the call with '0'.
        Screens.idleUntil { lastJs() == "weChatPayResult('0')" }
        js { goBack() }; assertTrue(page.isFinishing)
    }

    @Test
    fun aLinkThePageDownloadsLandsInDownloads() {
        val link = Screens.backend.url() + "img/ans-901-13-10002.png"
        val size = java.net.URL(link).readBytes().size.toLong() // what the server sends for it
        // The listener gets an empty user agent and disposition and a length of 0. The file is
        // expected in the app's external Downloads folder, named after the link's last path
        // segment.
        shadowOf(web).downloadListener.onDownloadStart(link, "", "", "image/png", 0)
        val file = File(W.app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "ans-901-13-10002.png")
        Screens.idleUntil { file.length() == size } // the whole file, not its first bytes
    }

    @Test
    fun anEditedPhotoIsUploadedAndHandedToThePage() {
        // The arguments are the image link, the name of the page function to call back, and an id
        // that must return as that call's third argument.
        js { openPhotoWhiteboard(Screens.backend.url() + "img/ans-901-13-10002.png", "photoDone", "q7") }
        val doodle = shadowOf(page).nextStartedActivityForResult
        assertEquals(DoodleActivity::class.java.name, doodle.intent.component!!.className)
        // The editor is built from the intent the page started for result. Its result is handed
        // back to the page by hand through receiveResult.
        val editor = Robolectric.buildActivity(DoodleActivity::class.java, doodle.intent).setup().get()
        Screens.run { editor.window.decorView.withText("完成")!!.performClick() }
        shadowOf(page).receiveResult(doodle.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        Screens.idleUntil { lastJs()?.startsWith("photoDone(") == true }
        // Takes the first quoted argument of a call shaped like photoDone('url','…','q7'); it must
        // be an address on Screens.backend.
        val url = Regex("photoDone\\('([^']+)','[^']*','q7'\\)").find(lastJs()!!)!!.groupValues[1]
        assertTrue(url, url.startsWith(Screens.backend.url()))
    }

    @Test
    fun aCameraPhotoIsUploadedRecognisedAndAddedToTheWrongQuestionBook() {
        js { openEditableCamera() }
        val camera = shadowOf(page).nextStartedActivityForResult
        val photo = File(W.app.cacheDir, "page-photo.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val uploads = stored()
        Screens.toastAfter("已加入错题本") { shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("uri", Uri.fromFile(photo))) }
        // Exactly one new upload is expected. Its key loses its first character before being
        // joined to the backend address, so a key of /img/a.jpg gives the backend URL plus
        // img/a.jpg.
        val url = Screens.backend.url() + (stored() - uploads.toSet()).single().substring(1)
        val classroom = told<Any>(Screens.backend, "classroom")
        // Reads the wrong-book entries under the backend's lock and keeps each entry's
        // hq_content_img; the uploaded URL must be among them.
        val book = synchronized(Screens.backend) { told<List<*>>(classroom, "wrongBook").map { (it as com.google.gson.JsonObject)["hq_content_img"].asString } }
        assertTrue(book.toString(), url in book)
    }
}
