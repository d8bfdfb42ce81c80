/*
 * Receives WeChat payment results: every intent the activity gets, whether at creation or on
 * reuse, is handed to the shared API object, which then calls onResp. The error code is forwarded
 * twice, as a local broadcast with ACTION_WECHAT and as an event-bus event, and then the activity
 * closes.
 */
package net.dorrenia.mysmartcampus.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import net.dorrenia.mysmartcampus.App
import net.dorrenia.mysmartcampus.entity.EventBean
import net.dorrenia.mysmartcampus.util.EventBusUtil

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 要在onCreate方法中通过handleIntent方法将intent传递给IWXAPI，才能执行onResp方法得到响应
        App.weChatApi.handleIntent(intent, this)
        LogUtils.d("微信注册回调2")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent return this newest one instead
        // of the launch intent.
        setIntent(intent)
        App.weChatApi.handleIntent(intent, this)
        LogUtils.d("微信注册回调3")
    }

    /**
     * 微信终端向第三方应用发送的请求消息后，微信终端对应回调函数
     */
    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {
        /**
         * 微信支付回应，通过本地广播转发错误码
         */
        LogUtils.d("baseResp.errCode : ${baseResp.errCode}")
        val intent = Intent(ACTION_WECHAT)
        intent.putExtra("code", baseResp.errCode)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        EventBusUtil.post(EventBean("event_vx_pay_result", baseResp.errCode.toString())) // the Java half's web page hears it here
        finish()
    }
}
