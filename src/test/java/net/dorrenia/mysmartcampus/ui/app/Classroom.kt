package net.dorrenia.mysmartcampus.ui.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.api.AirClassApiManager
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.util.SPUtil
import net.dorrenia.mysmartcampus.util.Utils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sessions of the Java half's screens: sign-in through its login screen, screens started with their callers' extras. */
object Classroom {
    val app get() = RuntimeEnvironment.getApplication()

    /** Points the app and AirClassApiManager at the backend replacement. */
    fun setUp() {
        // ButterKnife's click debounce is static and let go by a post that an earlier test may have left unrun
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        Screens.useBackend()
        AirClassApiManager.getInstance().init(app)
    }

    /** Signs in on the login screen (phone or pad) as a person does; returns the screen the login opened. */
    fun signIn(phone: String, password: String): Intent {
        setUp()
        val login = Screens.start(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).get()
        val pad = Utils.isPad(login) // the pad's login form has other ids
        login.findViewById<EditText>(if (pad) R.id.account_layout else R.id.et_phone_login_name).setText(phone)
        login.findViewById<EditText>(if (pad) R.id.password_layout else R.id.et_phone_login_pwd).setText(password)
        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        SPUtil.putString(app, "token", "")
        login.findViewById<View>(if (pad) R.id.pad_login else R.id.btn_phone_login).performClick()
        var opened: Intent? = null // the permission request comes first
        try { Screens.idleUntil(30) { opened = shadowOf(login).nextStartedActivity?.takeIf { it.component != null } ?: opened; opened != null } }
        catch (e: AssertionError) { throw AssertionError("sign-in of $phone: " + Screens.toasts(), e) }
        shadowOf(app).clearNextStartedActivities() // the rest the sign-in started
        return opened!!
    }

    /** A screen started with its caller's extras; Screens.close() ends it. */
    fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T =
        Screens.start(cls, Intent(app, cls).apply {
            extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v.toString()) }
        }).get()

    /** A fragment added to a plain activity the way its shell adds it; Screens.close() ends it. */
    fun <F : Fragment> host(fragment: F): F {
        val activity = Screens.start(FragmentActivity::class.java, Intent(app, FragmentActivity::class.java)).get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The activity the screen started last (fails when it started none). */
    fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: throw AssertionError("nothing started")

    /** Lays the list out tall enough for every row and waits until n rows are bound. */
    fun RecyclerView.rows(n: Int): RecyclerView {
        Screens.idleUntil { measure(0, 0); layout(0, 0, 1080, 6000); (adapter?.itemCount ?: 0) >= n && childCount >= n }
        return this
    }
}
