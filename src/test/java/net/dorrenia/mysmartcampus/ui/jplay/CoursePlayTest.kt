/*
 * Opens CoursePlayActivity with a course id and checks playback, tabs, notes and comments for
 * several courses. The Play object holds the shared steps. open waits until the tab bar is filled,
 * and player reaches the fragment's ExoPlayer by reflection. tap and choose run the main looper
 * after each click, and waitFor also moves the clock on. row finds a list row by its text after
 * forcing a layout. Tests read state straight from the player and the views, and wait for results
 * that arrive later before asserting.
 */
package net.dorrenia.mysmartcampus.ui.jplay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.tabs.TabLayout
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.exoplayer.PlayerView
import net.dorrenia.mysmartcampus.my.PhoneMyFragment
import net.dorrenia.mysmartcampus.play.CoursePlayActivity
import net.dorrenia.mysmartcampus.play.comment.MoreReplyActivity
import net.dorrenia.mysmartcampus.push.LivePushActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.app.Classroom
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.jhome.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Course playback on a phone: CoursePlayActivity as the web page's startLiveDetail opens it (extra "id"). */
@RunWith(RobolectricTestRunner::class)
class CoursePlayTest {

    /**
     * Every test signs in through Play.signIn first; the teacher test then signs in again with its
     * own account.
     */
    @Before
    fun setUp() = Play.signIn()

    @After
    fun tearDown() = Screens.close()

    @Test
    fun recordedCoursePlaysItsVideoWithTabsAndSwitchesDefinition() {
        val activity = Play.open("504")
        val player = Play.player(activity)
        // The recorded course starts playing on its own, with the high-definition file as its
        // first source.
        assertTrue(player.playWhenReady)
        assertTrue(Play.uri(player), Play.uri(player).endsWith("kzkt-504-high.mp4"))
        Play.waitFor { player.playbackState == Player.STATE_READY }
        // withText can find the error text even when it is hidden, so isShown decides; no visible
        // error may remain once the player is ready.
        assertNull(activity.findViewById<PlayerView>(R.id.pv_player_view).withText("播放失败，点击重试")?.takeIf { it.isShown })
        val tabs = activity.findViewById<TabLayout>(R.id.tl_live_play)
        assertEquals(listOf("简介", "评论", "笔记", "聊天", "作业", "资源"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertNotNull(activity.findViewById<TextView>(R.id.tv_introduce_title).takeIf { it.text == "英语自然拼读" })

        // Switching from the current definition label to another must change the source to the
        // medium file and keep playback going.
        Play.tap(activity.findViewById<PlayerView>(R.id.pv_player_view).withText("高清")!!)
        Play.choose("标清")
        assertTrue(Play.uri(player), Play.uri(player).endsWith("kzkt-504-medium.mp4"))
        assertTrue(player.playWhenReady)

        Play.tab(activity, "作业")
        val pages = activity.findViewById<ViewGroup>(R.id.vp_live_play)
        // The homework page loads inside the pager after its tab is selected, and the resources
        // page must be loaded by then too.
        Screens.idleUntil { Play.webUrls(pages).any { it.endsWith("zuoye.html?id=504") } }
        assertTrue(Play.webUrls(pages).any { it.endsWith("ziyuan.html?id=504") })
    }

    @Test
    fun endedLiveShowsItsStateAndARecommendedCourseGoesBackToThePage() {
        val activity = Play.open("503")
        // An ended live shows its state on the player and has no player at all.
        Screens.idleUntil { activity.findViewById<PlayerView>(R.id.pv_player_view).withText("已结束")?.isShown == true }
        assertNull(Play.playerOrNull(activity))

        val grid = Play.rows(activity.findViewById(R.id.rv_introduce_recommend), 1)
        (grid.withText("两位数乘两位数")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent === grid } }).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).resultIntent.getStringExtra("web_url")!!.contains("course.html?id=501"))
    }

    @Test
    fun theMasterTeacherOpensTheControlEntrysCourseAndStartsTheLiveWhenNoStreamComesIn() {
        Play.signIn("13900002001", "Teacher123")
        val my = Session.host(PhoneMyFragment())
        // The control entry starts an intent whose "id" extra names the live course opened next.
        my.requireView().findViewById<View>(R.id.tv_phone_my_control).performClick()
        val activity = Play.open(Session.started(my.requireActivity()).getStringExtra("id")!!)
        assertNotNull(activity.findViewById<TextView>(R.id.tv_introduce_title).takeIf { it.text == "三年级数学直播答疑" })
        // A live course plays an RTMP stream rather than a file.
        assertTrue(Play.uri(Play.player(activity)).startsWith("rtmp://"))
        val right = activity.findViewById<TextView>(R.id.tv_toolbar_right_title)
        // The start-live label comes only once no stream has come in, which needs the clock to
        // move, so waitFor is used here rather than Screens.idleUntil.
        Play.waitFor { right.text == "开始直播" }
        Play.tap(right)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LivePushActivity::class.java.name, started.component!!.className)
        // The push address must be an RTMP live URL for stream 1 with a key query.
        assertTrue(started.getStringExtra("push_url")!!.matches(Regex("rtmp://.*/live/1\\?key=.*")))
    }

    @Test
    fun aNoteIsSavedAtTheCurrentPlayTimeThenEditedAndDeleted() {
        val activity = Play.open("505")
        // Seeks 75_000 ms into the video, so the note must record 75, the position in seconds.
        Play.player(activity).seekTo(75_000)
        Play.tab(activity, "笔记")
        activity.findViewById<View>(R.id.btn_note).performClick()
        Screens.latestDialog()!!.apply { findViewById<EditText>(R.id.et_alert_base_content).setText("振动让盐粒跳起来") }.click("保存")
        val notes = Play.rows(activity.findViewById(R.id.rv_note), 1)
        val row = Play.row(notes, "振动让盐粒跳起来")
        assertEquals("75", row.findViewById<TextView>(R.id.tv_note_video_time).text.toString())

        // Editing opens the dialog filled with the note's text; after saving, the test waits until
        // the new text shows.
        row.findViewById<View>(R.id.tv_note_edit).performClick()
        Screens.latestDialog()!!.apply {
            val text = findViewById<EditText>(R.id.et_alert_base_content)
            assertEquals("振动让盐粒跳起来", text.text.toString())
            text.setText("声音的振动让盐粒跳起来")
        }.click("保存")
        Screens.idleUntil { notes.withText("声音的振动让盐粒跳起来") != null }

        Play.row(notes, "声音的振动让盐粒跳起来").findViewById<View>(R.id.iv_note_delete).performClick()
        // Deleting asks for confirmation through the alert's yes button, then the row must
        // disappear.
        Screens.toastAfter("笔记已删除") { Screens.latestDialog()!!.findViewById<View>(R.id.tv_alert_base_yes).performClick() }
        Screens.idleUntil { notes.withText("声音的振动让盐粒跳起来") == null }
    }

    @Test
    fun aCommentIsSentLikedAndItsRepliesLandUnderIt() {
        val activity = Play.open("506")
        Play.tab(activity, "评论")
        Play.tap(activity.findViewById(R.id.cl_hint_comment))
        // Sending with the field empty is refused.
        Screens.toastAfter("请输入评论内容！") { Play.tap(activity.findViewById(R.id.btn_comment_send)) }

        // System.nanoTime makes the text unique, so withText finds this run's comment and not an
        // older one.
        val comment = "加法法则讲得清楚 " + System.nanoTime()
        Screens.toastAfter("发送成功") { Play.send(activity, comment) } // a new comment also goes to the class chat as a danmaku
        val list = Play.rows(activity.findViewById(R.id.rv_comment), 1)
        Screens.idleUntil { list.withText(comment) != null }

        // A like turns the count to 1.
        Screens.toastAfter("点赞成功") { Play.tap(Play.row(list, comment).findViewById(R.id.tv_comment_like)) }
        assertEquals("1", Play.row(list, comment).findViewById<TextView>(R.id.tv_comment_like).text.toString())

        // Four replies in turn: the first three show under the comment, and after the fourth the
        // reply list shows a see-all line in its place.
        for (i in 1..4) {
            Play.tap(Play.row(list, comment).findViewById(R.id.iv_item_comment))
            Play.send(activity, "回复$i")
            // Measuring and laying out the nested reply list by hand on each check lets withText
            // find rows that were just added.
            Screens.idleUntil { Play.row(list, comment).findViewById<RecyclerView>(R.id.rv_reply).let { it.measure(0, 0); it.layout(0, 0, 1000, 2000); it.withText(if (i < 4) "回复$i" else "查看全部4条回复") != null } }
        }
        val replies = Play.row(list, comment).findViewById<RecyclerView>(R.id.rv_reply)
        assertNull(replies.withText("回复4"))
        (replies.withText("查看全部4条回复")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent === replies } }).performClick()
        val more = shadowOf(activity).nextStartedActivity
        assertEquals(MoreReplyActivity::class.java.name, more.component!!.className)

        // Launches the started intent as MoreReplyActivity, which must show the comment and all
        // four replies.
        val all = Screens.start(MoreReplyActivity::class.java, more).get()
        assertNotNull(all.window.decorView.withText(comment))
        val allReplies = Play.rows(all.findViewById(R.id.rv_reply), 4)
        for (i in 1..4) assertNotNull(allReplies.withText("回复$i"))
    }
}

/** Helpers of the play screens' tests. */
object Play {
    /** Signs in through the login screen (phone or pad), as jhome's tests do. */
    fun signIn(phone: String = "13900002003", password: String = "Student123") = Session.signIn(phone, password)

    /**
     * Starts the activity with the "id" extra and waits until the tab bar holds the given number
     * of tabs. The default of six matches the recorded course, so a course with another count must
     * pass it.
     */
    fun open(id: String, tabs: Int = 6): FragmentActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), CoursePlayActivity::class.java).putExtra("id", id)
        val activity = Screens.start(CoursePlayActivity::class.java, intent).get()
        Screens.idleUntil { activity.findViewById<TabLayout>(R.id.tl_live_play)?.tabCount == tabs }
        return activity
    }

    /**
     * The play fragment is taken as the first fragment the activity's manager holds.
     */
    private fun playFragment(activity: FragmentActivity): Fragment = activity.supportFragmentManager.fragments.first()

    /**
     * Reads the fragment's private mPlayer field by reflection; the field is null while no player
     * exists, as for an ended live.
     */
    fun playerOrNull(activity: FragmentActivity): SimpleExoPlayer? =
        playFragment(activity).let { f -> f.javaClass.getDeclaredField("mPlayer").apply { isAccessible = true }.get(f) as SimpleExoPlayer? }

    fun player(activity: FragmentActivity) = playerOrNull(activity)!!

    /**
     * The source address of the current item; it fails if no item or playback properties are set.
     */
    fun uri(player: SimpleExoPlayer) = player.currentMediaItem!!.playbackProperties!!.uri.toString()

    fun tab(activity: Activity, title: String) {
        val tabs = activity.findViewById<TabLayout>(R.id.tl_live_play)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        Screens.idleUntil { true }
    }

    fun send(activity: Activity, text: String) {
        activity.findViewById<EditText>(R.id.et_comment).setText(text)
        tap(activity.findViewById(R.id.btn_comment_send))
    }

    /** The addresses the web views under the view have loaded. */
    fun webUrls(view: View): List<String> = when (view) {
        is android.webkit.WebView -> listOfNotNull(shadowOf(view).lastLoadedUrl)
        is ViewGroup -> (0 until view.childCount).flatMap { webUrls(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A click, then the main looper runs (ButterKnife's clicks take one tap per looper turn). */
    fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks an item of the list dialog shown last. */
    fun choose(item: String) {
        // Assumes the newest dialog is an AppCompat AlertDialog showing a list.
        val list = (Screens.latestDialog() as androidx.appcompat.app.AlertDialog).listView
        // The first adapter item equal to the label; it fails if none matches.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it) == item }
        // performItemClick with a null view still passes the position to the list's item click
        // listener.
        list.performItemClick(null, i, i.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Like Screens.idleUntil, but the clock moves on too, so the player's retries and timeouts come due. */
    fun waitFor(seconds: Int = 30, done: () -> Boolean) {
        // Each of seconds × 10 turns moves the looper clock by 100 ms, so the default 30 gives 300
        // turns and 30 s of simulated time; the condition is checked after every turn.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // A short real pause between turns gives work on other threads time to post back.
            Thread.sleep(5)
        }
        // Fails the test when the condition never holds within the given time.
        throw AssertionError("timed out")
    }

    /**
     * Calls Classroom's rows extension on the list.
     */
    fun rows(list: RecyclerView, n: Int): RecyclerView = with(Classroom) { list.rows(n) }

    /** The list's row that shows text, once it shows. */
    fun row(list: RecyclerView, text: String): ViewGroup {
        // Measures and lays the list out at 1080 by 4000 on every check, so rows added since the
        // last pass are bound and can be searched.
        Screens.idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 4000); list.withText(text) != null }
        // Walks up from the matched view to the list's direct child, the row itself.
        return generateSequence(list.withText(text)!!) { it.parent as? View }.first { it.parent === list } as ViewGroup
    }
}
