/*
 * Drives WhiteboardActivity under Robolectric for course 502, once as the lecturing teacher and
 * once as a student. The whiteboard room is read through `room`, the RTC engine through
 * `told(engine, …)` and chat traffic through `LiveClass`. `open` must come first in every test,
 * because it waits until the room exists and the engine has joined. `handUp` and `connectWith`
 * then play a student's raised hand and the teacher's connect dialog. `leave` runs after each test
 * to drain the main thread and close screens, so one screen's chat and EventBus listeners do not
 * reach the next test.
 */
package net.dorrenia.mysmartcampus.ui.jclass

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.im.android.api.ChatRoomManager
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.model.Message
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.herewhite.sdk.Room
import com.herewhite.sdk.domain.ImageInformationWithUrl
import com.herewhite.sdk.domain.RoomPhase
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.jclass.LiveClass.engine
import net.dorrenia.mysmartcampus.ui.jclass.LiveClass.told
import net.dorrenia.mysmartcampus.whiteboard.WhiteboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** whiteboard.WhiteboardActivity as the web page's openWhiteboard starts it (extra "id"): course 502, taught by 13900002001. */
@RunWith(RobolectricTestRunner::class)
class WhiteboardTest {
    /** A screen left open would keep hearing the class chat and EventBus in later tests; ButterKnife takes clicks
     *  again (in any later test) only once the main thread has run after the last one. */
    @After
    fun leave() {
        shadowOf(Looper.getMainLooper()).idle()
        Screens.close()
    }

    /**
     * Passes the course id as the string extra "id" and polls until two things hold: the
     * activity's room field is set and the engine reports "joined". Only then can callers read the
     * room or the engine's channel without racing the joins. The controller is returned so a test
     * can reach the activity through `get()`.
     */
    private fun open(): ActivityController<WhiteboardActivity> {
        val board = Screens.start(WhiteboardActivity::class.java, Intent(LiveClass.app, WhiteboardActivity::class.java).putExtra("id", "502"))
        Screens.idleUntil { room(board.get()) != null && told<Boolean>(engine, "joined") }
        return board
    }

    /**
     * Reads the activity's field named "room" by name. It stays null until the whiteboard join has
     * finished, which is why `open` polls it.
     */
    private fun room(activity: WhiteboardActivity): Room? = told(activity, "room")

    /** 赵一鸣 hands up in class 502; the teacher's list shows him. */
    private fun handUp(activity: WhiteboardActivity): RecyclerView {
        // The event is sent under a student's account to chat room 10502, the same room id under
        // which `hangUps` later reads the chat messages.
        LiveClass.imEventAs("13900002003", "Student123", "op" to "send_call_handsup", "roomid" to "10502")
        val list = activity.findViewById<RecyclerView>(R.id.rv_student)
        // Measure and layout are forced on every poll so that bound rows become children of the
        // list; without them `withText` has no child views to search. The 1000×200 box only needs
        // to fit the single row.
        Screens.idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 200); list.withText("赵一鸣") != null }
        return list
    }

    /** Connects the tapped student in the way ticked in the dialog. */
    private fun connectWith(way: Int) = Screens.toastAfter("已同意连麦") {
        // The caller's checkbox is ticked before "连接" is pressed on the dialog that tapping a
        // student row opened. The one-second clock advance sits inside the `toastAfter` block so
        // that the delayed send, and its toast, happen before that block returns.
        Screens.latestDialog()!!.apply { findViewById<CheckBox>(way).isChecked = true }.click("连接")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen sends it a second later
    }

    /**
     * Teacher path. The engine joins channel "502" as broadcaster and the room is writable. The
     * test then hangs up, which drops the teacher to audience, and checks that tools, the slide
     * list, an inserted image and a danmaku all reach the room or the server. Leaving must
     * disconnect the room and empty the engine's channel.
     */
    @Test
    fun theTeacherDrawsInsertsAnImageSendsDanmakuAndLeavingLeavesRoomAndChannel() {
        LiveClass.signIn("13900002001", "Teacher123")
        val board = open()
        val activity = board.get()
        val room = room(activity)!!
        // The engine's channel name is the course id taken from the intent extra.
        assertEquals("502", told(engine, "channel"))
        assertEquals(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER, told<Int>(engine, "clientRole"))
        assertFalse(told(room, "operationsDisabled"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.panBottomBar).visibility)

        activity.findViewById<View>(R.id.iv_rtc_mute_audio).performClick()
        assertTrue(told(engine, "localAudioMuted"))
        // Lets the main thread run between the two clicks, so the hang-up tap is taken as a fresh
        // click.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.iv_rtc_hang_up).performClick()
        // Hanging up finishes asynchronously. The role check below only means something once the
        // local canvas has been cleared.
        Screens.idleUntil { told<Any?>(engine, "localCanvas") == null }
        assertEquals(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE, told<Int>(engine, "clientRole"))

        activity.findViewById<Button>(R.id.btnEraser).performClick()
        // The button's selected state is not set by the time `performClick` returns, so it is
        // polled.
        Screens.idleUntil { activity.findViewById<Button>(R.id.btnEraser).isSelected }
        // The room's member state proves the tool reached the whiteboard. The pencil being
        // unselected shows that choosing one tool clears the others.
        assertEquals("eraser", room.memberState.currentApplianceName)
        assertFalse(activity.findViewById<Button>(R.id.btnPencil).isSelected)

        activity.findViewById<View>(R.id.btnSlides).performClick()
        shadowOf(Looper.getMainLooper()).idle() // ButterKnife takes the next click once the main thread has run
        // The slide list is the first child of layoutSlides. Its single entry "init" is the room's
        // only scene at this point.
        val slides = activity.findViewById<android.view.ViewGroup>(R.id.layoutSlides).getChildAt(0) as ListView
        assertEquals(listOf("init"), (0 until slides.adapter.count).map { slides.adapter.getItem(it) })

        // With the storage permission already granted, btnPPT goes straight to the picker instead
        // of asking for it.
        shadowOf(LiveClass.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.btnPPT).performClick()
        // Takes started-for-result intents until the chooser appears. If none is a chooser, the
        // sequence ends at null and `first` throws.
        val chooser = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_CHOOSER }
        // A real 40×30 JPEG is written so the activity gets a decodable file when the chooser
        // "returns" its Uri.
        val picture = File(activity.cacheDir, "board.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Upload and insertion are asynchronous; the room's images list becoming non-empty marks
        // the end.
        Screens.idleUntil { told<List<ImageInformationWithUrl>>(room, "images").isNotEmpty() }

        // `IME_ACTION_SEND` on the danmaku field is what sends it. The success toast must appear
        // while the block runs.
        Screens.toastAfter("发送成功") { activity.findViewById<EditText>(R.id.et_danmu).apply { setText("老师讲得好") }.onEditorAction(EditorInfo.IME_ACTION_SEND) }

        activity.findViewById<View>(R.id.btnGoBack).performClick()
        assertTrue(activity.isFinishing)
        // Called here as well as after the test, so the activity is really destroyed before the
        // room phase and engine channel are checked; `isFinishing` alone does not release them.
        leave()
        assertEquals(RoomPhase.disconnected, told(room, "phase"))
        assertNull(told(engine, "channel"))
    }

    /**
     * Student path. The student starts as audience with a read-only room and no bottom bar, and
     * raises a hand through a confirm dialog. The teacher's agree event (1) lifts both limits and
     * disables the hand-up button; agree 0 restores the audience state.
     */
    @Test
    fun aStudentHandsUpAndTheTeacherLetsThemSpeakAndDrawThenHangsUp() {
        LiveClass.signIn("13900002004", "Student456")
        val board = open()
        val activity = board.get()
        assertEquals(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE, told<Int>(engine, "clientRole"))
        assertTrue(told(room(activity)!!, "operationsDisabled"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.panBottomBar).visibility)

        activity.findViewById<View>(R.id.iv_hand_up).performClick()
        Screens.toastAfter("已举手，请等待老师回应") { Screens.latestDialog()!!.findViewById<View>(R.id.tv_alert_base_yes).performClick() }

        // `imEventAs` returns the server's JSON reply. Its "msg" confirms that the teacher's
        // agreement was accepted before the student's side is checked.
        val agree = LiveClass.imEventAs("13900002001", "Teacher123", "op" to "set_call_handsup", "roomid" to "10502", "user_id" to "20004", "agree" to 1, "type" to "13")
        assertEquals("已同意连麦", agree.get("msg").asString)
        Screens.idleUntil { told<Int>(engine, "clientRole") == io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.panBottomBar).visibility)
        assertFalse(told(room(activity)!!, "operationsDisabled"))
        // While connected, the hand-up button stays disabled so the same hand cannot be raised
        // twice.
        assertFalse(activity.findViewById<View>(R.id.iv_hand_up).isEnabled)

        // This event carries no "type"; agree 0 alone is enough to reverse the connection.
        LiveClass.imEventAs("13900002001", "Teacher123", "op" to "set_call_handsup", "roomid" to "10502", "user_id" to "20004", "agree" to 0)
        Screens.idleUntil { told<Int>(engine, "clientRole") == io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.panBottomBar).visibility)
        assertTrue(told(room(activity)!!, "operationsDisabled"))
    }

    /**
     * A student account sending the connect operation is refused. A raised hand shows a row and
     * the end button on the teacher's screen. Pressing connect with no way ticked only warns, and
     * leaves the same dialog for `connectWith`.
     */
    @Test
    fun theTeacherSeesAHandUpAndConnectsTheStudentOnlyWithAWayChosen() {
        LiveClass.signIn("13900002001", "Teacher123")
        val board = open()
        val activity = board.get()
        val refused = LiveClass.imEventAs("13900002003", "Student123", "op" to "set_call_handsup", "roomid" to "10502", "user_id" to "20004", "agree" to 1)
        assertEquals("只有主讲老师可以连麦", refused.get("msg").asString)

        val list = handUp(activity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_end_handup).visibility)

        list.getChildAt(0).performClick()
        // The dialog stays open after the warning, so the `latestDialog` call inside `connectWith`
        // still finds it.
        Screens.toastAfter("请至少选择一项操作权限！") { Screens.latestDialog()!!.click("连接") }
        connectWith(R.id.cb_type_video)

        Screens.toastAfter("已结束连麦") { activity.findViewById<View>(R.id.tv_end_handup).performClick() }
        // Ending the connection removes the student's row from the list.
        assertEquals(0, list.adapter!!.itemCount)
    }

    /**
     * Leaving through the system back key must still post a hang-up for the connected student to
     * the chat room and disconnect the whiteboard.
     */
    @Test
    fun theTeacherConnectsAStudentAndLeavingWithTheBackKeyLeavesTheRoomAndHangsUp() {
        LiveClass.signIn("13900002001", "Teacher123")
        val board = open()
        val activity = board.get()
        val room = room(activity)!!
        val list = handUp(activity)
        list.getChildAt(0).performClick()
        connectWith(R.id.cb_type_audio)

        // Collects, from room 10502's chat messages, the custom contents whose JSON has alert_type
        // "handsup_agree" and agree 0, and maps each to its user_id.
        val hangUps = { told<Map<Long, List<Message>>>(ChatRoomManager(), "messages")[10502L].orEmpty().map { it.content }
            .filterIsInstance<CustomContent>().map { Gson().fromJson(it.toJson(), JsonObject::class.java) }
            .filter { it.get("alert_type").asString == "handsup_agree" && it.get("agree").asInt == 0 }.map { it.get("user_id").asString } }
        // Hang-ups already in the chat are counted first, so only the ones that leaving sends are
        // compared.
        val before = hangUps().size
        activity.onBackPressed() // the system back key, not btnGoBack
        // Exactly one new hang-up must appear, and it must name the student connected above.
        Screens.idleUntil { hangUps().drop(before) == listOf("20003") }
        assertEquals(RoomPhase.disconnected, told(room, "phase"))
    }
}
