/*
 * Opens the two WeChat callback activities with the Intent that Kit.weChatReply builds from an SDK
 * response, so each screen receives a reply as it would from WeChat. The pay screen is checked
 * through a LocalBroadcastManager receiver on ACTION_WECHAT that records each code extra. The
 * sign-in screen is checked through the wx_auth value stored with SPUtil.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import net.dorrenia.mysmartcampus.util.SPUtil
import net.dorrenia.mysmartcampus.wxapi.ACTION_WECHAT
import net.dorrenia.mysmartcampus.wxapi.WXEntryActivity
import net.dorrenia.mysmartcampus.wxapi.WXPayEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** WeChat's callback screens, started as WeChat starts them after a payment or a sign-in. */
@RunWith(RobolectricTestRunner::class)
class WeChatCallbackTest {

    @Before
    fun setUp() = Kit.setUp()

    @After
    fun tearDown() = Kit.tearDown()

    @Test
    fun thePayResultIsBroadcastToTheAppAndTheScreenCloses() {
        val codes = mutableListOf<Int>()
        val receiver = object : BroadcastReceiver() {
            // A broadcast without a code extra is recorded as 100, so it would fail the comparison
            // with -2.
            override fun onReceive(context: Context, intent: Intent) { codes.add(intent.getIntExtra("code", 100)) }
        }
        val broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
        broadcasts.registerReceiver(receiver, IntentFilter(ACTION_WECHAT))
        // The receiver is unregistered in finally, so it cannot outlive the test even when an
        // assertion fails.
        try {
            val resp = PayResp().apply { errCode = -2; prepayId = "wx-prepay" }
            val screen = Kit.open(WXPayEntryActivity::class.java, Kit.weChatReply(WXPayEntryActivity::class.java, resp, ConstantsAPI.COMMAND_PAY_BY_WX))
            // Two frames run before codes is read, giving a broadcast posted to the main looper
            // time to be delivered.
            Kit.frames(2)
            // Exactly one broadcast must arrive, and it must carry the response's errCode.
            assertEquals(listOf(-2), codes)
            assertTrue(screen.isFinishing)
        } finally {
            broadcasts.unregisterReceiver(receiver)
        }
    }

    @Test
    fun aSignInCodeIsStoredAndARefusalShown() {
        val app = RuntimeEnvironment.getApplication()
        // A successful reply with errCode 0 stores its code under wx_auth and closes the screen.
        val ok = SendAuth.Resp().apply { errCode = 0; code = "auth-code-7"; state = "login" }
        val first = Kit.open(WXEntryActivity::class.java, Kit.weChatReply(WXEntryActivity::class.java, ok, ConstantsAPI.COMMAND_SENDAUTH))
        assertEquals("auth-code-7", SPUtil.getString(app, "wx_auth"))
        assertTrue(first.isFinishing)
        // A cancelled reply only shows the toast, and the code stored from the first reply stays
        // unchanged.
        val cancelled = SendAuth.Resp().apply { errCode = -2 }
        Kit.toastAfter("用户已取消授权！") {
            Kit.open(WXEntryActivity::class.java, Kit.weChatReply(WXEntryActivity::class.java, cancelled, ConstantsAPI.COMMAND_SENDAUTH))
        }
        assertEquals("auth-code-7", SPUtil.getString(app, "wx_auth"))
    }
}
