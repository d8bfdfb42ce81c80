/*
 * Checks what App's start-up sets up for live classes. The video profile index starts at 3, and
 * after a stored index of 4 and a second onCreate the live room's button reads "高清". Handlers
 * registered with App receive the engine's join callback with the channel and the stored user id.
 * A handler that has been removed gets nothing from a later room.
 */
package net.dorrenia.mysmartcampus.ui.app

import android.content.Intent
import android.widget.TextView
import net.dorrenia.mysmartcampus.App
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.rtc.EventHandler
import net.dorrenia.mysmartcampus.rtc.LiveRoomActivity
import net.dorrenia.mysmartcampus.rtc.PrefManager
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Java half's start-up (AirClassApplication) run through App: the RTC profile it reads, and the handlers screens register. */
@RunWith(RobolectricTestRunner::class)
class AirClassApplicationTest {

    /**
     * The room is started with the same extras its caller passes; the RTMP address uses the
     * channel's name.
     */
    private fun liveRoom(channel: String) = Robolectric.buildActivity(LiveRoomActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity::class.java)
            .putExtra("channel", channel).putExtra("roleId", "1")
            .putExtra("rtcToken", "rtc-token").putExtra("rtmpUrl", "rtmp://127.0.0.1/live/$channel")).setup()

    @Test
    fun startUpReadsTheSavedProfileAndHandsEngineCallbacksToRegisteredHandlers() {
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(3, app.engineConfig().videoDimenIndex)
        // commit writes synchronously, so the onCreate below reads index 4.
        PrefManager.getPreferences(app).edit().putInt("pref_profile_index", 4).commit()
        app.onCreate()
        // Stored before the room opens; the join callback below reports it as uid 1001.
        SPUtil.putString(app, "user_id", "1001")

        val joined = mutableListOf<String>()
        val probe = object : EventHandler {
            override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
                joined += "$channel/$uid"
            }
        }
        app.registerEventHandler(probe)
        val room = liveRoom("class-1")
        assertEquals("高清", room.get().findViewById<TextView>(R.id.live_btn_more).text.toString())
        // The join callback arrives through the main looper, so the test waits for it.
        Screens.idleUntil { joined.isNotEmpty() }
        assertEquals(listOf("class-1/1001"), joined)

        room.pause().stop().destroy()
        app.removeEventHandler(probe)
        val second = liveRoom("class-2")
        // A condition that is already true idles the main looper once, so any pending callback is
        // delivered.
        Screens.idleUntil { true }
        // The list still holds one entry, so the removed handler heard nothing from the second
        // room.
        assertEquals(listOf("class-1/1001"), joined)
        second.pause().stop().destroy() // leaves its channel, as the first room did
    }
}
