package net.dorrenia.mysmartcampus.ui.jbuy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.api.AirClassApiManager
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.util.SPUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** This folder's helpers: a session signed in through the phone login screen, screens started with their callers' extras. */
object J {
    val app get() = RuntimeEnvironment.getApplication()

    fun signIn(phone: String, password: String) {
        Screens.useBackend()
        AirClassApiManager.getInstance().init(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone_login_name).setText(phone)
        login.findViewById<EditText>(R.id.et_phone_login_pwd).setText(password)
        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        SPUtil.putString(app, "token", "")
        tap(login.findViewById<View>(R.id.btn_phone_login))
        Screens.idleUntil { SPUtil.getString(app, "token").isNotEmpty() }
        generateSequence { shadowOf(app).nextStartedActivity }.count() // what the sign-in started
    }

    fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply {
            extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v.toString()) }
        }).setup().get()

    /** Taps a view and lets the main looper run: ButterKnife's click debounce is let go by a posted runnable, shared by every view. */
    fun tap(view: View) {
        view.performClick()
        Screens.idleUntil { true }
    }

    /** The activity the screen started last (fails when it started none). */
    fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: throw AssertionError("nothing started")

    /** Lays the list out tall enough for every row and waits until n rows are bound. */
    fun RecyclerView.rows(n: Int): RecyclerView {
        Screens.idleUntil { measure(0, 0); layout(0, 0, 1080, 6000); (adapter?.itemCount ?: 0) >= n && childCount >= n }
        return this
    }

    /** Taps what in a list's row that shows text takes the tap: the text itself or the view around it. */
    fun RecyclerView.tapRow(text: String) {
        var v: View = views().first { it is TextView && it.text.toString() == text }
        while (!v.hasOnClickListeners() && v.parent !== this) v = v.parent as View
        v.performClick()
        Screens.idleUntil { true }
    }

    fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    /** Every text shown under a view, in order. */
    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
