/*
 * Robolectric tests of WebActivity and CustomerServiceActivity, with Kit doing setup, login and
 * opening screens. page() opens WebActivity at the backend's order page and finds its WebView; the
 * tests then call the activity's bridge methods directly, as a page would, and read back through
 * the WebView's shadow what was loaded and what JavaScript the activity ran. In the photo test the
 * camera and crop screens are built from the intents WebActivity started, and their results are
 * handed back by hand.
 */
package net.dorrenia.mysmartcampus.ui.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import com.tencent.mm.opensdk.modelpay.PayReq
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.camera.CameraActivity
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.my.CustomerServiceActivity
import net.dorrenia.mysmartcampus.ui.order.Kit
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/** The app's web pages: the session in cookies, and the "android" object the pages call (photo, WeChat pay, back, login, loading). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebTest {

    @Before
    fun setUp() = Kit.setUp()

    @After
    fun tearDown() = Kit.tearDown()

    /**
     * Depth-first search: a WebView is returned itself, anything else is cast to ViewGroup and its
     * children tried in order; runCatching turns a leaf that is no ViewGroup, or a branch with no
     * WebView, into null so firstNotNullOf moves on, and the outermost call throws if none is
     * found.
     */
    private fun View.webView(): WebView = if (this is WebView) this else
        (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).webView() }.getOrNull() }

    private fun page(title: Boolean = false): Pair<WebActivity, WebView> {
        val url = Screens.backend.url() + "app/vip/order.html"
        // isNeedTitle defaults to false, which the first test checks as a hidden title bar.
        val web = Kit.open(WebActivity::class.java, Intent().putExtra("url", url).putExtra("isNeedTitle", title).putExtra("title", ""))
        val view = web.findViewById<View>(R.id.webLayout).webView()
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        return web to view
    }

    /** What the page last ran, e.g. getPhotoUrl('…'). */
    private fun lastJs(view: WebView): String? { Kit.frames(1); return shadowOf(view).lastEvaluatedJavascript }

    @Test
    fun thePageLoadsWithTheSessionInCookiesAndTheBridge() {
        val user = Kit.login("13800001001", "Parent123")
        val (web, view) = page()
        val cookies = CookieManager.getInstance().getCookie("https://school-portal.example/")
        // getCookie returns every cookie for that address as one "name=value; …" string; the
        // string itself is the failure message.
        assertTrue(cookies, cookies.contains("token=${user.token}") && cookies.contains("userId=${user.user_id}") && cookies.contains("client=android"))
        assertEquals(View.GONE, web.findViewById<View>(R.id.titleView).visibility)
        // The activity object itself must be the one registered as the "android" bridge.
        assertTrue(shadowOf(view).getJavascriptInterface("android") === web)
    }

    @Test
    fun startPhotoShootsCropsUploadsAndHandsTheUrlBackToThePage() {
        Kit.login("13800001001", "Parent123")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (web, view) = page()
        web.startPhoto()
        val shoot = shadowOf(web).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, shoot.intent.component!!.className)
        val camera = Kit.open(CameraActivity::class.java, shoot.intent)
        camera.findViewById<View>(R.id.shootImg).performClick()
        Kit.until { camera.isFinishing }
        // RESULT_OK is passed here rather than the camera's own result code.
        shadowOf(web).receiveResult(shoot.intent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        val crop = shadowOf(web).nextStartedActivityForResult
        val cropper = Kit.open(UCropActivity::class.java, crop.intent)
        cropper.window.decorView.withText("确定")!!.performClick()
        assertTrue(cropper.isFinishing)
        shadowOf(web).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        Kit.until { lastJs(view)?.startsWith("getPhotoUrl(") == true }
        // Group 1 is the text inside the first pair of quotes; the second argument must be exactly
        // 'crop.jpg'.
        val url = Regex("getPhotoUrl\\('([^']+)','crop.jpg'\\)").find(lastJs(view)!!)!!.groupValues[1]
        assertTrue(url.startsWith(Screens.backend.url() + "uploads/"))
        // decodeStream gives null for bytes that are no image, so this proves the uploaded URL
        // serves a decodable picture.
        assertNotNull(URL(url).openStream().use { android.graphics.BitmapFactory.decodeStream(it) })
    }

    @Test
    fun thePagePaysThroughWeChatAndHearsTheResult() {
        Kit.login("13800001001", "Parent123")
        val (web, view) = page()
        val order = """{"appId":"wx0000000000demo","partnerId":"1900000000","prepayId":"wx2026prepay","nonceStr":"n1",
            "timeStamp":"1700000000","package":"Sign=WXPay","sign":"ABCDEF","orderString":""}"""
        // With no WeChat package installed, paying only shows the install-WeChat toast.
        Kit.toastAfter("请先安装微信！") { web.startWeChatPay(order) }
        // Registers a package named com.tencent.mm, after which the same pay call sends a request
        // instead of the toast.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"; @Suppress("DEPRECATION") run { signatures = arrayOf(Signature("00")) }
        })
        val sent = Kit.recordWeChat()
        web.startWeChatPay(order)
        // Exactly one request must have been recorded, a PayReq carrying the order's prepayId and
        // sign.
        val req = sent.single() as PayReq
        assertEquals("wx2026prepay", req.prepayId)
        assertEquals("ABCDEF", req.sign)
        Kit.postPayResult(-2)
        // The result code reaches the page quoted as a string.
        assertEquals("weChatPayResult('-2')", lastJs(view))
    }

    @Test
    fun thePageShowsLoadingGoesBackOrToLogin() {
        Kit.login("13800001001", "Parent123")
        val (web, _) = page()
        web.showLoad("上传中")
        assertNotNull(Screens.dialogWith("上传中"))
        web.dismissLoad()
        assertEquals(null, Screens.dialogWith("上传中"))
        // goLogin both starts LoginActivity and finishes this screen, so a second page is opened
        // to test goBack.
        web.goLogin()
        assertEquals(LoginActivity::class.java.name, Kit.nextStarted()!!.component!!.className)
        assertTrue(web.isFinishing)
        val (other, _) = page()
        other.goBack()
        assertTrue(other.isFinishing)
    }

    @Test
    fun theCustomerServicePageShowsTheWebFragment() {
        val user = Kit.login("13800001001", "Parent123")
        val screen = Kit.open(CustomerServiceActivity::class.java)
        Kit.frames()
        val view = screen.findViewById<View>(R.id.webLayout).webView()
        // The customer-service screen loads an outside chat URL with its title bar hidden while
        // the session cookie stays set.
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith("https://w102.ttkefu.com/k/linkurl/"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.titleLayout).visibility)
        assertTrue(CookieManager.getInstance().getCookie("https://school-portal.example/").contains("token=${user.token}"))
        screen.findViewById<View>(R.id.backImg).performClick()
        assertTrue(screen.isFinishing)
    }
}
