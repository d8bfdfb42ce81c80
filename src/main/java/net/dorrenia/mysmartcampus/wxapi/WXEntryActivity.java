/*
 * Receives WeChat SDK callbacks. onCreate builds the IWXAPI with the app id and hands it the
 * launching intent, and onNewIntent does the same for later intents. For an auth response, a
 * success code is stored under "wx_auth", a refusal or cancel shows a toast, and the activity then
 * closes.
 */
package net.dorrenia.mysmartcampus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 微信回调的Activity必须放到包名下的wxapi包中。否则接收不到微信回调的消息
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册第三方到微信
        api = WXAPIFactory.createWXAPI(this, Const.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the held intent so getIntent() returns the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "onReq: " + new Gson().toJson(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // type == 1 为授权登录的回调
        if (baseResp.getType() == 1) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            switch (baseResp.errCode) {
                case 0:
                    // The auth code is only stored here, for other code to read.
                    SPUtil.putString(this, "wx_auth", resp.code);
                    break;
                case -4:
                    ToastUtil.show(this, "用户已拒绝授权！");
                    break;
                case -2:
                    ToastUtil.show(this, "用户已取消授权！");
                    break;
            }
            // Only auth responses close the activity; other response types leave it open.
            finish();
        }
    }
}
