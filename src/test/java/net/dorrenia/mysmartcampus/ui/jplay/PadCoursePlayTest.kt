/*
 * Runs the course play screen in a large landscape configuration, signing in before each test and
 * closing screens after it. The test checks that a note saved from the notes tab carries the
 * player's current position.
 */
package net.dorrenia.mysmartcampus.ui.jplay

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Course playback on a pad: CoursePlayActivity shows PadCourseFragment, the introduction beside the player. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class PadCoursePlayTest {

    @Before
    fun setUp() = Play.signIn()

    @After
    fun tearDown() = Screens.close()

    @Test
    fun padPlaysTheCourseAndSavesANoteAtThePlayTime() {
        val activity = Play.open("504", 5)
        val player = Play.player(activity)
        assertTrue(player.playWhenReady)
        assertTrue(Play.uri(player).endsWith("kzkt-504-high.mp4"))
        assertEquals("英语自然拼读", activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertNotNull(activity.findViewById<View>(R.id.jieshao_layout).withText("英语自然拼读"))
        val tabs = activity.findViewById<TabLayout>(R.id.tl_live_play)
        // The tab titles and their order are checked exactly.
        assertEquals(listOf("评论", "笔记", "答疑", "作业", "资源"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // A position of 42,000 ms must show as 42 on the saved note, so the note time is in whole
        // seconds.
        player.seekTo(42_000)
        Play.tab(activity, "笔记")
        Play.tap(activity.findViewById(R.id.btn_note))
        Screens.latestDialog()!!.apply { findViewById<EditText>(R.id.et_alert_base_content).setText("自然拼读的规律") }.click("保存")
        // The list is polled until the note's text appears, because the row does not show the
        // moment the dialog is saved.
        val row = Play.row(Play.rows(activity.findViewById(R.id.rv_note), 1).also { list -> Screens.idleUntil { list.withText("自然拼读的规律") != null } }, "自然拼读的规律")
        assertEquals("42", row.findViewById<TextView>(R.id.tv_note_video_time).text.toString())
    }
}
