package net.dorrenia.mysmartcampus.ui.jhome

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.api.AirClassApiManager
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.util.SPUtil
import net.dorrenia.mysmartcampus.util.Utils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signs in through the phone login screen as the program does, leaving the session the Java half reads. */
object Session {
    val app get() = RuntimeEnvironment.getApplication()

    fun signIn(phone: String = "13900002003", password: String = "Student123") {
        Screens.useBackend()
        AirClassApiManager.getInstance().init(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val pad = Utils.isPad(login) // the pad's login form has other ids
        login.findViewById<EditText>(if (pad) R.id.account_layout else R.id.et_phone_login_name).setText(phone)
        login.findViewById<EditText>(if (pad) R.id.password_layout else R.id.et_phone_login_pwd).setText(password)
        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        SPUtil.putString(app, "token", "")
        login.findViewById<View>(if (pad) R.id.pad_login else R.id.btn_phone_login).performClick()
        Screens.idleUntil { SPUtil.getString(app, "token").isNotEmpty() }
    }

    /** A fragment added to a plain activity the way its shell adds it. */
    fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    fun RecyclerView.rows(n: Int): RecyclerView { measure(0, 0); layout(0, 0, 1080, 4000); Screens.idleUntil { (adapter?.itemCount ?: 0) >= n && childCount >= n }; return this }

    /** The intent the screen started last, and whether it targets cls. */
    fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: throw AssertionError("nothing started")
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
    content.scrollTo(0, 1_000_000)
    looper.idleFor(java.time.Duration.ofMillis(100))
    val t = android.os.SystemClock.uptimeMillis()
    fun ev(action: Int, y: Float) = android.view.MotionEvent.obtain(t, t, action, 100f, y, 0)
    layout.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_DOWN, 900f))
    for (y in 850 downTo 300 step 50) layout.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_MOVE, y.toFloat()))
    layout.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_UP, 300f))
    looper.idleFor(java.time.Duration.ofMillis(100))
}
