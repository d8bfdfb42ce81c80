/*
 * Account and security screen. It shows the face data status and a bind status, and opens password
 * change, phone binding, face collection, bind or unbind, and sign-out. Face collection takes two
 * requests. loadFace with COLLECT_TOKEN returns a verify token, RPVerify runs the native check
 * with it, and on AUDIT_PASS loadFace is called again with NOTIFY_COLLECT_SUCCESS. Binding sends a
 * WeChat SDK auth request. onResume then submits the stored "wx_auth" value through vxLogin. The
 * "is_bind_vx" preference decides whether a click binds or unbinds.
 */
package net.dorrenia.mysmartcampus.face;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.entity.ArgBean;
import net.dorrenia.mysmartcampus.entity.BodyBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.my.BindPhoneActivity;
import net.dorrenia.mysmartcampus.my.ChangePwdActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class SafeActivity extends BaseMvpActivity<FaceContract.FaceView,FaceContract.FacePresenter> implements FaceContract.FaceView
{
    /**
     * Read from preferences in init and sent as the user name in the face token request.
     */
    private String mUserName;
    @BindView(R.id.tv_face_status)
    TextView tvFaceStatus;
    @BindView(R.id.tv_bind_vx_status)
    TextView tvVxStatus;
    @Override
    protected void init()
    {
        setTitle("账号与安全");
        mUserName=SPUtil.getString(this, "user_name");
        // The status is requested on every init. Only a true result changes the label.
        presenter.loadFaceStatus();
        // Only the bound case changes the label here; otherwise its text is not touched.
        if(SPUtil.getBoolean(this, "is_bind_vx", false))
        {
            tvVxStatus.setText("解除绑定");
        }
    }
    @Override
    public FaceContract.FacePresenter createPresenter()
    {
        return new FacePresenterImpl();
    }
    @Override
    public int getContentView()
    {
        return R.layout.activity_safe;
    }
    @OnClick({R.id.tv_change_pwd,R.id.tv_set_face,R.id.tv_bind_phone,R.id.tv_bind_vx,R.id.tv_signout})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_set_face:
                //采集人脸信息
                RequestBean requestBean=new RequestBean();
                requestBean.setUser_name(mUserName);
                requestBean.setBizType("qqyxtwdzjc");
                // COLLECT_TOKEN makes the presenter call setFaceTokenData with the response data,
                // and that starts the verification below.
                presenter.loadFace(FaceContract.COLLECT_TOKEN,requestBean);
                break;
            case R.id.tv_change_pwd:
                //修改登录密码
                ActivityUtil.startActivity(this, ChangePwdActivity.class);
                break;
            case R.id.tv_bind_phone:
                ActivityUtil.startActivity(this, BindPhoneActivity.class);
                break;
            case R.id.tv_bind_vx:
                //绑定微信
                if(SPUtil.getBoolean(this, "is_bind_vx", false))
                {
                    presenter.unbindVx();
                }else
                {
                    // The auth request is built only if the app package is installed; otherwise
                    // only a toast is shown.
                    if(Utils.checkAppInstall(this, "com.tencent.mm"))
                    {
                        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "air_class";
                        api.sendReq(req);
                        // The dialog stays up while the user is in the other app, and onResume
                        // dismisses it on return.
                        LoadDialog.show(this);
                    }else
                    {
                        ToastUtil.show(this,"请先安装微信！");
                    }
                }

                break;
            case R.id.tv_signout:
                //退出
                signOut();
                break;
            default:
                break;
        }
    }
    @Override
    public void setBindVxData(String msg)
    {
        // A successful bind overwrites wx_auth, so the value that onResume submitted is not kept.
        SPUtil.putString(this, "wx_auth","");
        ToastUtil.showSuccess(this,msg);
        tvVxStatus.setText("解除绑定");
        // With the flag set, the next click unbinds and a later init shows the unbind label.
        SPUtil.putBoolean(this, "is_bind_vx", true);
    }
    @Override
    public void setUnbindVxData(String msg)
    {
        ToastUtil.showSuccess(this,msg);
        tvVxStatus.setText("点击绑定");
        // With the flag cleared, the next click starts the auth request again.
        SPUtil.putBoolean(this, "is_bind_vx", false);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // This runs on every resume, so it also closes the dialog shown before sendReq.
        LoadDialog.dismiss(this);
        String wxAuth=SPUtil.getString(this, "wx_auth");
        // If ObjectUtil.notNull accepts the stored value, it is submitted again on every resume
        // until setBindVxData overwrites it.
        if(ObjectUtil.notNull(wxAuth))
        {
            presenter.vxLogin(wxAuth);
        }
    }
    @Override
    public void showLoading()
    {
        LoadDialog.show(this);
    }
    @Override
    public void hideLoading()
    {
        LoadDialog.dismiss(this);
    }
    @Override
    public void showError(boolean logout,String msg)
    {
        // The presenter sets logout to true only for response code "10000".
        if(logout)
        {
            LogoutUtil.logout(this,msg);
        }else
        {
            ToastUtil.show(this,msg);
        }
    }
    @Override
    public void setFaceTokenData(UserBean bean)
    {
        // A missing bean or body returns without any message. Only a missing verify token shows a
        // toast.
        if(!ObjectUtil.notNull(bean))return;
        final BodyBean body=bean.getBody();
        if(!ObjectUtil.notNull(body))return;
        if(!ObjectUtil.notNull(body.getVerifyToken()))
        {
            ToastUtil.show(this,"授权失败！");
            return;
        }
        // The args are read now because the callback needs their bizId later.
        final ArgBean argBean= bean.getArgs();
        RPVerify.startByNative(this, body.getVerifyToken(), new RPEventListener()
        {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg)
            {
                // Only AUDIT_PASS reports back to the server, with the same token, the bizId from
                // args and the same bizType as the token request. AUDIT_FAIL shows a toast, and
                // any other result is only logged.
                if (auditResult == RPResult.AUDIT_PASS)
                {
                    RequestBean requestBean=new RequestBean();
                    requestBean.setVerifyToken(body.getVerifyToken());
                    requestBean.setBizid(argBean.getBizId());
                    requestBean.setBizType("qqyxtwdzjc");
                    // NOTIFY_COLLECT_SUCCESS makes the presenter send the server message to
                    // setCollectSuccess instead of starting verification again.
                    presenter.loadFace(FaceContract.NOTIFY_COLLECT_SUCCESS,requestBean);
                }else if (auditResult == RPResult.AUDIT_FAIL)
                {
                    ToastUtil.show(SafeActivity.this,"人脸信息采集失败！");
                }
                LogUtil.e(auditResult.code+","+auditResult.message+","+code+","+msg);
            }
        });
    }
    @Override
    public void setCollectSuccess(String msg)
    {
        ToastUtil.show(this,msg);
    }
    @Override
    public void setFaceStatusData(boolean hasfaceInfo)
    {
        // A false result leaves the label as it is.
        if(hasfaceInfo)
        {
            tvFaceStatus.setText("已设置");
        }
    }
    //退出登录。
    private void signOut()
    {
        // A confirmation dialog: No only closes it, and Yes closes it and then logs out with a
        // null message.
        new AlertUtil.Builder(this)
                .setText(R.id.tv_alert_base_content,"您确定要退出吗？")
                .setOnClick(R.id.tv_alert_base_no,new AlertUtil.OnClickListener()
                {
                    @Override
                    public void onClick(View viewId, View view, AlertDialog alertDialog)
                    {
                        alertDialog.dismiss();
                    }
                })
                .setOnClick(R.id.tv_alert_base_yes,new AlertUtil.OnClickListener()
                {
                    @Override
                    public void onClick(View viewId, View view, AlertDialog alertDialog)
                    {
                        alertDialog.dismiss();
                        LogoutUtil.logout(SafeActivity.this,null);
                    }
                }).show();
    }
}
