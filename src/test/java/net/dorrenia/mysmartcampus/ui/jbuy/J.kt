package net.dorrenia.mysmartcampus.ui.jbuy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.app.Classroom
import org.robolectric.RuntimeEnvironment

/** This folder's helpers: a session signed in through the phone login screen, screens started with their callers' extras. */
object J {
    val app get() = RuntimeEnvironment.getApplication()

    fun signIn(phone: String, password: String) {
        Classroom.signIn(phone, password)
    }

    fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T = Classroom.open(cls, *extras)

    /** Taps a view and lets the main looper run: ButterKnife's click debounce is let go by a posted runnable, shared by every view. */
    fun tap(view: View) {
        view.performClick()
        Screens.idleUntil { true }
    }

    fun started(activity: Activity): Intent = Classroom.started(activity)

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
