/*
 * Drives four streaming screens under Robolectric with no real network or camera, and checks their
 * visible state plus the objects behind it. Each screen comes from an activity controller. The
 * reflective field reader pulls out the camera view's address, the push client's config and the
 * players so the tests can assert on them. The push tests toggle controls and then drive the
 * lifecycle to see streams end. The pull test relies on nothing answering RTMP on the loopback
 * address, so its player fails.
 */
package net.dorrenia.mysmartcampus.ui.jplay

import android.Manifest
import android.content.Intent
import android.hardware.Camera
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import me.lake.librestreaming.client.RESClient
import me.lake.librestreaming.ws.StreamLiveCameraView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.exoplayer.ExoPlayerActiviy
import net.dorrenia.mysmartcampus.exoplayer.PlayerView
import net.dorrenia.mysmartcampus.pull.LivePullActivity
import net.dorrenia.mysmartcampus.push.LivePushActivity
import net.dorrenia.mysmartcampus.push.PushActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** Live push (librestreaming stand-in), the old push screen, RTMP pull and the plain ExoPlayer screen. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamTest {

    /**
     * A getter, so each use asks Robolectric for the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads a private field by walking the runtime class and its superclasses until one declares
     * the name, so inherited fields are found too; if none does, first() throws
     * NoSuchElementException. The cast to T is unchecked, so a wrong type fails only where the
     * value is used.
     */
    private fun <T> field(owner: Any, name: String): T =
        generateSequence<Class<*>>(owner.javaClass) { it.superclass }.mapNotNull { c -> c.declaredFields.firstOrNull { it.name == name } }
            .first().apply { isAccessible = true }.get(owner) as T

    @Test
    fun livePushShowsTheGuideOnceStartsStopsAndSwapsCamera() {
        val url = "rtmp://127.0.0.1/live/501?key=abc123"
        val intent = Intent(app, LivePushActivity::class.java).putExtra("push_url", url)
        val controller = Robolectric.buildActivity(LivePushActivity::class.java, intent).setup()
        val push = controller.get()
        // The guide overlay starts visible on a first launch, and the acknowledge button hides it.
        val guide = push.findViewById<View>(R.id.cl_live_guide)
        assertEquals(View.VISIBLE, guide.visibility)
        Play.tap(push.findViewById(R.id.btn_live_guide_know))
        assertEquals(View.GONE, guide.visibility)

        val camera = push.findViewById<StreamLiveCameraView>(R.id.slcv_push)
        Screens.toastAfter("直播已开始！") { Play.tap(push.findViewById(R.id.iv_push_start)) }
        assertTrue(camera.isStreaming)
        // The camera view must hold the extra exactly, query string included.
        assertEquals(url, field(camera, "streamUrl"))
        // The facing is read before the switch, so the check holds whichever camera the screen
        // starts with.
        val front = field<Boolean>(camera, "frontCamera")
        Play.tap(push.findViewById(R.id.iv_push_camera))
        assertEquals(!front, field<Boolean>(camera, "frontCamera"))
        Screens.toastAfter("直播已结束！") { Play.tap(push.findViewById(R.id.iv_push_start)) }
        assertFalse(camera.isStreaming)

        // Leaving the screen ends a running stream, and the start button is ready to start again.
        Play.tap(push.findViewById(R.id.iv_push_start))
        // Pause and stop alone, without destroy, must end the stream that the third tap started
        // and clear the start button's selected state.
        controller.pause().stop()
        assertFalse(camera.isStreaming)
        assertFalse(push.findViewById<View>(R.id.iv_push_start).isSelected)

        // A fresh instance from the same intent keeps the guide hidden, so the acknowledgement
        // outlives the first activity.
        val again = Robolectric.buildActivity(LivePushActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.cl_live_guide).visibility)
    }

    @Test
    fun oldPushStreamsToTheGivenAddressOncePermitted() {
        // Registers a front and a back camera, facing-tagged with orientations 270 and 90, so the
        // screen has both to open.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // Permissions are granted before setup, so the stream is expected to run straight after
        // setup with no request step.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val url = "rtmp://127.0.0.1/live/503?key=0f0f0f"
        val controller = Robolectric.buildActivity(PushActivity::class.java, Intent(app, PushActivity::class.java).putExtra("rtmpurl", url)).setup()
        val push = controller.get()
        val client = field<RESClient>(push, "resClient")
        // The address sits two private fields deep, in the client's config object.
        assertEquals(url, field<Any>(client, "config").let { field<String>(it, "rtmpAddr") })
        assertTrue(field(client, "streaming"))

        // The leave button only marks the activity finishing; the stream is checked to stop after
        // the controller drives it through destroy.
        push.window.decorView.withText("离开")!!.performClick()
        assertTrue(push.isFinishing)
        controller.pause().stop().destroy()
        assertFalse(field(client, "streaming"))
    }

    @Test
    fun pullPlaysTheRtmpStreamFullScreenAndRetriesAfterAnError() {
        val url = "rtmp://127.0.0.1/live/501/high"
        val pull = Robolectric.buildActivity(LivePullActivity::class.java, Intent(app, LivePullActivity::class.java).putExtra("url", url)).setup().get()
        val player = field<SimpleExoPlayer>(pull, "mPlayer")
        assertEquals(url, Play.uri(player))
        assertTrue(player.playWhenReady)
        val view = pull.findViewById<PlayerView>(R.id.pv_player_view)
        // The live label must be present and the full-screen control absent.
        assertNotNull(view.withText("直播"))
        assertNull(view.withText("全屏"))

        // No RTMP server answers here: the player gives up, and a tap on the error tries again.
        Play.waitFor { view.withText("播放失败，点击重试")?.isShown == true }
        // After the failure the player is idle; tapping the error text's parent, the clickable
        // container, must put it back into buffering.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        Play.tap(view.withText("播放失败，点击重试")!!.parent as View)
        assertEquals(Player.STATE_BUFFERING, player.playbackState)

        // Walks the content tree breadth first, one list per depth until a depth is empty, and
        // clicks the first clickable ImageView not directly inside the player view; that click
        // must finish the screen.
        pull.findViewById<View>(android.R.id.content).let { content -> generateSequence(listOf(content)) { l -> l.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() } }.takeWhile { it.isNotEmpty() }.flatten() }
            .first { it is android.widget.ImageView && it.hasOnClickListeners() && it.parent !is PlayerView }.performClick()
        assertTrue(pull.isFinishing)
    }

    @Test
    fun exoPlayerScreenPlaysItsVideoAndBackLeavesFullScreenFirst() {
        val controller = Robolectric.buildActivity(ExoPlayerActiviy::class.java).setup()
        val exo = controller.get()
        val player = field<SimpleExoPlayer>(exo, "mPlayer")
        assertTrue(Play.uri(player).endsWith("-hd.mp4"))
        assertTrue(player.playWhenReady)

        val view = exo.findViewById<PlayerView>(R.id.pv_player)
        Play.tap(view.withText("全屏")!!)
        assertNotNull(view.withText("退出全屏"))
        // The first back press must only leave full screen and restore the full-screen label; the
        // second one closes the screen.
        exo.onBackPressed()
        assertFalse(exo.isFinishing)
        assertNotNull(view.withText("全屏"))
        exo.onBackPressed()
        assertTrue(exo.isFinishing)
    }
}
