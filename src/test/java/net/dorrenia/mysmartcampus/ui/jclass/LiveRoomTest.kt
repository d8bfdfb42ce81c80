/*
 * Robolectric tests of LiveRoomActivity, built with channel 501, a roleId, an RTC token and an
 * RTMP URL. Through told, the assertions read the RtcEngine's private fields to see what the
 * activity told it: join state, uid, role, local canvas, beauty, camera, audio mute, encoder size,
 * publish URLs and transcoding users. The broadcaster test (roleId "1") covers the controls, the
 * CDN push, remote users updating both the grid and the mix, and leaving. The audience test
 * (roleId "2") checks that it publishes nothing, ignores mute, and becomes a broadcaster through
 * the video button.
 */
package net.dorrenia.mysmartcampus.ui.jclass

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import io.agora.rtc.live.LiveTranscoding
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.rtc.LiveRoomActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.jclass.LiveClass.engine
import net.dorrenia.mysmartcampus.ui.jclass.LiveClass.told
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** rtc.LiveRoomActivity as the web page's openLiveBroadcast starts it (extras channel, roleId, rtcToken, rtmpUrl). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {

    @After
    fun tearDown() = Screens.close()

    /**
     * setup() runs the activity's create, start and resume steps, so joining starts at once.
     */
    private fun open(role: String) = Robolectric.buildActivity(LiveRoomActivity::class.java,
        Intent(LiveClass.app, LiveRoomActivity::class.java).putExtra("channel", "501").putExtra("roleId", role)
            .putExtra("rtcToken", "rtc-token-501").putExtra("rtmpUrl", "rtmp://127.0.0.1/live/501")).setup()

    @Test
    fun theBroadcasterPublishesPushesToTheCdnAndLeavingLeavesTheChannel() {
        LiveClass.signIn("13900002001", "Teacher123")
        val room = open("1")
        val activity = room.get()
        // Joining completes after setup, so the test waits for the joined field.
        Screens.idleUntil { told<Boolean>(engine, "joined") }
        assertEquals("501", told(engine, "channel"))
        // The uid the engine is told for the teacher account is 20001, and the same value becomes
        // the local canvas uid.
        assertEquals(20001, told<Int>(engine, "uid"))
        assertEquals(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER, told<Int>(engine, "clientRole"))
        assertEquals(20001, told<VideoCanvas>(engine, "localCanvas").uid)
        // Before any remote user joins, the grid holds only the local video.
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.live_video_grid_layout).childCount)
        assertTrue(told(engine, "beautyEnabled"))

        // The bottom bar is reached through the beautification button's parent; child 0 switches
        // the camera and child 4 starts the CDN push, so these indexes follow the layout's order.
        val bar = activity.findViewById<android.view.View>(R.id.live_btn_beautification).parent as ViewGroup
        bar.getChildAt(0).performClick()
        assertFalse(told(engine, "frontCamera"))
        activity.findViewById<android.view.View>(R.id.live_btn_mute_audio).performClick()
        assertTrue(told(engine, "localAudioMuted"))
        activity.findViewById<TextView>(R.id.live_btn_more).performClick()
        // Picking definition 3 in the more popup sets the label to 高清 and the encoder width to
        // 1280.
        shadowOf(LiveClass.app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_definition_3).performClick()
        assertEquals("高清", activity.findViewById<TextView>(R.id.live_btn_more).text.toString())
        assertEquals(1280, told<VideoEncoderConfiguration>(engine, "encoderConfiguration").dimensions.width)

        bar.getChildAt(4).performClick()
        // The pushed address is exactly the rtmpUrl extra.
        assertEquals(setOf("rtmp://127.0.0.1/live/501"), told<Set<String>>(engine, "publishUrls"))
        // mix reads the transcoding users again on every call, so each assertion sees the current
        // list.
        val mix = { told<List<LiveTranscoding.TranscodingUser>>(told<LiveTranscoding>(engine, "transcoding"), "users").map { it.uid } }
        assertEquals(listOf(20001), mix())

        val grid = activity.findViewById<ViewGroup>(R.id.live_video_grid_layout)
        // Each remote join or leave adds or removes a grid cell and a transcoding user; joined
        // users follow the local one in order, as in 20001, 20003.
        engine.remoteUserJoined(20003)
        Screens.idleUntil { grid.childCount == 2 }
        assertEquals(listOf(20001, 20003), mix())
        engine.remoteUserLeft(20003)
        Screens.idleUntil { grid.childCount == 1 }
        assertEquals(listOf(20001), mix())

        ((activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup)
            .getChildAt(0).performClick()
        // The nested view clicked above is the leave button, and it finishes the activity.
        assertTrue(activity.isFinishing)
        // The engine is only cleared once the controller runs pause, stop and destroy; after that
        // the channel is null, joined is false and no URL is still published.
        room.pause().stop().destroy()
        assertNull(told(engine, "channel"))
        assertFalse(told(engine, "joined"))
        assertTrue(told<Set<String>>(engine, "publishUrls").isEmpty())
    }

    @Test
    fun theAudienceJoinsWithoutPublishingAndCanStartBroadcasting() {
        LiveClass.signIn("13900002003", "Student123")
        val activity = open("2").get()
        Screens.idleUntil { told<Boolean>(engine, "joined") }
        assertEquals(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE, told<Int>(engine, "clientRole"))
        // An audience member has no local canvas.
        assertNull(told(engine, "localCanvas"))
        activity.findViewById<android.view.View>(R.id.live_btn_mute_audio).performClick()
        // For the audience, the mute button does not mute local audio.
        assertFalse(told(engine, "localAudioMuted"))

        activity.findViewById<android.view.View>(R.id.live_btn_mute_video).performClick()
        Screens.idleUntil { true }
        // The video button turns the audience member into a broadcaster with a local canvas for
        // uid 20003.
        assertEquals(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER, told<Int>(engine, "clientRole"))
        assertEquals(20003, told<VideoCanvas>(engine, "localCanvas").uid)
    }
}
