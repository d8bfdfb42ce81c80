/*
 * Lists campus news and opens the detail screen for a tapped item. initData asks the presenter for
 * page 0. The presenter answers through setNewsData, which builds the list. The loading and error
 * callbacks show a dialog or a toast.
 */
package net.dorrenia.mysmartcampus.home;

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
import net.dorrenia.mysmartcampus.bean.NewsBean;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.NotNullUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

public class NewsActivity extends BaseMvpActivity<NewsView, NewsPresenter> implements NewsView {

    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    @Override
    protected void init() {
        setTitle("校园新闻");
    }

    @Override
    protected void initData() {
        // Only the first page is requested; no later pages are loaded here.
        presenter.loadNewsList(0);
    }

    @Override
    public void setNewsData(List<NewsBean> newsList) {
        if (NotNullUtil.notNull(newsList)) {
            // Each call builds a new layout manager and adapter, replacing any list shown before;
            // a list that fails notNull leaves the screen unchanged.
            rvNews.setLayoutManager(new LinearLayoutManager(this));
            NewsAdapter adapter = new NewsAdapter(this, newsList, R.layout.item_home_news);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // The keys match what NewsDetailActivity.init reads: the detail URL under
                    // "news_id" and the article id under "ni_id". position indexes the same list
                    // the adapter shows.
                    Map<String, String> map = new ArrayMap<>();
                    map.put("news_id", newsList.get(position).getNi_detail_url());
                    map.put("ni_id", newsList.get(position).getNi_id());
                    ActivityUtil.startActivity(NewsActivity.this, NewsDetailActivity.class, map);
                }
            });
            rvNews.setAdapter(adapter);
        }
    }

    @Override
    @NonNull
    public NewsPresenter createPresenter() {
        return new NewsPresenterImpl();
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
        return R.layout.activity_news;
    }
}
