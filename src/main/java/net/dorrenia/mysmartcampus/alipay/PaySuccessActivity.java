/*
 * Confirms a successful payment and, when the user leaves, closes the screens behind it and opens
 * the order list. Both buttons and the title bar's back icon post the same three event-bus events,
 * "finish_menu_detail", "finish_pay" (which PayActivity finishes on) and "refresh_kzkt", and then
 * start OrderActivity. The presenter has no behaviour, since the screen requests no data.
 */
package net.dorrenia.mysmartcampus.alipay;

import androidx.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.EventBean;
import net.dorrenia.mysmartcampus.my.OrderActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;

public class PaySuccessActivity extends BaseMvpActivity {

    @Override
    protected void init() {
        setTitle("支付成功");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay_success;
    }

    /**
     * Both ids share one branch, so either control leaves the screen the same way.
     */
    @OnClick({R.id.btn_pay_success, R.id.tv_pay_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_success:
            case R.id.tv_pay_order:
                EventBusUtil.post(new EventBean("finish_menu_detail"));
                EventBusUtil.post(new EventBean("finish_pay"));
                EventBusUtil.post(new EventBean("refresh_kzkt"));
                ActivityUtil.startActivityAndFinish(this, OrderActivity.class);
                break;
        }
    }

    /**
     * The back icon repeats the button behaviour, so leaving by any of these routes closes
     * PayActivity too.
     */
    @Override
    public void onIvLeftClick(View leftView) {
        EventBusUtil.post(new EventBean("finish_menu_detail"));
        EventBusUtil.post(new EventBean("finish_pay"));
        EventBusUtil.post(new EventBean("refresh_kzkt"));
        ActivityUtil.startActivityAndFinish(this, OrderActivity.class);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpPresenter() {
            @Override
            public void attachView(@NonNull MvpView view) {

            }

            @Override
            public void detachView(boolean retainInstance) {

            }

            @Override
            public void detachView() {

            }

            @Override
            public void destroy() {

            }
        };
    }
}
