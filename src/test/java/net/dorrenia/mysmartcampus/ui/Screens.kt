package net.dorrenia.mysmartcampus.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import server.Backend
import java.io.File

/** Test helpers: one backend replacement for the test JVM, waiting on the main looper, finding views by text, screenshots. */
object Screens {

    val backend: Backend by lazy { Backend.start(0) }

    /**
     * Points the app at the backend replacement; call before any client is built. Robolectric starts none of the
     * manifest's providers, so JetpackMvvm's Ktx is set up here, and blankj's Utils is told this test's application.
     */
    fun useBackend() {
        System.setProperty("dorrenia.server", backend.url())
        org.robolectric.Robolectric.setupContentProvider(me.hgj.jetpackmvvm.base.Ktx::class.java)
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
    }

    fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Starts a screen as Android does (created, started, resumed, visible); [close] ends it. */
    fun <A : Activity> start(cls: Class<A>, intent: Intent): ActivityController<A> =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup()

    /** The controller of a screen [start] started. */
    fun controller(activity: Activity): ActivityController<out Activity> = opened.first { it.get() === activity }

    /**
     * Ends the screens this test started, as leaving them does: their presenters and view models drop the requests
     * still running, and they leave the event bus and the local broadcasts, so nothing of this test lands in the next.
     */
    fun close() {
        opened.asReversed().forEach { c -> runCatching { if (!c.get().isDestroyed) c.pause().stop().destroy() } }
        opened.clear()
        // FileProvider keeps its roots in a static cache, but each test has storage folders of its own
        ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache").clear()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The showing dialog that shows text (a loading dialog may be the latest one, a later popup may have come and gone). */
    fun dialogWith(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window!!.decorView.withText(text) != null }

    /** The texts of the toasts shown in this test so far, oldest first; blankj's ToastUtils and ToastUtil show theirs in a view of their own. */
    fun toasts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts.mapNotNull { t ->
            ReflectionHelpers.getField<String?>(Shadow.extract(t), "text")
                ?: (t.view as? ViewGroup)?.let { findText(it) } ?: (t.view as? TextView)?.text?.toString()
        }
    }

    /**
     * Runs a step of the screen under test, then waits until that step has shown the toast [text]: only toasts shown
     * since the step began count, so neither an earlier step's toast nor the JVM's latest one stands in for it.
     * [until] is the wait (Compose screens pass one that runs their frames).
     */
    fun toastAfter(text: String, until: (() -> Boolean) -> Unit = { idleUntil(done = it) }, step: () -> Unit) {
        val before = toasts().size
        step()
        try { until { text in toasts().drop(before) } }
        catch (e: AssertionError) { throw AssertionError("no toast \"$text\" after the step; shown: ${toasts().drop(before)}", e) }
    }

    private fun findText(group: ViewGroup): String? {
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is TextView -> if (child.text.isNotEmpty()) return child.text.toString()
                is ViewGroup -> findText(child)?.let { return it }
            }
        }
        return null
    }

    fun View.withText(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    fun Dialog.click(text: String) {
        window!!.decorView.withText(text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Saves a PNG of the activity's window under target/screens and prints the screen's name. */
    fun snap(activity: Activity, name: String = activity.javaClass.simpleName) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.name} -> $file")
    }

    fun storeUser(phone: String, password: String) {
        CacheUtil.setAgreePrivacy(true)
        CacheUtil.setUserInfo(com.google.gson.Gson().fromJson("""{"user_name":"$phone"}""", net.dorrenia.mysmartcampus.data.UserInfo::class.java))
        CacheUtil.setPassword(password)
    }
}
