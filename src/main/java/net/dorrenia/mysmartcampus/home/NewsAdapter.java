/*
 * Binds each NewsBean to a news row: title, creation date and image.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Context;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.bean.NewsBean;
import net.dorrenia.mysmartcampus.util.DateUtil;
import net.dorrenia.mysmartcampus.util.NotNullUtil;

public class NewsAdapter extends BaseAdapter<NewsBean> {

    public NewsAdapter(Context mContext, List<NewsBean> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsBean newsBean, List<Object> payloads) {
        if (NotNullUtil.notNull(newsBean.getNi_title())) {
            holder.setText(R.id.tv_news_title, newsBean.getNi_title());
        }
        // The date is always set, formatted with dashes from create_dateline, while title and
        // image are set only when present.
        holder.setText(R.id.tv_news_date, DateUtil.long2Date(newsBean.getCreate_dateline(), "yyyy-MM-dd"));
        if (NotNullUtil.notNull(newsBean.getNi_img())) {
            holder.setImageUrl(R.id.iv_news_icon, newsBean.getNi_img());
        }
    }
}
