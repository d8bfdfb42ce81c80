/*
 * Robolectric tests of the phone LoginActivity. open runs the full Robolectric set-up, and logIn
 * fills name and password, sets the privacy box and taps the login button. Results are read from
 * SPUtil preferences, from the intents the screen started and from toasts. The school picker runs
 * as its own activity whose result is fed back, and the WeChat reply is simulated by installing a
 * package and starting WXEntryActivity with a reply intent.
 */
package net.dorrenia.mysmartcampus.ui.jlogin

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.im.android.api.JMessageClient
import com.tencent.mm.opensdk.channel.a.b
import com.tencent.mm.opensdk.modelmsg.SendAuth
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.login.SchoolActivity
import net.dorrenia.mysmartcampus.main.MainActivity
import net.dorrenia.mysmartcampus.parent.child.ChildActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.app
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.started
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.tap
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.target
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.tick
import net.dorrenia.mysmartcampus.ui.jlogin.Accounts.type
import net.dorrenia.mysmartcampus.util.SPUtil
import net.dorrenia.mysmartcampus.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Java half's phone login: password, school, server address, WeChat, face; where each success leads. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    @Before
    fun setUp() = Accounts.setUp()

    /**
     * The controller is returned, not the activity, so a test can pause and resume the same screen
     * later.
     */
    private fun open(): ActivityController<LoginActivity> = Robolectric.buildActivity(LoginActivity::class.java).setup()

    private fun Activity.logIn(name: String, password: String, agree: Boolean = true) {
        type(R.id.et_phone_login_name, name)
        type(R.id.et_phone_login_pwd, password)
        // agree is applied either way, so logIn can also untick a box left ticked earlier.
        tick(R.id.cb_privacy, agree)
        tap(R.id.btn_phone_login)
    }

    @Test
    fun theOldTokenIsClearedAlsoWhenThePermissionsAreDenied() {
        // A stale token is planted before the screen opens.
        SPUtil.putString(app, "token", "old")
        val login = open().get()
        val asked = shadowOf(login).lastRequestedPermission
        // Answers the screen's last permission request with PERMISSION_DENIED for every permission
        // it asked for.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals("", SPUtil.getString(app, "token"))
    }

    @Test
    fun aTeacherLogsInToTheMainScreenWithTheSessionStoredAndIm() {
        val login = open().get()
        login.logIn("13900002001", "Teacher123")
        Screens.idleUntil { login.isFinishing }
        assertEquals(MainActivity::class.java.name, login.started().target())
        assertTrue(SPUtil.getString(app, "token").isNotEmpty())
        // 75 is the role the test expects for 13900002001.
        assertEquals("75", SPUtil.getString(app, "role_id"))
        assertTrue(SPUtil.getBoolean(app, "privacy", false))
        // The IM sign-in ends after the screen has finished, so the test waits until
        // JMessageClient reports this user.
        Screens.idleUntil { JMessageClient.getMyInfo()?.userName == "13900002001" }
    }

    @Test
    fun aParentGoesToTheChildList() {
        val login = open().get()
        login.logIn("13800001001", "Parent123")
        Screens.idleUntil { login.isFinishing }
        assertEquals(ChildActivity::class.java.name, login.started().target())
        // A parent's session token is also saved under parent_token.
        assertEquals(SPUtil.getString(app, "token"), SPUtil.getString(app, "parent_token"))
    }

    @Test
    fun untickedAgreementsStopTheLoginAndAWrongPasswordShowsTheServersMessage() {
        val login = open().get()
        Screens.toastAfter("请先查看并勾选协议！") { login.logIn("13900002001", "Teacher123", agree = false) }
        Screens.toastAfter("账号或密码错误") { login.logIn("13900002001", "Wrong999") }
        // Drains every started intent and requires that none names a component, so neither refused
        // attempt opened another screen.
        assertTrue(generateSequence { shadowOf(login).nextStartedActivity }.none { it.component != null })
        assertEquals("", SPUtil.getString(app, "token"))
    }

    @Test
    fun thePickedSchoolIsSentWithTheLogin() {
        val login = open().get()
        login.tap(R.id.tv_phone_login_school)
        // The picker is started for a result; its request is kept so the answer can be delivered
        // against it later.
        val request = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals(SchoolActivity::class.java.name, request.target())
        val school = Robolectric.buildActivity(SchoolActivity::class.java, request).setup().get()
        val list = school.findViewById<RecyclerView>(R.id.rv_school)
        school.type(R.id.et_school_search, "示")
        // A single character is typed and the looper is idled, yet the list still gets no adapter,
        // so one character starts no search.
        Screens.idleUntil(2) { true }
        assertNull(list.adapter)
        school.type(R.id.et_school_search, "第一")
        // A RecyclerView lays out no child rows until it is measured and laid out, so the test
        // does it by hand at 1080 by 1920.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        Screens.idleUntil { list.adapter?.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).performClick()
        val picked = shadowOf(school).resultIntent
        assertEquals("示例第一中学", picked.getStringExtra("result_school"))
        // Both the school's name and its id come back as string extras.
        assertEquals("2", picked.getStringExtra("result_school_id"))

        // Delivers the picker's answer to the login screen as RESULT_OK for the original request.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, picked)
        assertEquals("示例第一中学", login.findViewById<TextView>(R.id.tv_phone_login_school).text.toString())
        // With school 2 picked, the teacher's otherwise valid login is refused with a toast.
        Screens.toastAfter("该账号不属于所选学校") { login.logIn("13900002001", "Teacher123") }
    }

    @Test
    fun theServerAddressIsCheckedStoredAndItsDomainsLoaded() {
        val login = open().get()
        login.tap(R.id.tv_phone_ip)
        val dialog = Screens.latestDialog()!!
        val field = dialog.findViewById<EditText>(R.id.et_ip_content)
        field.setText("127.0.0.1")
        Screens.toastAfter("输入的平台地址格式错误！") { dialog.findViewById<View>(R.id.btn_ip_set).performClick() }
        // The trailing slash is removed before typing. The next lines show that localhost is
        // stored with one slash appended, while pre_uc_url holds the address without it.
        val server = Screens.backend.url().removeSuffix("/")
        field.setText(server)
        dialog.findViewById<View>(R.id.btn_ip_set).performClick()
        assertEquals("$server/", SPUtil.getString(app, "localhost"))
        // pre_uc_url is filled after the click returns, so the test waits for it.
        Screens.idleUntil { SPUtil.getString(app, "pre_uc_url") == server }
    }

    /** What WeChat sends back to the app's WXEntryActivity once the user has allowed sign-in. */
    private fun weChatReplies(code: String) {
        // A successful SendAuth reply carrying the given code.
        val resp = SendAuth.Resp().apply { this.code = code; errCode = 0; state = "air_class" }
        val content = "weixin://sendresp"
        // The reply fields go into the bundle through toBundle. The extras after it name
        // com.tencent.mm as sender, with the values the entry activity reads from a reply.
        val intent = Intent(app, WXEntryActivity::class.java).putExtras(android.os.Bundle().also { resp.toBundle(it) })
            .putExtra("_wxapi_command_type", 1).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 638067200)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", b.a(content, 638067200, "com.tencent.mm"))
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        // Handling the reply finishes the entry activity at once.
        assertTrue(entry.isFinishing)
    }

    @Test
    fun weChatKeepsAnUnboundIdForThePasswordLoginThenSignsInAlone() {
        val parent = Accounts.newParent()
        // Installing a package named com.tencent.mm makes the login screen find WeChat installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) })
        // The code contains the new parent's phone, so it differs in every run.
        val code = "code-$parent"
        val first = open()
        first.get().tick(R.id.cb_privacy)
        first.get().tap(R.id.iv_wechat)
        weChatReplies(code)
        // The entry activity leaves the auth code under wx_auth for the login screen.
        assertEquals(code, SPUtil.getString(app, "wx_auth"))
        // Pausing and resuming makes the screen read wx_auth. With no account bound to it, the
        // screen shows the toast and empties the key, as the next line checks.
        Screens.toastAfter("该微信尚未绑定账号，请用账号密码登录完成绑定") { first.pause().resume() }
        assertEquals("", SPUtil.getString(app, "wx_auth"))
        // A password login on the same screen after the unbound reply. The second half of the test
        // shows it bound the WeChat id to this parent.
        first.get().logIn(parent, "Test1234")
        Screens.idleUntil { first.get().isFinishing }

        val second = open()
        // A new screen gets the same code; this time its resume alone signs in, and for this
        // parent it leads to the child list.
        weChatReplies(code)
        second.pause().resume()
        Screens.idleUntil { second.get().isFinishing }
        assertEquals(ChildActivity::class.java.name, second.get().started().target())
    }

    @Test
    fun faceLoginNeedsAFaceOnFileAndPassesNobodyTheServiceDidNot() {
        val login = open().get()
        login.type(R.id.et_phone_login_name, "13900002003")
        login.tick(R.id.cb_privacy)
        // The face button needs a typed account. 13900002003 gets the no-face toast, and
        // 13900002001 then gets the failed-recognition toast.
        Screens.toastAfter("该账号未设置人脸信息，请使用密码登录") { login.tap(R.id.iv_face) }
        login.type(R.id.et_phone_login_name, "13900002001")
        Screens.toastAfter("人脸识别认证登录失败！") { login.tap(R.id.iv_face) }
        // Neither attempt finishes the screen or stores a token.
        assertTrue(!login.isFinishing && SPUtil.getString(app, "token").isEmpty())
    }
}
