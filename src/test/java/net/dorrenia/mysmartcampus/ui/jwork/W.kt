package net.dorrenia.mysmartcampus.ui.jwork

import android.app.Activity
import android.content.Intent
import net.dorrenia.mysmartcampus.ui.app.Classroom
import org.robolectric.RuntimeEnvironment

/** Sessions for the practice, grading and web screens: sign-in through the login screen, the screens they start. */
object W {
    val app get() = RuntimeEnvironment.getApplication()
    const val TEACHER = "13900002001"
    const val STUDENT = "13900002003"

    fun signIn(phone: String = TEACHER, password: String = if (phone == TEACHER) "Teacher123" else "Student123") {
        Classroom.signIn(phone, password)
    }

    fun <A : Activity> open(cls: Class<A>, vararg extras: Pair<String, String>): A = Classroom.open(cls, *extras)

    fun started(activity: Activity): Intent = Classroom.started(activity)
}
