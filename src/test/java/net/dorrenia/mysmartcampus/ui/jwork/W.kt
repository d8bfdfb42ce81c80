package net.dorrenia.mysmartcampus.ui.jwork

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.api.AirClassApiManager
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.util.SPUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sessions for the practice, grading and web screens: sign-in through the login screen, the screens they start. */
object W {
    val app get() = RuntimeEnvironment.getApplication()
    const val TEACHER = "13900002001"
    const val STUDENT = "13900002003"

    fun signIn(phone: String = TEACHER, password: String = if (phone == TEACHER) "Teacher123" else "Student123") {
        Screens.useBackend()
        AirClassApiManager.getInstance().init(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone_login_name).setText(phone)
        login.findViewById<EditText>(R.id.et_phone_login_pwd).setText(password)
        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        SPUtil.putString(app, "token", "")
        login.findViewById<View>(R.id.btn_phone_login).performClick()
        Screens.idleUntil { SPUtil.getString(app, "token").isNotEmpty() }
        shadowOf(app).clearNextStartedActivities()
    }

    fun <A : Activity> open(cls: Class<A>, vararg extras: Pair<String, String>): A =
        Robolectric.buildActivity(cls, Intent(app, cls).apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    fun RecyclerView.rows(n: Int): RecyclerView {
        measure(0, 0); layout(0, 0, 1080, 4000)
        Screens.idleUntil { (adapter?.itemCount ?: 0) >= n && childCount >= n }
        return this
    }

    fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: throw AssertionError("nothing started")
}
