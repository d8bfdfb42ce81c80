/*
 * Feedback screen that collects a title, a contact and the content from three fields and checks
 * that each is filled. It then sends them with the stored token to FeelbackPresenterImpl under
 * bracketed form keys. An optional mst_id from the launching intent is added as the trade number.
 * On success it shows the server's message as a toast and closes; loading uses LoadDialog and
 * errors use toasts.
 */
package net.dorrenia.mysmartcampus.my;

import androidx.annotation.NonNull;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 意见反馈
 */
public class FeelBackActivity extends BaseMvpActivity<FeelbackView, FeelbackPresenter> implements FeelbackView {


    @BindView(R.id.et_feel_name)
    EditText etName;
    @BindView(R.id.et_feel_content)
    EditText etContent;
    @BindView(R.id.et_feel_phone)
    EditText etPhone;
    /**
     * Read once in init() from SPUtil and sent as the token entry of each submission.
     */
    private String mToken;
    /**
     * Optional: when it fails notNull, the trade-number key is left out of the map.
     */
    private String mMstId;

    @Override
    protected void init() {
        setTitle("意见反馈");
        mToken = SPUtil.getString(this, "token");
        // getStringExtra returns null if the activity was started without this extra.
        mMstId = getIntent().getStringExtra("mst_id");
    }

    @NonNull
    @Override
    public FeelbackPresenter createPresenter() {
        return new FeelbackPresenterImpl();
    }

    @OnClick(R.id.btn_feelback)
    public void onViewClicked(View view) {
        // Only the submit button is routed to this handler.
        switch (view.getId()) {
            case R.id.btn_feelback:
                feelback();
                break;
        }
    }

    /**
     * 反馈
     */
    private void feelback() {
        String title = etName.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        // Fields are checked in the order title, contact, content. The first that fails notNull
        // shows its toast and stops, so one tap reports only one missing field.
        if (!NotNullUtil.notNull(title)) {
            ToastUtil.show(this, "请填写标题！");
            return;
        }

        if (!NotNullUtil.notNull(phone)) {
            ToastUtil.show(this, "请填写联系方式！");
            return;
        }

        if (!NotNullUtil.notNull(content)) {
            ToastUtil.show(this, "请填写内容！");
            return;
        }

        // Keys are written in feedback_suggestion[...] bracket form, and the presenter receives
        // the map as built.
        Map<String, String> map = new ArrayMap<>();
        map.put("token", mToken);
        map.put("feedback_suggestion[fs_name]", title);
        map.put("feedback_suggestion[fs_contact]", phone);
        map.put("feedback_suggestion[fs_content]", content);
        if (NotNullUtil.notNull(mMstId))
            map.put("feedback_suggestion[mst_out_trade_no]", mMstId);

        presenter.feelback(map);
    }

    @Override
    public void feelbackSuccess(String msg) {
        ToastUtil.show(this, msg);
        // Closes the screen after a successful submission, once the message has been shown.
        finish();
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
        ToastUtil.show(this, msg);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_feel_back;
    }
}
