/*
 * Robolectric tests of the class chat of course 502. openChat starts CoursePlayActivity with extra
 * "id" 502, waits for its six tabs and selects 聊天. It then finds a ChatFragment, either at the top
 * level or as a child fragment, and waits until its rv_comment has an adapter. The tests drive the
 * room through ChatRoomManager: texts from classmates, silence flags, and custom console messages
 * of types sign, vote, exam and kickout. Each console message opens a PopupWindow that popup()
 * waits for, and messages() lays out the list so its rows can be searched. The last test only
 * checks the permission request of ChatActivity.
 */
package net.dorrenia.mysmartcampus.ui.jclass

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.im.android.api.ChatRoomManager
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.content.TextContent
import com.google.android.material.tabs.TabLayout
import com.huantansheng.easyphotos.models.album.entity.Photo
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.jim.ChatActivity
import net.dorrenia.mysmartcampus.jim.ChatFragment
import net.dorrenia.mysmartcampus.play.CoursePlayActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** jim.ChatFragment, the class chat of course 502 (IM room 10502), in the 聊天 tab of CoursePlayActivity (extra "id"). */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @After
    fun leave() = Screens.close()

    private fun openChat(): Pair<FragmentActivity, View> {
        val activity = Screens.start(CoursePlayActivity::class.java, Intent(LiveClass.app, CoursePlayActivity::class.java).putExtra("id", "502")).get()
        // The safe call lets the wait run while tl_live_play is not inflated yet; the tabs exist
        // only once all six are there.
        Screens.idleUntil { activity.findViewById<TabLayout>(R.id.tl_live_play)?.tabCount == 6 }
        val tabs = activity.findViewById<TabLayout>(R.id.tl_live_play)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "聊天" }.select()
        lateinit var chat: View
        // The fragment and its view appear after the tab is selected; the wait also stores the
        // view in chat.
        Screens.idleUntil { chatFragment(activity)?.view?.also { chat = it } != null }
        Screens.idleUntil { chat.findViewById<RecyclerView>(R.id.rv_comment).adapter != null } // in the room
        return activity to chat
    }

    /**
     * Each fragment and its child fragments are checked, because ChatFragment may sit inside
     * another fragment; firstOrNull gives null until it is added.
     */
    private fun chatFragment(activity: FragmentActivity) = activity.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ChatFragment>().firstOrNull()

    /**
     * measure with 0 specs is UNSPECIFIED, and the layout to 1080 by 4000 makes the RecyclerView
     * bind its rows; without a layout it has no child views to search.
     */
    private fun messages(chat: View) = chat.findViewById<RecyclerView>(R.id.rv_comment).apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    /** The class console (or the app's server) puts a custom message into the room, as the teacher. */
    private fun console(vararg values: Pair<String, Any>) =
        ChatRoomManager.sendMessage(10502, "13900002001", CustomContent(mapOf("roomid" to "10502", *values)))

    /**
     * takeIf skips a popup that is no longer showing, so a window closed after an earlier console
     * message does not count.
     */
    private fun popup(): View {
        lateinit var popup: PopupWindow
        Screens.idleUntil { shadowOf(LiveClass.app).latestPopupWindow?.takeIf { it.isShowing }?.also { popup = it } != null }
        return popup.contentView
    }

    @Test
    fun aStudentChatsInTextAndPictureHearsClassmatesAndIsSilenced() {
        LiveClass.signIn("13900002004", "Student456")
        val (activity, chat) = openChat()
        // Sending with an empty input only shows the toast.
        Screens.toastAfter("请输入聊天内容！") { chat.findViewById<View>(R.id.btn_send).performClick() }
        chat.findViewById<EditText>(R.id.et_content).setText("老师好")
        chat.findViewById<View>(R.id.btn_send).performClick()
        Screens.idleUntil { messages(chat).withText("老师好") != null }
        // The input is cleared after a successful send.
        assertEquals("", chat.findViewById<EditText>(R.id.et_content).text.toString())

        // A text from another member of the room; the check on tv_receive_content shows it is
        // drawn as received, not as the student's own.
        ChatRoomManager.sendMessage(10502, "13900002003", TextContent("我也到了"))
        Screens.idleUntil { messages(chat).withText("我也到了")?.id == R.id.tv_receive_content }

        // An 80 by 60 JPEG is written to the cache directory to be returned as the chosen picture.
        val picture = File(activity.cacheDir, "desk.jpg").apply {
            outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        shadowOf(Looper.getMainLooper()).idle()
        chat.findViewById<View>(R.id.iv_select_pic).performClick()
        // generateSequence pulls started-for-result entries until the EasyPhotos one; the sequence
        // ends at null, so first throws if the album was never started.
        val album = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component?.className?.contains("EasyPhotos") == true }
        // The picture is handed back under keyOfEasyPhotosResult as a single Photo.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", arrayListOf(Photo(picture.path))))
        // Three items: the student's text, the classmate's text and the picture.
        Screens.idleUntil { messages(chat).adapter!!.itemCount == 3 }
        // The third laid-out row is the picture, shown in iv_send_pic.
        assertEquals(View.VISIBLE, messages(chat).getChildAt(2).findViewById<View>(R.id.iv_send_pic).visibility)

        // Silencing this student's user name disables the input with hint 禁言中; SILENCE_CHATROOM
        // below silences the whole room, with hint 全员禁言中.
        ChatRoomManager.setSilence(10502, "13900002004", true)
        Screens.idleUntil { !chat.findViewById<EditText>(R.id.et_content).isEnabled }
        assertEquals("禁言中", chat.findViewById<EditText>(R.id.et_content).hint.toString())
        ChatRoomManager.setSilence(10502, "13900002004", false)
        Screens.idleUntil { chat.findViewById<EditText>(R.id.et_content).isEnabled }
        ChatRoomManager.setSilence(10502, "SILENCE_CHATROOM", true)
        Screens.idleUntil { chat.findViewById<EditText>(R.id.et_content).hint?.toString() == "全员禁言中" }
        ChatRoomManager.setSilence(10502, "SILENCE_CHATROOM", false)
        Screens.idleUntil { chat.findViewById<EditText>(R.id.et_content).isEnabled } // the screen has heard it
    }

    @Test
    fun theTeachersSignInVoteAndExamPopUpTheAnswersReachTheServerAndAKickOutCloses() {
        LiveClass.signIn("13900002003", "Student123")
        val (activity, _) = openChat()
        // nanoTime gives each run a batch value not used by earlier runs, and the sign, vote and
        // exam messages share it.
        val batch = "b" + System.nanoTime()

        console("alert_type" to "sign", "batch" to batch, "duration" to 30)
        Screens.toastAfter("签到成功") { popup().findViewById<View>(R.id.v_im_sign).performClick() }

        console("alert_type" to "vote", "batch" to batch)
        val vote = popup()
        // Sending the vote with no rating only shows a toast.
        Screens.toastAfter("您还未做出评价！") { vote.findViewById<View>(R.id.btn_vote).performClick() }
        vote.findViewById<RatingBar>(R.id.rb_vote).rating = 4f
        // A rating of 4 is labelled 优秀.
        assertEquals("优秀", vote.findViewById<TextView>(R.id.tv_vote_rating).text.toString())
        Screens.toastAfter("感谢评价") { vote.findViewById<View>(R.id.btn_vote).performClick() }

        // Asks question q1 with a duration of 60; the popup shows it as a single-choice question.
        console("alert_type" to "exam", "batch" to batch, "source_id" to "q1", "duration" to 60)
        val exam = popup()
        assertEquals("单选题", exam.findViewById<TextView>(R.id.tv_exam_title).text.toString())
        // The option list is laid out like messages() so its rows exist for withText.
        val options = exam.findViewById<RecyclerView>(R.id.rv_exam).apply { measure(0, 0); layout(0, 0, 1080, 1000) }
        options.withText("B. 312")!!.performClick()
        // Choosing B. 312 and submitting gives 回答正确.
        Screens.toastAfter("回答正确") { exam.findViewById<View>(R.id.btn_exam).performClick() }

        // The kickout names this student's own user name.
        console("alert_type" to "kickout", "user_name" to "13900002003")
        Screens.idleUntil { Screens.latestDialog()?.window?.decorView?.withText("你已被管理员踢出房间！") != null }
        Screens.latestDialog()!!.findViewById<View>(R.id.tv_alert_base_yes).performClick()
        // Confirming the kick-out dialog finishes the play screen with RESULT_OK.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun chatActivityAsksForStorage() {
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // Only the requested permission and that the screen stays open are checked.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        assertFalse(activity.isFinishing)
    }
}
