/*
 * Shows the user's orders in a list and routes each item's two actions. Orders are fetched with
 * the stored token through initData, and fetched again whenever the activity receives a new
 * intent. A non-empty result replaces the list and rebuilds the adapter; an empty one shows the
 * no-data text. The negative action depends on trade status: 0 opens payment with the order's
 * name, price and image, and 2 shows the server's tip. The positive action opens the service
 * screen with the whole order as JSON.
 */
package net.dorrenia.mysmartcampus.my;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.alipay.PayActivity;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.MenuBean;
import net.dorrenia.mysmartcampus.bean.ProductBean;
import net.dorrenia.mysmartcampus.interfaces.OnBaseAdapterListener;
import net.dorrenia.mysmartcampus.service.ServiceActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 订单
 */
public class OrderActivity extends BaseMvpActivity<OrderView, OrderPresenter> implements OrderView, OnBaseAdapterListener {


    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_order_no)
    TextView tvNoData;
    private String mToken;
    /**
     * Set only by setOrderData and indexed by position in both adapter callbacks, so it must match
     * what the adapter shows.
     */
    private List<ProductBean> mProductList;

    @Override
    protected void init() {
        setTitle("我的订单");
        mToken = SPUtil.getString(this, "token");
    }

    @Override
    protected void initData() {
        presenter.loadOrderList(mToken);
    }

    /**
     * Reloads the list each time the activity receives a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    private void bindOrderData() {
        // A fresh layout manager and adapter are created on every load instead of updating the
        // existing ones.
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        OrderAdapter adapter = new OrderAdapter(this, mProductList, R.layout.item_order);
        adapter.setOnBaseAdapterListener(this);
        rvOrder.setAdapter(adapter);
    }

    @Override
    public void onNegative(View v, int position) {
        ProductBean bean = mProductList.get(position);
        // Statuses other than 0 and 2 do nothing.
        switch (bean.getMst_trade_status()) {
            case 0:
                // open the payment page for this order
                Map<String, String> map = new HashMap<>();
                MenuBean menuBean = new MenuBean();
                menuBean.setMsp_name(bean.getMstp_trade_name());
                // The price is sent already formatted with a label and currency sign, so the pay
                // screen receives display text rather than a number.
                menuBean.setMsp_price("总价：￥" + bean.getMstp_trade_total_fee());
                menuBean.setMsp_img(bean.getMsp_img());
                map.put("menu_bean", new Gson().toJson(menuBean));
                map.put("mst_id", bean.getMst_id());
                map.put("plan_id", bean.getMstp_zffa());
                ActivityUtil.startActivity(this, PayActivity.class, map);
                break;
            case 2:
                // show the server's tip for this status
                if (NotNullUtil.notNull(bean.getMst_trade_status_tip())) {
                    ToastUtil.show(this, bean.getMst_trade_status_tip());
                }
                break;
        }
    }

    @Override
    public void onPositive(View v, int position) {
        ProductBean bean = mProductList.get(position);
        ActivityUtil.startActivity(this, ServiceActivity.class, "item_order", new Gson().toJson(bean));
    }

    @NonNull
    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenterImpl();
    }

    @Override
    public void setOrderData(List<ProductBean> mProductList) {
        // On an empty result the previous list and adapter are left as they were; only the no-data
        // text is made visible.
        if (NotNullUtil.notNull(mProductList)) {
            tvNoData.setVisibility(View.GONE);
            this.mProductList = mProductList;

            bindOrderData();
        } else {
            tvNoData.setVisibility(View.VISIBLE);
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
    public void showError(boolean needLogout, String msg) {
        // needLogout is not acted on here; only the message is shown.
        ToastUtil.show(mContext, msg);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_order;
    }
}
