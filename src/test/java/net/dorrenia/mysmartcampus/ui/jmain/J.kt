package net.dorrenia.mysmartcampus.ui.jmain

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.app.Classroom
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.Backend

/** Sessions of the Java half's screens: sign-in through the login screen, new accounts, the started screens. */
object J {
    val app get() = RuntimeEnvironment.getApplication()

    fun setUp() = Classroom.setUp()

    /** Signs in on the login screen as a person does; returns the screen the login opened. */
    fun signIn(phone: String, password: String): Intent = Classroom.signIn(phone, password)

    /** A new student account (no school yet) through SMS and the student registration; its password is "Test1234". */
    fun newStudent(): String = Accounts.newStudent()

    fun <A : Activity> open(intent: Intent): A = start<A>(intent).get()

    fun <A : Activity> start(intent: Intent): ActivityController<A> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Screens.start(cls, intent)
    }

    /** The pages of the shell's view pager, by class name. */
    fun pages(activity: Activity): List<String> {
        val pager = activity.findViewById<ViewPager>(R.id.vp_main)
        return (0 until pager.adapter!!.count).map { (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(it).javaClass.simpleName }
    }

    fun <F : Fragment> host(fragment: F): F = Classroom.host(fragment)

    /**
     * Waits until each tab of the pad shell has shown what it loads after its pause (直播 after 1 s, 作业 after 2 s,
     * 课程 after 3 s). The homework tab never stops its timer, so only the end of its request keeps it out of the
     * next test, where it would carry that test's token.
     */
    fun padTabsShown(main: Activity) {
        val pages = pages(main)
        fun shown(id: Int) = main.findViewById<RecyclerView>(id)?.adapter != null
        Screens.idleUntil(15) {
            ("LiveFragment" !in pages || shown(R.id.best_layout) && shown(R.id.living)) &&
                ("PracticeFragment" !in pages || shown(R.id.middle_menu_recyclerview)) &&
                ("CourseFragment" !in pages || shown(R.id.recommend_course_recyclerview) && shown(R.id.special_course_recyclerview))
        }
    }

    fun started(activity: Activity): Intent = Classroom.started(activity)

    fun code(phone: String) = Backend.lastSmsCode(phone)
}
