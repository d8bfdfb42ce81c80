/*
 * Shows the detail of one item and lets the user pick add-on items and a payment plan in a bottom
 * popup. It prices the selection through the presenter and hands the order to PayActivity.
 * initData asks the presenter for the detail. setOrderDetailData fills the screen and asks for
 * plans, and setPlanData preselects the first plan and requests the first price. Selection state
 * is shared through fields: mMenuMap holds toggled add-ons by position, mPlanId and mYearName hold
 * the chosen plan, and selectIds and selectString are rebuilt when the popup closes. setPriceData
 * writes each returned price to the screen and, once it has been built, to the popup.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.alipay.PayActivity;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.EventBean;
import net.dorrenia.mysmartcampus.bean.MenuBean;
import net.dorrenia.mysmartcampus.bean.PlanBean;
import net.dorrenia.mysmartcampus.bean.PriceBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.html.HtmlUtil;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailView,OrderDetailPresenter>
        implements OrderDetailView
{
    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    @BindView(R.id.iv_order_header_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_order_header_name)
    TextView tvName;
    @BindView(R.id.tv_order_header_payment)
    TextView tvPayment;
    @BindView(R.id.rv_order_detail_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_order_detail_content)
    TextView tvContent;
    @BindView(R.id.tv_order_detail_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_detail_select_content)
    TextView tvSelectContent;
    @BindView(R.id.cv_order)
    CardView cvOrder;
    @BindView(R.id.tv_base_title)
    TextView tvTitle;
    /**
     * Add-ons toggled in the popup, keyed by their position in mMenuList; entries stay after being
     * unchecked, so every reader checks isChecked.
     */
    private Map<Integer, MenuBean> mMenuMap = new ArrayMap<>();
    /**
     * Candidate add-ons read from the "menu_list" preference, with the viewed item and free rows
     * removed by filterMenu; it stays null when the preference is empty.
     */
    private List<MenuBean> mMenuList;
    private String mMspId;
    private String mToken;
    /**
     * Payment plans turned into MenuBean rows so the same staggered adapter can show them;
     * msp_name holds the plan's name and msp_id holds its value, which is sent as mPlanId.
     */
    private List<MenuBean> mYearsList = new ArrayList<>();
    private String mPlanId;
    private MenuBean mMenuBean;

    /**
     * Comma-joined ids: the viewed item's id followed by each checked add-on, e.g. "5,7"; showPop
     * resets it to the item's own id each time the popup opens.
     */
    private String selectIds;//已选择的ids
    /**
     * Display text: the item name, then "+name" for each checked add-on, then "，" and the plan
     * name, e.g. "A+B，Plan"; loadOrder keeps the part before the first "，".
     */
    private String selectString;//已选择的字串
    /**
     * Index of the plan currently checked in mYearsList; it starts at 0, which matches the plan
     * preselected by setPlanData.
     */
    private int mSelectYearPosition;
    private String mYearName;
    /**
     * Popup price views, null until the popup is first shown; setPriceData uses the old-price view
     * to tell whether the popup exists.
     */
    private TextView tvPopupOldPrice;
    private TextView tvPopupPrice;
    @BindView(R.id.tv_order_detail_old_price)
    TextView tvOldPrice;

    /**
     * Turns the plans into checkable rows with only the first one checked, and makes that first
     * plan the current one. Its name is appended to the selection text after "，" and a price
     * request is sent for it. Each call appends to mYearsList without clearing it.
     */
    @Override
    public void setPlanData(List<PlanBean> beans) {
        if (!NotNullUtil.notNull(beans)) {
            return;
        }

        for (int i = 0; i <beans.size() ; i++) {
            MenuBean bean = new MenuBean();
            if (i == 0) {
                bean.setChecked(true);
            }

            bean.setMsp_name(beans.get(i).getN());
            bean.setMsp_id(beans.get(i).getV());
            mYearsList.add(bean);
        }
        mYearName = mYearsList.get(0).getMsp_name();
        mPlanId = mYearsList.get(0).getMsp_id();
        String selectName = tvSelectContent.getText().toString();
        tvSelectContent.setText(selectName + "，" + mYearName);
        loadPrice();
    }

    /**
     * Loads the cached add-on list from the "menu_list" preference with Gson and removes rows that
     * are not offered. filterMenu compares against mMspId, so it only excludes the viewed item
     * once init has read the extra.
     */
    @Override
    protected void initEvent() {
        String menuList = SPUtil.getString(this, "menu_list");
        if (NotNullUtil.notNull(menuList)) {
            mMenuList = new Gson().fromJson(menuList,new TypeToken<List<MenuBean>>() {}.getType());
            filterMenu();
        }
    }

    /**
     * Removes the viewed item and every row whose price string is exactly "0.00", so "0" or "0.0"
     * would stay. After each removal it restarts by recursion, so a shifted index never skips a
     * row. Example: [A(self), B, C("0.00")] drops A, rescans and drops C, then a full pass removes
     * nothing and the recursion ends.
     */
    private void filterMenu() {
        for (int i = 0; i <mMenuList.size() ; i++) {
            MenuBean bean = mMenuList.get(i);
            if (TextUtils.equals(bean.getMsp_id(), mMspId)
                    || TextUtils.equals("0.00", bean.getMsp_price()))
            {
                mMenuList.remove(i);
                filterMenu();
                return;
            }
        }
    }

    @Override
    protected void init() {
        setTitle("应用详情");
        // Paired with unRegister in onDestroy.
        EventBusUtil.register(this);
        Intent intent = getIntent();
        mMspId = intent.getStringExtra("msp_id");
        mToken = SPUtil.getString(this, "token");
        // setFlags replaces every paint flag with strike-through alone, clearing any that were set
        // before.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Closes this screen when an EventBus post carries the key "finish_menu_detail"; any other key
     * is ignored.
     */
    @Subscribe
    public void onEvent(EventBean bean){
        if (TextUtils.equals(bean.getKey(), "finish_menu_detail")) {
            finish();
        }
    }


    /**
     * Starts the load chain: the detail arrives in setOrderDetailData, which triggers the plan
     * request, and setPlanData then triggers the price request.
     */
    @Override
    protected void initData() {
        presenter.loadOrderDetail(mToken, mMspId);
    }

    /**
     * Fills the header, price, pictures and HTML description from the detail, and seeds the
     * selection with the item's own name and id; each part is skipped when NotNullUtil rejects its
     * value.
     */
    @Override
    public void setOrderDetailData(MenuBean bean) {
        // Plans are requested before the null check, so a missing detail still loads plans; with
        // mMenuBean null, loadPrice and both click handlers do nothing.
        presenter.loadPlan();
        if (bean == null) {
            return;
        }
        mMenuBean = bean;
        if (NotNullUtil.notNull(bean.getMsp_img())) {
            // Rounds the icon corners with a radius of 24 pixels (3 * 8).
            RequestOptions option = RequestOptions.bitmapTransform(new RoundedCorners(3 * 8));
            Glide.with(this)
                    .load(bean.getMsp_img())
                    .apply(option)
                    .into(ivIcon);
        }
        if (NotNullUtil.notNull(bean.getMsp_name())) {
            tvName.setText(bean.getMsp_name());
            selectString = bean.getMsp_name();
            // Resets the selection text to the bare item name; setPlanData appends "，" and the
            // plan name to whatever text is here, so the order in which the two responses arrive
            // decides the final text.
            tvSelectContent.setText(bean.getMsp_name());
        }
        if (NotNullUtil.notNull(bean.getMsp_price())) {
            // The base price fills the total until setPriceData replaces it with the priced
            // amount.
            tvPayment.setText("¥" + bean.getMsp_price());
            tvPrice.setText("总价：¥" + bean.getMsp_price());
        }
        if (NotNullUtil.notNull(bean.getMsp_imgs())) {
            initPic(bean.getMsp_imgs());
        }
        if (NotNullUtil.notNull(bean.getMsp_brife())) {
            HtmlUtil htmlUtil = new HtmlUtil();
            htmlUtil.displayHtml(this, bean.getMsp_brife(),tvContent, false);
        }
        if (NotNullUtil.notNull(bean.getMsp_id())) {
            selectIds = bean.getMsp_id();
        }
    }

    private void initPic(List<String > list) {
        // Shows the pictures in one horizontal row, one URL per item.
        rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPic.setAdapter(new OrderDetailPicAdapter(this,list, R.layout.item_order_detail_pic));
    }

    @OnClick({R.id.btn_order_detail_order, R.id.tv_order_detail_select_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail_order:
                // Ordering needs loaded detail data and does nothing until it arrives.
                if (mMenuBean == null) {
                    return;
                }
                loadOrder();
                break;
            // Tapping the selection text opens the picker, also only after the detail has loaded.
            case R.id.tv_order_detail_select_content:
                if (mMenuBean == null) {
                    return;
                }
                showPop();
                break;
        }
    }

    /**
     * Sends PayActivity a summary bean (image, name without plan, displayed total), the
     * comma-joined selected ids and the plan id, all as a string map through ActivityUtil.
     */
    private void loadOrder() {
        Map<String ,String > maps = new HashMap<>();
        MenuBean bean = new MenuBean();
        bean.setMsp_img(mMenuBean.getMsp_img());
        // Splitting at the first "，" drops the plan name but keeps the add-ons, e.g. "A+B，Plan"
        // becomes "A+B".
        bean.setMsp_name(selectString.split("，")[0]);
        // The price sent on is the displayed total without its "总价：" label, e.g. "¥298.00".
        bean.setMsp_price(tvPrice.getText().toString().replace("总价：", ""));

        maps.put("menu_bean",new Gson().toJson(bean));
        // These are the ids as last built: the item's id alone until the popup has been closed
        // once, then with the checked add-ons appended.
        maps.put("msp_ids",selectIds);
        maps.put("plan_id",mPlanId);
        ActivityUtil.startActivity(this, PayActivity.class, maps);
    }

    /**
     * Opens the add-on and plan picker at the bottom of the screen. The selection is reset to the
     * item's own id and name first, because the dismiss listener appends every checked add-on and
     * the plan again. Without this reset, each close would add the same add-ons a second time.
     */
    private void showPop() {
        selectIds = mMenuBean.getMsp_id();
        selectString = mMenuBean.getMsp_name();
        View view = View.inflate(this, R.layout.popup_order_detail, null);
        PopupWindow popup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bindData(popup, view);
        //设置动画
        popup.setAnimationStyle(R.style.popwin_anim_style);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setFocusable(false);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(cvOrder, Gravity.BOTTOM, 0, 0);
        hideNavi();
        // Focus is turned on only after the popup is shown and is applied with update(); a
        // focusable popup receives key input such as back.
        popup.setFocusable(true);
        popup.update();

        // Dims the window to 0.6 opacity while the popup is open; onDismiss restores it to 1.
        setBackgroundAlpha(0.6f);
        //pop消失后恢复背景透明度并更新已选内容
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideNavi();
                setBackgroundAlpha(1f);
                // Each checked add-on adds "+name" to the text and ",id" to the ids. For example,
                // item A/5 with add-on B/7 and plan "Plan" gives "A+B，Plan" and "5,7".
                for (int position : mMenuMap.keySet()) {
                    MenuBean bean = mMenuMap.get(position);
                    if (bean.isChecked()) {
                        selectString += ("+" + bean.getMsp_name());
                        selectIds += ("," + bean.getMsp_id());
                    }
                }
                selectString += ("，" + mYearName);
                tvSelectContent.setText(selectString);
            }
        });
    }

    /**
     * Fills the popup's views: header values are copied from the screen, the price views are kept
     * in fields for setPriceData, and add-ons and plans each get a three-column grid. Both grids
     * run OrderStaggeredAdapter over the live mMenuList and mYearsList, so checked states persist
     * across openings.
     */
    private void bindData(final PopupWindow popup, View rootView) {
        ImageView ivHeaderIcon = rootView.findViewById(R.id.iv_order_header_icon);
        TextView tvHeaderName = rootView.findViewById(R.id.tv_order_header_name);
        TextView tvHeaderPayment = rootView.findViewById(R.id.tv_order_header_payment);
        RecyclerView rvDiscount = rootView.findViewById(R.id.rv_order_popup_discount);
        RecyclerView rvYear = rootView.findViewById(R.id.rv_order_popup_year);
        tvPopupPrice = rootView.findViewById(R.id.tv_order_detail_price);
        tvPopupOldPrice = rootView.findViewById(R.id.tv_order_detail_old_price);
        tvPopupOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPopupPrice.setText(tvPrice.getText().toString());
        tvPopupOldPrice.setText(tvOldPrice.getText().toString());

        // The popup's own order button dismisses the popup first, so the dismiss listener rebuilds
        // selectIds and selectString before loadOrder reads them.
        rootView.findViewById(R.id.btn_order_detail_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                loadOrder();
            }
        });
        if (NotNullUtil.notNull(mMenuBean.getMsp_img())) {
            RequestOptions option = RequestOptions.bitmapTransform(new RoundedCorners(3 * 8));
            Glide.with(this)
                    .load(mMenuBean.getMsp_img())
                    .apply(option)
                    .into(ivHeaderIcon);
        }
        if (NotNullUtil.notNull(mMenuBean.getMsp_name())) {
            tvHeaderName.setText(mMenuBean.getMsp_name());
        }
        tvPopupPrice.setText(tvPrice.getText().toString());
        tvHeaderPayment.setText(tvPayment.getText().toString());
        rvDiscount.setLayoutManager(new GridLayoutManager(this, 3));
        OrderStaggeredAdapter adapter = new OrderStaggeredAdapter(this, mMenuList, R.layout.item_order_staggered);

        // Toggling an add-on colours it by its new state, records the bean under its position and
        // requests a price that includes every checked add-on.
        adapter.setOnViewClickListener(R.id.cb_staggered_name, new BaseAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                MenuBean bean = mMenuList.get(position);
                CheckBox selectTextView = (CheckBox) view;
                Resources resources = getResources();
                selectTextView.setTextColor(selectTextView.isChecked() ? resources.getColor(R.color.colorPrimary):resources.getColor(R.color.black));

                bean.setChecked(selectTextView.isChecked());
                mMenuMap.put(position,bean);
                loadPrice();
            }
        });
        rvDiscount.setAdapter(adapter);
        rvYear.setLayoutManager(new GridLayoutManager(this, 3));
        final OrderStaggeredAdapter yearAdapter = new OrderStaggeredAdapter(this, mYearsList, R.layout.item_order_staggered);

        // Plans act as a single choice. Tapping the current plan keeps it checked; tapping another
        // one unchecks the previous plan and gives the tapped plan the box's state. A price is
        // requested only when the position changes.
        yearAdapter.setOnViewClickListener(R.id.cb_staggered_name, new BaseAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                MenuBean bean = mYearsList.get(position);
                CheckBox selectTextView = (CheckBox) view;
                if (mSelectYearPosition == position) {
                    bean.setChecked(true);
                    selectTextView.setTextColor(selectTextView.isChecked() ? getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.black));
                } else {
                    mYearsList.get(mSelectYearPosition).setChecked(false);
                    selectTextView.setTextColor(selectTextView.isChecked() ? getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.black));
                    bean.setChecked(selectTextView.isChecked());
                }
                yearAdapter.notifyDataSetChanged();
                mPlanId = bean.getMsp_id();
                mYearName = bean.getMsp_name();
                if (mSelectYearPosition != position) {
                    loadPrice();
                }
                // Stored after the comparison above, so the price request fires only on an actual
                // change.
                mSelectYearPosition = position;
            }
        });
        rvYear.setAdapter(yearAdapter);
    }

    /**
     * 获取价格
     */
    private void loadPrice() {
        // Pricing needs the viewed item's id, which exists only once detail data has arrived.
        if (mMenuBean == null) {
            return;
        }
        // The ids are the checked add-ons followed by the viewed item, e.g. ["7","5"]; together
        // with the plan id and the token they form the request, and the reply arrives in
        // setPriceData.
        List<String> list = new ArrayList<>();
        for (int position : mMenuMap.keySet()) {
            MenuBean bean = mMenuMap.get(position);
            if (bean.isChecked()) {
                list.add(bean.getMsp_id());
            }
        }
        list.add(mMenuBean.getMsp_id());
        // Copied into an array because RequestBean takes msp_ids as a String[].
        String[] ids = new String[list.size()];
        list.toArray(ids);
        Log.e(TAG, "loadPrice: mspIds=" + list.toString() + "==this mspId=" + mMenuBean.getMsp_id());
        RequestBean bean = new RequestBean();
        bean.setMsp_ids(ids);
        // The chosen plan goes in as mstp_zffa; it is null until setPlanData has run.
        bean.setMstp_zffa(mPlanId);
        bean.setToken(mToken);
        presenter.loadPrice(bean);
    }

    /**
     * Shows after_price as the total and before_price as the struck-through old price, blanking
     * the old price when the two strings are equal; the popup views are updated too once bindData
     * has created them.
     */
    @Override
    public void setPriceData(PriceBean bean) {
        if (tvPopupOldPrice != null) {
            tvPopupPrice.setText("总价：¥" + bean.getAfter_price());
            if (TextUtils.equals(bean.getAfter_price(), bean.getBefore_price())) {
                tvPopupOldPrice.setText("");
            } else {
                tvPopupOldPrice.setText(bean.getBefore_price());
            }
        }
        tvPrice.setText("总价：¥" + bean.getAfter_price());
        if (TextUtils.equals(bean.getAfter_price(), bean.getBefore_price())) {
            tvOldPrice.setText("");
        } else {
            tvOldPrice.setText(bean.getBefore_price());
        }

    }

    /**
     * Sets the opacity of the whole activity window, not of a single view.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;    //0.0-1.0
        getWindow().setAttributes(layoutParams);
    }

    @NonNull
    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenterImpl();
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
     * Shows the message as a toast; needLogout is not acted on here.
     */
    @Override
    public void showError(boolean needLogout, String error) {
        ToastUtil.show(mContext, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_order_detail;
    }
}
