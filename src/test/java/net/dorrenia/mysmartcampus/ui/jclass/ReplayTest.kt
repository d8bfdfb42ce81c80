/*
 * Robolectric tests of ReplayActivity opened with an "id" extra. The first test holds class 503 on
 * WhiteboardActivity, moves the main looper clock 90 seconds so a recording exists, and closes the
 * board. It then opens the replay, waits for the player to reach playing, pauses it with
 * btnOperation and seeks through the SeekBar listener. The second test opens class 505, never held
 * on the board, and expects a toast and a disabled play button.
 */
package net.dorrenia.mysmartcampus.ui.jclass

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.herewhite.sdk.Player
import com.herewhite.sdk.domain.PlayerPhase
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.jclass.LiveClass.told
import net.dorrenia.mysmartcampus.whiteboard.ReplayActivity
import net.dorrenia.mysmartcampus.whiteboard.WhiteboardActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** whiteboard.ReplayActivity as the web page's openWhiteboardReplay starts it (extra "id"): the recording of a class held on the whiteboard. */
@RunWith(RobolectricTestRunner::class)
class ReplayTest {

    @After
    fun tearDown() = Screens.close()

    private fun replay(id: String) = Robolectric.buildActivity(ReplayActivity::class.java,
        Intent(LiveClass.app, ReplayActivity::class.java).putExtra("id", id)).setup().get()

    @Test
    fun aClassHeldOnTheWhiteboardPlaysBackPausesAndSeeks() {
        LiveClass.signIn("13900002001", "Teacher123")
        val board = Robolectric.buildActivity(WhiteboardActivity::class.java,
            Intent(LiveClass.app, WhiteboardActivity::class.java).putExtra("id", "503")).setup()
        // The activity's private room field is set once the whiteboard room has been joined.
        Screens.idleUntil { told<Any?>(board.get(), "room") != null }
        // Moving the clock 90 seconds gives the recording its length, which appears as 01:30
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        board.get().findViewById<View>(R.id.btnGoBack).performClick()
        // Going back and then destroying the controller ends the class before the replay is
        // opened.
        board.pause().stop().destroy()

        val activity = replay("503")
        lateinit var player: Player
        // The player field appears first and the phase changes later, so both are checked in one
        // wait.
        Screens.idleUntil { told<Player?>(activity, "player")?.also { player = it } != null && told<PlayerPhase>(player, "phase") == PlayerPhase.playing }
        activity.findViewById<View>(R.id.btnOperation).performClick()
        Screens.idleUntil { told<PlayerPhase>(player, "phase") == PlayerPhase.pause }

        val seekBar = activity.findViewById<SeekBar>(R.id.seekBar)
        // The listener is taken from the shadow because SeekBar has no getter for it.
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        // Setting progress by code does not call the tracking callbacks, so start and stop are
        // called around it the way a drag would.
        listener.onStartTrackingTouch(seekBar)
        seekBar.progress = 500
        listener.onStopTrackingTouch(seekBar)
        // The expected 00:45/01:30 means progress 500 seeks to half of the 90-second recording.
        Screens.idleUntil { activity.findViewById<TextView>(R.id.tv_progress).text.toString() == "00:45/01:30" }
    }

    @Test
    fun aClassNeverHeldOnTheWhiteboardHasNothingToPlayYet() {
        LiveClass.signIn("13900002003", "Student123")
        lateinit var activity: ReplayActivity
        // The activity is assigned inside the block because the toast appears while it is set up.
        Screens.toastAfter("回看视频处理中，请稍后重试") { activity = replay("505") }
        // With nothing to play, the play and pause button stays disabled.
        assertFalse(activity.findViewById<View>(R.id.btnOperation).isEnabled)
    }
}
