/*
 * Screen that shows one purchasable course and starts payment for it. init reads the stored token
 * and the msp_id passed in the intent, and initData asks the presenter to load that course's
 * detail. The presenter answers through setSubject, which keeps the bean and fills the image,
 * date, sold count, brief and price views. Tapping the buy view packs the kept bean into extras
 * for PayActivity.
 */
package net.dorrenia.mysmartcampus.buy;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.alipay.PayActivity;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.CourseBuyBean;
import net.dorrenia.mysmartcampus.bean.MenuBean;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.DateUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class CourseBuyDetailActity extends BaseMvpActivity<CouseBuyDetailView, CourseBuyDetailPresenter> implements CouseBuyDetailView {

    @BindView(R.id.image_view)
    ImageView ivPic;
    @BindView(R.id.course_time)
    TextView tvDate;
    @BindView(R.id.course_see)
    TextView tvSee;
    @BindView(R.id.brief)
    TextView tvBrief;
    @BindView(R.id.jiage)
    TextView tvPrice;
    /**
     * Both values are read once in init and sent unchanged with the detail request.
     */
    private String mToken, mMspId;
    private CourseBuyBean mBuyBean;

    @Override
    protected void init() {
        mToken = SPUtil.getString(this, "token");
        mMspId = getIntent().getStringExtra("msp_id");
    }

    @Override
    protected void initData() {
        presenter.loadSubjectDetail(mToken, mMspId);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_buy_detail;
    }

    @NonNull
    @Override
    public CourseBuyDetailPresenter createPresenter() {
        return new CourseBuyDetailPresenterImpl();
    }

    @Override
    public void setSubject(CourseBuyBean mBuyBean) {
        // The bean is stored before the null check, so after a null result loadBuy finds nothing
        // and shows its message.
        this.mBuyBean = mBuyBean;
        if (!NotNullUtil.notNull(mBuyBean)) return;
        if (NotNullUtil.notNull(mBuyBean.getMsp_name())) setTitle(mBuyBean.getMsp_name());
        if (NotNullUtil.notNull(mBuyBean.getMsp_img()))
            Glide.with(this).load(mBuyBean.getMsp_img()).into(ivPic);
        // The creation time is formatted without a null check, unlike the fields below.
        tvDate.setText(DateUtil.long2Date(mBuyBean.getCreate_dateline(), "yyyy-MM-dd HH:mm"));
        if (NotNullUtil.notNull(mBuyBean.getMsp_sold_num()))
            tvSee.setText(mBuyBean.getMsp_sold_num());
        if (NotNullUtil.notNull(mBuyBean.getMsp_brife()))
            tvBrief.setText(mBuyBean.getMsp_brife());
        if (NotNullUtil.notNull(mBuyBean.getMsp_price()))
            tvPrice.setText(mBuyBean.getMsp_price());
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
        // Only the message is shown; needLogout is not read here.
        ToastUtil.show(this, msg);
    }

    @OnClick(R.id.tv_buy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                loadBuy();
                break;
        }
    }

    /**
     * The MenuBean gets the image, the name and a price with a yuan sign in front, so "99" becomes
     * "￥99". Gson turns it into JSON under "menu_bean", and the course id goes under "msp_ids";
     * both reach PayActivity as string extras.
     */
    private void loadBuy() {
        if (!NotNullUtil.notNull(mBuyBean)) {
            ToastUtil.show(this, "未获取到购买信息");
            return;
        }
        Map<String, String> map = new HashMap<>();
        MenuBean menu = new MenuBean();
        menu.setMsp_img(mBuyBean.getMsp_img());
        menu.setMsp_name(mBuyBean.getMsp_name());
        menu.setMsp_price("￥" + mBuyBean.getMsp_price());
        map.put("menu_bean", new Gson().toJson(menu));
        map.put("msp_ids", mBuyBean.getMsp_id());
        ActivityUtil.startActivity(this, PayActivity.class, map);
    }

}
