/*
 * Drives the grading screen as the teacher against the backend replacement, and checks each score
 * on the server by reading the py_one reply directly through served. chip taps a labelled chip in
 * one of the screen's grids and idles the main looper so the click's work has run before the next
 * step. complete opens a fresh progress screen and returns its completion line. Tests compare the
 * count before and after one committed score, follow an annotation through DoodleActivity and its
 * upload, and end a finished exam so that its scores can no longer change.
 */
package net.dorrenia.mysmartcampus.ui.jwork

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.progress.ProgressActivity
import net.dorrenia.mysmartcampus.trial.QuestionActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.util.SPUtil
import net.dorrenia.mysmartcampus.whiteboard.DoodleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Grading an exam as its teacher: a student's answer, a score, an annotation, and locking the finished exam. */
@RunWith(RobolectricTestRunner::class)
class QuestionTest {

    @After
    fun tearDown() = Screens.close()

    @Before
    fun setUp() = W.signIn()

    private fun question(id: String = "901") = W.open(QuestionActivity::class.java, "id" to id, "title" to "阅卷")

    /** Taps the chip labelled text in one of the screen's chip grids. */
    private fun Activity.chip(list: Int, text: String) =
        findViewById<RecyclerView>(list).rows(1).withText(text)!!.performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Opens a new progress screen on every call and waits only for the prefix, since the caller
     * compares the counts that follow it.
     */
    private fun complete(): String {
        val progress = W.open(ProgressActivity::class.java, "id" to "901")
        val tv = progress.findViewById<TextView>(R.id.tv_progress_complete)
        Screens.idleUntil { tv.text.startsWith("已批阅完成数：") }
        return tv.text.toString()
    }

    /** The teacher's score of a student's answer to question no, as the server keeps it. */
    private fun served(ze: String, no: String, student: String) = Users.post("yzy/jspyrw/py_one",
        "token" to SPUtil.getString(W.app, "token"), "ze_id" to ze)["data"].asJsonObject["fp_info"].asJsonObject["hy_type_list"].asJsonArray
        .flatMap { it.asJsonObject["sxbh_detail"].asJsonArray }.first { it.asJsonObject["ysdt_stsxbh"].asString == no }
        .asJsonObject["kc_student_info"].asJsonArray.first { it.asJsonObject["user_id"].asString == student }.asJsonObject

    @Test
    fun aCommittedScoreShowsInTheProgress() {
        // Group 1 is the completed count and group 2 the total. For example, a line ending "4/30"
        // gives "4" and "30", and after one new score the line must end "5/30".
        val before = Regex("(\\d+)/(\\d+)").find(complete())!!.groupValues
        val q = question()
        // The header is compared with a fixed total and question count. It is the sign that the
        // exam has loaded.
        Screens.idleUntil { q.findViewById<TextView>(R.id.tv_trial_count).text.toString() == "总分：100   题数：22" }
        q.chip(R.id.rv_student, "02")
        assertEquals("编号02同学答案", q.findViewById<TextView>(R.id.tv_stuent_no).text.toString())
        Screens.toastAfter("评分已提交") { q.chip(R.id.rv_score, "3") }
        // The 2.6 s of simulated main-looper time lets the screen move on to the next student by
        // itself after the commit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600)) // the screen moves on to the next student
        assertEquals("编号03同学答案", q.findViewById<TextView>(R.id.tv_stuent_no).text.toString())

        // The score is read back for question "13" and user "20003", where the test expects the
        // tapped student's answer to be stored.
        assertEquals("3", served("901", "13", "20003")["ysdt_pydf"].asString)
        // Only the completed count may grow by one; the total must stay as it was.
        assertEquals("已批阅完成数：${before[1].toInt() + 1}/${before[2]}", complete())
    }

    @Test
    fun anAnnotatedAnswerIsUploadedAndSentWithTheScore() {
        val q = question()
        Screens.idleUntil { q.findViewById<TextView>(R.id.tv_trial_count).text.toString() == "总分：100   题数：22" }
        q.chip(R.id.rv_student, "03")
        q.window.decorView.withText("打分")!!.performClick() // the answer's annotation
        // Polls until the annotation tap has started an activity for result. The next line
        // consumes that record, so it is peeked here rather than taken.
        Screens.idleUntil { shadowOf(q).peekNextStartedActivityForResult() != null }
        val started = shadowOf(q).nextStartedActivityForResult
        assertEquals(DoodleActivity::class.java.name, started.intent.component!!.className)

        val doodle = Robolectric.buildActivity(DoodleActivity::class.java, started.intent).setup().get()
        // The drawing view is taken as the first child of the first child of the content view. It
        // is laid out at 400×400 so the touches below fall inside it.
        val board = (doodle.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0)
        board.layout(0, 0, 400, 400)
        // One stroke from (50,50) to (300,300): down, move and up share the down time t, and their
        // event times grow by 10 ms each step.
        val t = SystemClock.uptimeMillis()
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300f, 300f, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300f, 300f, 0))
        doodle.window.decorView.withText("完成")!!.performClick()
        // Pressing the done label must set RESULT_OK and a "key_image_path" extra whose file is
        // not empty.
        val result = shadowOf(doodle).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(doodle).resultCode)
        assertTrue(java.io.File(result.getStringExtra("key_image_path")!!).length() > 0)

        // Robolectric does not return results to the caller by itself, so the doodle's result is
        // handed to the grading screen here.
        shadowOf(q).receiveResult(started.intent, Activity.RESULT_OK, result)
        Screens.idleUntil { Screens.latestDialog() == null } // the upload has come back
        Screens.toastAfter("评分已提交") { q.chip(R.id.rv_score, "2") }
        val stored = served("901", "13", "20004")
        assertEquals("2", stored["ysdt_pydf"].asString)
        // The stored annotation must be a URL starting with "http", meaning the local image was
        // uploaded before the score was sent. The value itself is the failure message.
        assertTrue(stored["ysdt_pizhu_img"].asString, stored["ysdt_pizhu_img"].asString.startsWith("http"))
    }

    @Test
    fun endingAFinishedExamLocksItsScores() {
        // Exam "902" is scored without waiting for its header, which relies on chip polling its
        // list until the chip exists.
        val q = question("902")
        Screens.toastAfter("评分已提交") { q.chip(R.id.rv_score, "5") }
        // On the last question, the move on after the commit shows a dialog instead of a next
        // student.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600))
        val last = Screens.latestDialog()!!
        assertTrue(last.window!!.decorView.withText("已经是最后一题了！") != null)
        last.click("确定")
        // Backing out of a fully graded exam asks whether to end grading, and confirming it must
        // finish the screen.
        q.onBackPressed()
        val ask = Screens.latestDialog()!!
        assertTrue(ask.window!!.decorView.withText("试题已批阅完成，是否结束批阅！") != null)
        ask.click("确定")
        Screens.idleUntil { q.isFinishing }
        // After ending, the answer for question "1" and user "20004" must carry lock 1.
        assertEquals(1, served("902", "1", "20004")["ysdt_lock"].asInt)

        val again = question("902")
        Screens.idleUntil { again.findViewById<View>(R.id.tv_lock).visibility == View.VISIBLE }
        again.chip(R.id.rv_score, "9") // a locked score can't be changed
        shadowOf(Looper.getMainLooper()).idle()
        // The earlier score of 5 must still be on the server after the attempt to change it to 9.
        assertEquals("5", served("902", "1", "20004")["ysdt_pydf"].asString)
    }

    @Test
    fun theOtherGradingScreenLoadsTheExamToo() {
        // QuestionActivity1 gets the same extras and must show the same header once the exam has
        // loaded.
        val q = W.open(net.dorrenia.mysmartcampus.trial.QuestionActivity1::class.java, "id" to "901", "title" to "阅卷")
        Screens.idleUntil { q.findViewById<TextView>(R.id.tv_trial_count).text.toString() == "总分：100   题数：22" }
    }
}
