/*
 * Screen that lists the items loaded by the presenter and opens a tapped item in WebViewActivity.
 * init reads the saved token, and initData passes it to ZhktPresenter, so init must run before
 * initData. The presenter calls back setZhktData, which builds a vertical list with ZhktAdapter.
 * The loading and error callbacks go to the shared dialog and toast helpers.
 */
package net.dorrenia.mysmartcampus.zhkt;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;

import butterknife.BindView;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity;
import net.dorrenia.mysmartcampus.bean.ZhktBean;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class ZhktActivity extends BaseMvpActivity<ZhktView, ZhktPresenter> implements ZhktView {

    @BindView(R.id.rv_zhkt)
    RecyclerView rvZhkt;
    /**
     * Read from shared preferences under the key "token" in init; null before that.
     */
    private String mToken;

    @NonNull
    @Override
    public ZhktPresenter createPresenter() {
        return new ZhktPresenterImpl();
    }

    @Override
    protected void init() {
        mToken = SPUtil.getString(mContext, "token");

    }

    @Override
    protected void initData() {

        presenter.loadZhkt(mToken);
    }

    @Override
    public void setZhktData(final List<ZhktBean> zhktList) {
        // When NotNullUtil rejects the list, the RecyclerView is left as it was.
        if (!NotNullUtil.notNull(zhktList)) {
            return;
        }

        rvZhkt.setLayoutManager(new LinearLayoutManager(mContext));
        ZhktAdapter adapter = new ZhktAdapter(mContext, zhktList, R.layout.item_zhkt);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Reads from the same list given to the adapter, so the position indexes it
                // directly.
                ZhktBean zhktBean = zhktList.get(position);
                // The title and URL are handed to ActivityUtil under WebViewActivity's keys.
                Map<String,String> map=new ArrayMap<>();
                map.put(WebViewActivity.WEB_TITLE,zhktBean.getZi_title());
                map.put(WebViewActivity.WEB_URL,zhktBean.getZi_url());
                ActivityUtil.startActivity(ZhktActivity.this,WebViewActivity.class,map);
            }
        });
        rvZhkt.setAdapter(adapter);

    }

    @Override
    public void showLoading() {

        LoadDialog.show(mContext);

    }

    @Override
    public void hideLoading() {

        LoadDialog.dismiss(mContext);
    }

    @Override
    public void showError(boolean needLogout, String message) {

        ToastUtil.show(mContext, message);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_zhkt;
    }

}
