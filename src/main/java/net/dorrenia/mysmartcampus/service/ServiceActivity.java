/*
 * Shows one order passed in as JSON using the shared order-item layout, and offers two actions:
 * opening the feedback screen for that order, or confirming a refund that the presenter sends to
 * the server. init reads the stored token and parses the order, and initData then fills the views
 * from that parsed order, so initData relies on init having set mProductBean. The presenter
 * reports back through showLoading, hideLoading, showError and onRefundSuccess. Both results
 * appear in a one-button dialog, and only a success moves on to the order list.
 */
package net.dorrenia.mysmartcampus.service;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.ProductBean;
import net.dorrenia.mysmartcampus.my.FeelBackActivity;
import net.dorrenia.mysmartcampus.my.OrderActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class ServiceActivity extends BaseMvpActivity<ServiceView, ServicePresenter> implements ServiceView {

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_result)
    TextView tvResult;
    @BindView(R.id.iv_order_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_order_item_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_date)
    TextView tvValidity;
    @BindView(R.id.tv_order_amount)
    TextView tvAmount;
    @BindView(R.id.btn_order_delete)
    Button btnFeelback;
    @BindView(R.id.btn_order_pay)
    Button btnRefund;

    /**
     * Login token read from shared preferences in init and passed unchanged to every refund
     * request.
     */
    private String mToken;
    /**
     * Order parsed from the "item_order" extra; Gson returns null for a null string, so it is null
     * when the extra is missing, which is why initData and onViewClicked both check it first.
     */
    private ProductBean mProductBean;

    @NonNull
    @Override
    public ServicePresenter createPresenter() {
        return new ServicePresenterImpl();
    }

    @Override
    protected void init() {
        setTitle("申请售后");

        mToken = SPUtil.getString(this, "token");

        String item_order = getIntent().getStringExtra("item_order");
        mProductBean = new Gson().fromJson(item_order, ProductBean.class);

        // The layout is a list item reused as a page, so the refund button is made visible here
        // and the delete button is relabelled to act as the feedback button.
        btnRefund.setVisibility(View.VISIBLE);
        btnFeelback.setText("问题反馈");
        btnRefund.setText("申请退款");
    }

    @Override
    protected void initData() {
        // With no order there is nothing to show, and the views keep whatever the layout defines.
        if (!NotNullUtil.notNull(mProductBean)) {
            return;
        }

        // Each field is written only when present, so a missing value leaves the layout's default
        // text rather than showing "null".
        if (NotNullUtil.notNull(mProductBean.getMst_out_trade_no())) {
            tvOrderNum.setText(mProductBean.getMst_out_trade_no());
        }

        if (NotNullUtil.notNull(mProductBean.getMst_trade_status_name())) {
            tvResult.setText(mProductBean.getMst_trade_status_name());
        }

        if (NotNullUtil.notNull(mProductBean.getMsp_img())) {
            Glide.with(mContext).load(mProductBean.getMsp_img()).into(ivIcon);
        }

        if (NotNullUtil.notNull(mProductBean.getMsp_name())) {
            tvTitle.setText(mProductBean.getMsp_name());
        }

        // The view bound as tvValidity (tv_order_date) receives getMstp_zffa_name, not a date.
        if (NotNullUtil.notNull(mProductBean.getMstp_zffa_name())) {
            tvValidity.setText(mProductBean.getMstp_zffa_name());
        }

        if (NotNullUtil.notNull(mProductBean.getMst_total_fee())) {
            // The total fee is shown after a yuan sign, so a fee of "12.5" becomes "¥12.5".
            tvAmount.setText("¥" + mProductBean.getMst_total_fee());
        }
    }

    @Override
    public int getContentView() {
        return R.layout.item_order;
    }

    @OnClick({R.id.btn_order_delete, R.id.btn_order_pay})
    public void onViewClicked(View view) {
        if (!NotNullUtil.notNull(mProductBean)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_order_delete:
                // The feedback screen receives the out-trade number under the key "mst_id", while
                // a refund sends getMst_id; these are two different getters.
                ActivityUtil.startActivity(this, FeelBackActivity.class, "mst_id", mProductBean.getMst_out_trade_no());
                break;
            case R.id.btn_order_pay:
                // Asks for confirmation first. "No" only closes the dialog, and "yes" starts the
                // refund and closes it. The outcome arrives later through onRefundSuccess or
                // showError.
                new AlertUtil.Builder(mContext).setText(R.id.tv_alert_base_content, "是否确认退款？")
                        .setTextColor(R.id.tv_alert_base_content, R.color.red)
                        .setOnClick(R.id.tv_alert_base_no, new AlertUtil.OnClickListener() {
                            @Override
                            public void onClick(View view, View clickView, AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                    @Override
                    public void onClick(View view, View clickView, AlertDialog dialog) {
                        presenter.refund(mToken, mProductBean.getMst_id());
                        dialog.dismiss();
                    }
                }).show();
                break;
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

    @Override
    public void showError(boolean needLogout, String message) {
        // The needLogout flag is not used here, and every error becomes a failure dialog showing
        // the message.
        showIsSuccess(false, message);
    }

    @Override
    public void onRefundSuccess(String msg) {
        showIsSuccess(true, msg);
    }

    /**
     * The "no" button is hidden so the user can only acknowledge. isSuccess is final so the
     * anonymous listener can capture it.
     */
    private void showIsSuccess(final boolean isSuccess, String msg) {
        new AlertUtil.Builder(mContext).setText(R.id.tv_alert_base_content, msg)
                .setVisible(R.id.tv_alert_base_no, false)
                .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                    @Override
                    public void onClick(View view, View clickView, AlertDialog dialog) {
                        dialog.dismiss();
                        // 退款成功，页面跳转
                        if (isSuccess) {
                            // Finishing this screen keeps the back button from returning to an
                            // order that has just been refunded.
                            ActivityUtil.startActivityAndFinish(ServiceActivity.this, OrderActivity.class);
                        }
                    }
                }).show();
    }
}
