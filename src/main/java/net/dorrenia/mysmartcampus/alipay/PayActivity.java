/*
 * Shows an order summary passed in the launching intent, lets the user pick WeChat or Alipay, and
 * starts payment for that order. Tapping the pay button builds request parameters from intent
 * extras, the stored token and the chosen method, and hands them to the presenter. The presenter
 * calls setPayData back with the server's payment data, which is sent to WeChat or Alipay
 * according to the method captured when the request was built. Alipay runs on a background thread
 * and reports through mHandler on the main thread, which starts PaySuccessActivity or shows a
 * failure toast. The activity also listens on the event bus for a "finish_pay" event so the
 * success screen can close it.
 */
package net.dorrenia.mysmartcampus.alipay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.EventBean;
import net.dorrenia.mysmartcampus.bean.MenuBean;
import net.dorrenia.mysmartcampus.bean.PayBean;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends BaseMvpActivity<PayView, PayPresenter> implements PayView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_order_header_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_order_header_name)
    TextView tvName;
    @BindView(R.id.tv_order_header_payment)
    TextView tvPayment;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;

    /**
     * Intent extras read in init. initOder adds each of these to the order request only when
     * NotNullUtil.notNull accepts it, so a missing extra just leaves its key out.
     */
    private String mMspIds;
    private String mPlanId;
    /**
     * Session token from SPUtil, sent as the "token" parameter of every order request.
     */
    private String mToken;
    /**
     * The what-code that tags Alipay results; it is the only case mHandler acts on.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Matched in onRequestPermissionsResult to pick out the answer to initPermission's request.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Payment method currently selected in the radio group: 2 for WeChat, 1 for Alipay. It starts
     * at 2, so WeChat is used if the user never changes the selection.
     */
    private int mstType = 2;
    /**
     * Method captured when the last order request was built. setPayData reads this rather than
     * mstType, so changing the selection while a request is in flight does not switch the payment
     * channel.
     */
    private int mOrderMstType = 2;
    private String mMstId;
    /**
     * Server response for the latest order, stored in setPayData before either payment path reads
     * it.
     */
    private PayBean mPayBean;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ActivityUtil.startActivityAndFinish(PayActivity.this, PaySuccessActivity.class);
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * WeChat SDK handle, created and registered in init; handleWePay sends requests through it, so
     * init must have run first.
     */
    private IWXAPI api;

    @NonNull
    @Override
    public PayPresenter createPresenter() {
        return new PayPresenterImpl();
    }

    /**
     * Registers on the event bus here and unregisters in onDestroy, so the "finish_pay" subscriber
     * lives as long as the activity.
     */
    @Override
    protected void init() {
        initPermission();
        setTitle("订单详情");
        EventBusUtil.register(this);
        String str = getIntent().getStringExtra("menu_bean");
        // If the extra is missing, Gson returns null for null input and bindOrderData returns
        // early, leaving the header views as laid out.
        MenuBean menuBean = new Gson().fromJson(str, MenuBean.class);
        bindOrderData(menuBean);
        mMspIds = getIntent().getStringExtra("msp_ids");
        mPlanId = getIntent().getStringExtra("plan_id");
        mMstId = getIntent().getStringExtra("mst_id");
        mToken = SPUtil.getString(this, "token");
        rgPay.setOnCheckedChangeListener(this);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Events with other keys, which PaySuccessActivity also posts, are ignored here.
     */
    @Subscribe
    public void onEvent(EventBean event) {
        if (TextUtils.equals(event.getKey(), "finish_pay")) {
            finish();
        }
    }

    /**
     * Builds the order request as a key-value map and sends it through the presenter; the answer
     * arrives later in setPayData or showError. Example: with WeChat selected and only the msp_ids
     * extra present, the map holds token, mst_type "2" and mall_shop_trade[msp_ids].
     */
    private void initOder() {
        Map<String, String> params = new ArrayMap<>();
        params.put("token", mToken);
        // mstType is read when the button is clicked and kept for setPayData when the response
        // arrives.
        mOrderMstType = mstType;
        params.put("mst_type", String.valueOf(mOrderMstType));
        if (NotNullUtil.notNull(mMspIds)) {
            params.put("mall_shop_trade[msp_ids]", mMspIds);
        }
        if (NotNullUtil.notNull(mPlanId)) {
            params.put("mstp_zffa", mPlanId);
        }
        if (NotNullUtil.notNull(mMstId)) {
            params.put("mst_id", mMstId);
        }
        presenter.sendOrder(params);
    }

    /**
     * Maps the radio selection to the order code: rb_wx gives 2, and any other id, including
     * rb_ali, gives 1. The new value takes effect only at the next pay tap.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        rgPay.check(checkedId);
        mstType = (checkedId == R.id.rb_wx) ? 2 : 1;
    }

    /**
     * Fills the header from the menu item. Each field is applied only when present, so a missing
     * name, price or image leaves that view untouched. The image is loaded through Glide with a
     * corner radius of 24 pixels.
     */
    private void bindOrderData(MenuBean bean) {
        if (bean == null) return;
        if (NotNullUtil.notNull(bean.getMsp_name())) {
            tvName.setText(bean.getMsp_name());
        }
        if (NotNullUtil.notNull(bean.getMsp_price())) {
            tvPayment.setText(bean.getMsp_price());
        }
        if (NotNullUtil.notNull(bean.getMsp_img())) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(24));
            Glide.with(this).load(bean.getMsp_img()).apply(requestOptions).into(ivIcon);
        }
    }

    /**
     * Does nothing without a response or an order string. PayTask.payV2 blocks until the Alipay
     * flow ends, so it runs on a new thread and hands its result map to mHandler for the main
     * thread.
     */
    public void aliPay() {
        if (!NotNullUtil.notNull(mPayBean)) {
            return;
        }
        if (!NotNullUtil.notNull(mPayBean.getOrderString())) {
            return;
        }
        // 订单信息
        String orderInfo = mPayBean.getOrderString();
        // Turns HTML entities in the server string back into plain characters before it goes to
        // the SDK, e.g. "&amp;" becomes "&".
        orderInfo = Html.fromHtml(orderInfo).toString();
        final String payInfo = orderInfo; // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Asks for both permissions together when either one is missing. The outcome only produces
     * toasts in onRequestPermissionsResult and does not stop payment.
     */
    private void initPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 权限请求结果回调函数
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE: {
                if (grantResults.length == 0) {
                    ToastUtil.show(this, "用户取消了权限弹窗");
                    return;
                }
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(this, "用户拒绝了某些权限");
                        return;
                    }
                }
                break;
            }
            default:
        }

    }

    /**
     * Each tap sends a new order request; payment itself starts only when the response reaches
     * setPayData.
     */
    @OnClick(R.id.btn_pay)
    public void onViewClicked(View view) {
        initOder();
    }

    /**
     * Checks that WeChat is installed before sending the request. Without it the user only sees a
     * toast, and the fetched payment data stays in mPayBean.
     */
    private void wxPay() {
        if (isWeixinAvilible(this)) {
            handleWePay();
        } else {
            ToastUtil.show(this, "请先安装微信");
        }
    }

    /**
     * Called by the presenter on a successful response. It dispatches on mOrderMstType: 2 goes to
     * WeChat and any other value to Alipay.
     */
    @Override
    public void setPayData(PayBean bean) {
        this.mPayBean = bean;
        if (mOrderMstType == 2) {
            wxPay();
        } else {
            aliPay();
        }
    }

    @Override
    public void showLoading() {
        LoadDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    /**
     * needLogout is ignored; only the message is shown.
     */
    @Override
    public void showError(boolean needLogout, String s) {
        ToastUtil.show(this, s);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay;
    }

    /**
     * 检测手机上是否安装了微信
     *
     * @param context
     * @return 是否安装微信
     */
    public boolean isWeixinAvilible(Context context) {
        boolean bIsWeixinAvailble = false;
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                System.out.println(pinfo.get(i).packageName);
                if (pn.equals("com.tencent.mm")) {
                    bIsWeixinAvailble = true;
                    break;
                }
            }
        }
        return bIsWeixinAvailble;
    }


    /**
     * Copies the server-signed fields from mPayBean into a PayReq and hands it to the WeChat app.
     * The payment outcome is not delivered to this method.
     */
    private void handleWePay() {
        if (!NotNullUtil.notNull(mPayBean)) {
            return;
        }

        PayReq request = new PayReq();
        request.appId = mPayBean.getAppId();
        request.partnerId = mPayBean.getPartnerId();
        request.prepayId = mPayBean.getPrepayId();
        request.nonceStr = mPayBean.getNonceStr();
        request.timeStamp = mPayBean.getTimeStamp();
        request.packageValue = mPayBean.getWxPackage();
        request.sign = mPayBean.getSign();
        api.sendReq(request);

        Log.d("ss", "发起微信支付申请");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }
}
