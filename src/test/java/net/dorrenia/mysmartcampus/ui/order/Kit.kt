package net.dorrenia.mysmartcampus.ui.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import net.dorrenia.mysmartcampus.App
import net.dorrenia.mysmartcampus.data.UserInfo
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** Helpers for the shop, share, registration and web tests: accounts through the backend, Compose screens, WeChat's result. */
object Kit {

    fun setUp() {
        Screens.useBackend()
        NetworkApi.INSTANCE.clearApiService()
        NetworkUcApi.INSTANCE.clearApiService()
        App.instance.initSDK() // what the start screen does once the privacy consent is stored
        // blankj's UtilCode keeps the first test's application (its provider starts it once a JVM): give it this one,
        // so ActivityUtils sees this test's screens.
        Utils.init(RuntimeEnvironment.getApplication())
        unstickCompose()
    }

    /**
     * Compose runs its coroutines through one dispatcher for the main thread that outlives a test. When a test
     * ends with a dispatch of it still queued, Robolectric drops the queued message and the dispatcher waits for
     * it forever: effects and recompositions of later tests never run. This posts its dispatch again.
     */
    private fun unstickCompose() {
        val cls = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
        val main = cls.getDeclaredMethod("access\$getMain\$delegate\$cp").invoke(null) as Lazy<*>
        if (!main.isInitialized()) return
        val d = (main.value as CoroutineContext)[ContinuationInterceptor]!!
        fun f(name: String) = cls.getDeclaredField(name).apply { isAccessible = true }
        val callback = f("dispatchCallback").get(d)
        if (f("scheduledTrampolineDispatch").getBoolean(d)) (f("handler").get(d) as Handler).post(callback as Runnable)
        if (f("scheduledFrameDispatch").getBoolean(d))
            (f("choreographer").get(d) as Choreographer).postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /**
     * Starts a screen as Android does (created, started, resumed, visible); tearDown() closes it. The intent goes
     * through a Parcel first, as Android hands it over: the screen gets copies of the extras, not the caller's objects.
     */
    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T {
        val parcel = Parcel.obtain()
        val copy = try { intent.writeToParcel(parcel, 0); parcel.setDataPosition(0); Intent.CREATOR.createFromParcel(parcel) } finally { parcel.recycle() }
        return Screens.start(cls, copy).get()
    }

    /** The screen goes behind another and comes back to the front. */
    fun comeBack(activity: Activity) {
        Screens.controller(activity).pause().stop().restart().start().resume()
        frames()
    }

    /** Closes the screens a test opened, so their receivers (the local broadcasts outlive a test) are gone. */
    fun tearDown() {
        Screens.close()
        frames()
        unstickCompose() // so that a later test of any file starts with Compose's frames running
    }

    /** Posts a form (or GETs with a query when form is null) to the backend and returns the reply's data; fails on a refusal. */
    fun call(path: String, form: Map<String, String>? = null, query: String = ""): JsonElement {
        val c = URL(Screens.backend.url() + path + query).openConnection() as HttpURLConnection
        if (form != null) {
            c.requestMethod = "POST"; c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { o -> o.write(form.entries.joinToString("&") { "${enc(it.key)}=${enc(it.value)}" }.toByteArray()) }
        }
        val reply = JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
        check(reply["code"].asInt == 1) { "$path refused: ${reply["msg"]}" }
        return reply["data"]
    }

    /** The same, as the logged-in user. */
    fun mine(path: String, form: Map<String, String> = emptyMap()) = call(path, form, "?token=" + CacheUtil.getToken())

    /** Records what the app hands to WeChat (no WeChat app here): App.weChatApi's requests. */
    fun recordWeChat(): MutableList<BaseReq> {
        val sent = mutableListOf<BaseReq>()
        val real = App.weChatApi
        App.weChatApi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") sent.add(args[0] as BaseReq)
            m.invoke(real, *(args ?: emptyArray()))
        } as IWXAPI
        return sent
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /** Logs in through the backend and keeps the session the way the login screen does; returns the user. */
    fun login(phone: String, password: String): UserInfo {
        val user = Gson().fromJson(call("user/main/login", mapOf("user_name" to phone, "user_password" to password)), UserInfo::class.java)
        CacheUtil.setAgreePrivacy(true)
        CacheUtil.setUserInfo(user)
        CacheUtil.setPassword(password)
        return user
    }

    private var next = (System.nanoTime() / 1000 % 9000).toInt()

    /** Registers a new parent account through the SMS code and the sign-up endpoint; returns its phone (password FreshPw123). */
    fun freshAccount(): String {
        while (true) {
            val phone = "1399100" + String.format("%04d", next++ % 10000)
            val sms = runCatching { call("openapi/sms/send.php", null, "?PhoneNumbers=$phone&type=bind") }.getOrNull() ?: continue
            call("user/main/reg_parent", mapOf("username" to phone, "password" to PASSWORD, "phone" to phone, "vcode" to sms.asJsonObject["vcode"].asString))
            return phone
        }
    }

    const val PASSWORD = "FreshPw123"

    fun loginFresh(): UserInfo = login(freshAccount(), PASSWORD)

    /** Idles the main looper and lets the clock run, so Compose frames and posted work happen, until done() holds. */
    fun until(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            frames(1)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Runs the main looper for n frames of 20 ms. State written outside composition (a LiveData observed as state)
     * is applied by a Compose loop that only the first test of a JVM has, so each frame sends the apply
     * notifications itself, as Compose's own test rule does.
     */
    fun frames(n: Int = 5) = repeat(n) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private val lastTap = java.util.WeakHashMap<View, Long>()

    /** Taps a view as a person does: clickNoRepeat ignores a second tap within half a second of wall-clock time. */
    fun tap(view: View) {
        lastTap[view]?.let { Thread.sleep(maxOf(0L, it + 510 - System.currentTimeMillis())) }
        lastTap[view] = System.currentTimeMillis()
        view.performClick()
        frames(2)
    }

    /** Screens.toastAfter with frames run while waiting: the step must show the toast [text] (an earlier one does not count). */
    fun toastAfter(text: String, step: () -> Unit) = Screens.toastAfter(text, { until(done = it) }, step)

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** What WeChat's callback screen sends on: the local broadcast with the pay result code. */
    fun postPayResult(code: Int) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .sendBroadcast(Intent("wechat_payment_action").putExtra("code", code))
        frames(2)
    }

    /** The intent WeChat would start a callback screen with after a request: the response and its checksum. */
    fun weChatReply(screen: Class<*>, resp: BaseResp, command: Int): Intent {
        val content = "weixin://sendresp?appid=" + App.WX_APP_ID
        val version = 638067200
        return Intent(RuntimeEnvironment.getApplication(), screen).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_wxapi_command_type", command)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, "com.tencent.mm"))
    }

    // --- Compose screens, through their semantics

    private fun composeRoot(v: View): RootForTest? = when {
        v is RootForTest -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun nodes(activity: Activity): List<SemanticsNode> {
        val root = composeRoot(activity.window.decorView) ?: return emptyList()
        root.measureAndLayoutForTest()
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun SemanticsNode.text(): String? =
        config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
            ?: config.getOrNull(SemanticsProperties.EditableText)?.text

    /** Every text the Compose screen shows (fields too), in layout order. */
    fun texts(activity: Activity): List<String> = nodes(activity).mapNotNull { it.text() }

    fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    /** Clicks the node showing text, or the nearest clickable node around it. */
    fun click(activity: Activity, text: String) {
        var n: SemanticsNode? = nodes(activity).firstOrNull { it.text() == text } ?: throw AssertionError("no \"$text\" in ${texts(activity)}")
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /** Clicks the first clickable node that matches, e.g. an icon with no text. */
    fun clickWhere(activity: Activity, match: (SemanticsNode) -> Boolean) {
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && match(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /** Types into the index-th text field of the screen. */
    fun type(activity: Activity, index: Int, text: String) {
        nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        frames()
    }
}
