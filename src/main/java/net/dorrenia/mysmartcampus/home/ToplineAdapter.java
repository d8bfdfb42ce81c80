/*
 * Binds home-page headlines into a BaseAdapter list, writing each TopNewsBean's category and title
 * into the item's two text views. Pads get an extra step first: the category view's top edge is
 * set to the dp5 dimension in pixels, and the v_topline view is made visible.
 */
package net.dorrenia.mysmartcampus.home;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.Utils;

/**
 * 首页头条列表
 */

public class ToplineAdapter extends BaseAdapter<HomeBean.TopNewsBean> {

    public ToplineAdapter(Context context, List<HomeBean.TopNewsBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.TopNewsBean topNewsBean, List<Object> payloads) {


        if (Utils.isPad(mContext)) {
            TextView tvTopLineType = holder.getView(R.id.tv_phone_home_top_line_type);
            tvTopLineType.setTop(mContext.getResources().getDimensionPixelSize(R.dimen.dp5));

            holder.setVisiable(R.id.v_topline,true);
        }

        // Each field is written only when ObjectUtil.notNull accepts it; otherwise the view keeps
        // its earlier text.
        if (ObjectUtil.notNull(topNewsBean.getCate_name())) {
            holder.setText(R.id.tv_phone_home_top_line_type, topNewsBean.getCate_name());
        }
        if (ObjectUtil.notNull(topNewsBean.getName())) {
            holder.setText(R.id.tv_phone_home_top_line, topNewsBean.getName());
        }

    }
}
