/*
 * Opens a course detail screen for course 504, type 2, and checks how it loads and what it links
 * to. The controller stops after create, so the test can see that rootView is absent while the
 * skeleton shows. After start, resume and visible, it polls until rootView appears. It then checks
 * the title, the teacher, and that the video player holds the 504 high file and is playing.
 * Homework must open WebViewActivity with its title and URL, and tapping the single resource row
 * must open that resource's page there.
 */
package net.dorrenia.mysmartcampus.ui.jbuy

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.videoplayer.player.IjkVideoView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.kzkt.CourseDetailActivity
import net.dorrenia.mysmartcampus.practice.WebViewActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.ui.jbuy.J.tapRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A 点播 course's detail as the 点播 list opens it: skeleton while loading, the video, the homework link and the resources. */
@RunWith(RobolectricTestRunner::class)
class CourseDetailTest {

    @After
    fun tearDown() = Screens.close()

    @Test
    fun detailPlaysTheVideoAndLinksHomeworkAndResources() {
        J.signIn("13900002003", "Student123")
        val controller = Robolectric.buildActivity(CourseDetailActivity::class.java,
            Intent(J.app, CourseDetailActivity::class.java).putExtra("courseId", "504").putExtra("courseType", 2)).create()
        val a = controller.get()
        assertNull(a.findViewById<View>(R.id.rootView)) // the skeleton stands in the content's place while loading
        controller.start().resume().visible()
        Screens.idleUntil { a.findViewById<View>(R.id.rootView) != null }

        assertEquals("英语自然拼读", (a.findViewById<View>(R.id.tv_toolbar_title) as TextView).text.toString())
        assertEquals("陈建国", (a.findViewById<View>(R.id.course_teacher) as TextView).text.toString())
        val video = a.findViewById<View>(R.id.video_player) as IjkVideoView
        // The URL is passed as the message, so a failure prints what the player actually got.
        assertTrue(video.url, video.url.matches(Regex(".*/media/kzkt-504-high\\.mp4")))
        // The player is already playing without any tap.
        assertEquals(IjkVideoView.STATE_PLAYING, video.currentPlayState)

        J.tap(a.findViewById<View>(R.id.homeWork))
        val work = J.started(a)
        assertEquals(WebViewActivity::class.java.name, work.component!!.className)
        assertEquals("课后作业", work.getStringExtra(WebViewActivity.WEB_TITLE))
        // The homework URL ends with the course id as its query parameter.
        assertTrue(work.getStringExtra(WebViewActivity.WEB_URL)!!.endsWith("app/kzkt/zuoye.html?id=504"))

        val resources = a.findViewById<View>(R.id.source_list) as RecyclerView
        // One resource row is expected; the tap goes to the row showing this resource's name.
        resources.rows(1).tapRow("英语自然拼读·课件")
        val res = J.started(a)
        // The resource opens as a page named for this course's id.
        assertTrue(res.getStringExtra(WebViewActivity.WEB_URL)!!.endsWith("app/kzkt/ppt-504.html"))
    }
}
