package net.dorrenia.mysmartcampus.ui.jmain

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.api.AirClassApiManager
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.util.SPUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend

/** Sessions of the Java half's screens: sign-in through the login screen, new accounts, the started screens. */
object J {
    val app get() = RuntimeEnvironment.getApplication()

    fun setUp() {
        // ButterKnife's click debounce is static and re-enabled by a post that an earlier test may have left unrun
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        Screens.useBackend()
        AirClassApiManager.getInstance().init(app)
    }

    /** Signs in on the phone login screen as a person does; returns the screen the login opened. */
    fun signIn(phone: String, password: String): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val pad = net.dorrenia.mysmartcampus.util.Utils.isPad(login)
        login.findViewById<EditText>(if (pad) R.id.account_layout else R.id.et_phone_login_name).setText(phone)
        login.findViewById<EditText>(if (pad) R.id.password_layout else R.id.et_phone_login_pwd).setText(password)
        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        SPUtil.putString(app, "token", "")
        login.findViewById<View>(if (pad) R.id.pad_login else R.id.btn_phone_login).performClick()
        var opened: Intent? = null // the permission request comes first
        try { Screens.idleUntil(30) { opened = shadowOf(login).nextStartedActivity?.takeIf { it.component != null } ?: opened; opened != null } }
        catch (e: AssertionError) { throw AssertionError("sign-in of $phone: " + Screens.latestToastText(), e) }
        return opened!!
    }

    /** A new student account (no school yet) through SMS and the student registration; its password is "Test1234". */
    fun newStudent(): String {
        while (true) {
            val phone = "1396" + (1000000..9999999).random()
            if (Users.post("openapi/sms/send.php", "PhoneNumbers" to phone, "type" to "bind")["code"].asInt != 1) continue
            Users.post("openapi/users/reg_student.php", "phone" to phone, "password" to "Test1234", "username" to phone)
            return phone
        }
    }

    fun <A : Activity> open(intent: Intent): A = start<A>(intent).get()

    fun <A : Activity> start(intent: Intent): org.robolectric.android.controller.ActivityController<A> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** The pages of the shell's view pager, by class name. */
    fun pages(activity: Activity): List<String> {
        val pager = activity.findViewById<ViewPager>(R.id.vp_main)
        return (0 until pager.adapter!!.count).map { (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(it).javaClass.simpleName }
    }

    fun RecyclerView.rows(n: Int): RecyclerView {
        Screens.idleUntil { measure(0, 0); layout(0, 0, 1080, 4000); (adapter?.itemCount ?: 0) >= n && childCount >= n }
        return this
    }

    /** A fragment added to a plain activity the way its shell adds it. */
    fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: throw AssertionError("nothing started")

    fun code(phone: String) = Backend.lastSmsCode(phone)
}
