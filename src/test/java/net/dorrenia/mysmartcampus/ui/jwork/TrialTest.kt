/*
 * Checks the teacher's exam list screen and the intents it starts. Picking an exam starts
 * QuestionActivity with its id and title. The toolbar's right title starts the same list again in
 * progress mode, whose rows start ProgressActivity. A student has nothing to grade, so both the
 * list and the question screen must show their empty state.
 */
package net.dorrenia.mysmartcampus.ui.jwork

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.progress.ProgressActivity
import net.dorrenia.mysmartcampus.trial.QuestionActivity
import net.dorrenia.mysmartcampus.trial.TrialActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The teacher's exams: grading opens the question screen, progress mode opens the progress. */
@RunWith(RobolectricTestRunner::class)
class TrialTest {

    @After
    fun tearDown() = Screens.close()

    @Before
    fun setUp() = W.signIn()

    @Test
    fun examListOpensGradingAndItsProgressMode() {
        // TYPE_HANDLE_TRIAL opens the list for grading; the progress mode is reached from it
        // below.
        val trial = W.open(TrialActivity::class.java, "type" to TrialActivity.TYPE_HANDLE_TRIAL)
        val list = trial.findViewById<RecyclerView>(R.id.rv_trial).rows(1)
        // The click goes to the parent of the title text, the row, which must start
        // QuestionActivity with the exam's id and title as extras.
        list.withText("三年级数学期中测验")!!.let { (it.parent as android.view.View).performClick() }
        val question = W.started(trial)
        assertEquals(QuestionActivity::class.java.name, question.component!!.className)
        assertEquals("901", question.getStringExtra("id"))
        assertEquals("三年级数学期中测验", question.getStringExtra("title"))

        // The toolbar's right title starts TrialActivity again with TYPE_PROGRESS_TRIAL, rather
        // than changing the current screen.
        trial.findViewById<TextView>(R.id.tv_toolbar_right_title).performClick()
        val progressMode = W.started(trial)
        assertEquals(TrialActivity.TYPE_PROGRESS_TRIAL, progressMode.getStringExtra("type"))
        // Builds a second list from the started intent, so the progress mode's title and rows come
        // from that intent's "type".
        val progressList = org.robolectric.Robolectric.buildActivity(TrialActivity::class.java, progressMode).setup().get()
        assertEquals("考试阅卷进度", progressList.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        // Clicks the first child of the list, which must be exam "901" and start ProgressActivity.
        progressList.findViewById<RecyclerView>(R.id.rv_trial).rows(1).getChildAt(0).performClick()
        val progress = W.started(progressList)
        assertEquals(ProgressActivity::class.java.name, progress.component!!.className)
        assertEquals("901", progress.getStringExtra("id"))
    }

    @Test
    fun someoneWhoGradesNothingIsToldSo() {
        // Signing in again with W.STUDENT also picks the student's default password in W.signIn.
        W.signIn(W.STUDENT)
        val trial = W.open(TrialActivity::class.java, "type" to TrialActivity.TYPE_HANDLE_TRIAL)
        val none = trial.findViewById<TextView>(R.id.tv_no_data)
        Screens.idleUntil { trial.findViewById<android.view.View>(R.id.ll_no_data).visibility == android.view.View.VISIBLE } // the empty list has come back
        assertEquals("暂无阅卷任务", none.text.toString())
        // Even with a known exam id, the question screen must replace the layout's text with the
        // unassigned message.
        val question = W.open(QuestionActivity::class.java, "id" to "901", "title" to "三年级数学期中测验")
        val told = question.findViewById<TextView>(R.id.tv_no_data)
        Screens.idleUntil { told.text.toString() == "暂未分配题目" } // the layout's own text is 暂无试题
        assertEquals(android.view.View.VISIBLE, question.findViewById<android.view.View>(R.id.ll_no_data).visibility)
    }
}
