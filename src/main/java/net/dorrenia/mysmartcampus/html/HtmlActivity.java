/*
 * Loads one content item by its intent extra and displays it. The presenter reports back through
 * setHtmlData, showLoading, hideLoading and showError, and the loading calls show and dismiss
 * LoadDialog. setHtmlData puts the title on the toolbar and passes the body to HtmlUtil for
 * tv_html. onDestroy calls cancleTask on that same HtmlUtil.
 */
package net.dorrenia.mysmartcampus.html;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.HtmlBean;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 研训内容详情：按 extra "id" 加载一条内容，标题放在工具栏，正文 html 显示在 tv_html
 */
public class HtmlActivity extends MvpActivity<HtmlContract.HtmlView, HtmlContract.HtmlPresenter>
        implements HtmlContract.HtmlView {
    @BindView(R.id.tv_html)
    TextView tvHtml;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * One instance lives for the whole activity, so onDestroy calls cancleTask on the same object
     * that displayHtml used.
     */
    private HtmlUtil mHtmlUtil = new HtmlUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        // Binding must come before the toolbar listener and the load, because both of them and
        // setHtmlData use the bound fields.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        // A missing extra passes null to the presenter as the id.
        presenter.loadHtml(getIntent().getStringExtra("id"));
    }

    @NonNull
    @Override
    public HtmlContract.HtmlPresenter createPresenter() {
        return new HtmlPresenterImpl(this);
    }

    @Override
    public void setHtmlData(HtmlBean htmlBean) {
        if (htmlBean == null) {
            return;
        }
        // If a title or body fails notNull, the toolbar's current title or the text view is left
        // unchanged.
        if (ObjectUtil.notNull(htmlBean.getTitle())) {
            toolbar.setTitle(htmlBean.getTitle());
        }
        if (ObjectUtil.notNull(htmlBean.getContent())) {
            mHtmlUtil.displayHtml(this, htmlBean.getContent(), tvHtml, false);
        }
    }

    @Override
    public void showError(boolean tokenInvalidate, String msg) {
        if (tokenInvalidate) {
            LogoutUtil.logout(this, msg);
        } else if (ObjectUtil.notNull(msg)) {
            ToastUtil.show(this, msg);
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
    protected void onDestroy() {
        super.onDestroy();
        mHtmlUtil.cancleTask();
    }
}
