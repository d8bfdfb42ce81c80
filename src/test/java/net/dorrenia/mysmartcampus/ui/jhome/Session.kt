package net.dorrenia.mysmartcampus.ui.jhome

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import net.dorrenia.mysmartcampus.ui.app.Classroom
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.Shadows.shadowOf

/** Signs in through the phone login screen as the program does, leaving the session the Java half reads. */
object Session {
    val app get() = RuntimeEnvironment.getApplication()

    fun signIn(phone: String = "13900002003", password: String = "Student123") {
        Classroom.signIn(phone, password)
    }

    fun <F : Fragment> host(fragment: F): F = Classroom.host(fragment)

    fun started(activity: Activity): Intent = Classroom.started(activity)
}

/** The views the popup windows on screen show (PopupWindow adds its view to the window manager). */
fun popupViews(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    return views.filter { it.javaClass.name.contains("PopupDecorView") || it.javaClass.name.contains("PopupBackgroundView") }
}

/** Scrolls a SmartRefreshLayout's content to its end and pulls it up past the footer, as a finger does at the end of a list. */
fun pullUp(layout: android.view.ViewGroup) {
    val looper = Shadows.shadowOf(android.os.Looper.getMainLooper())
    looper.idleFor(java.time.Duration.ofMillis(100))
    val content = (0 until layout.childCount).map(layout::getChildAt).first { it is androidx.core.widget.NestedScrollView }
    // a layout may scroll the content back to its focused child once: scroll until it stays at the end
    net.dorrenia.mysmartcampus.ui.Screens.idleUntil {
        content.scrollTo(0, 1_000_000)
        looper.idleFor(java.time.Duration.ofMillis(100))
        !content.canScrollVertically(1)
    }
    val t = android.os.SystemClock.uptimeMillis()
    fun ev(action: Int, y: Float) = android.view.MotionEvent.obtain(t, t, action, 100f, y, 0)
    layout.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_DOWN, 900f))
    for (y in 850 downTo 300 step 50) layout.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_MOVE, y.toFloat()))
    layout.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_UP, 300f))
    looper.idleFor(java.time.Duration.ofMillis(100))
}
