/*
 * Supplies the scrolling headline banner. For each TopNewsBean, the banner asks onCreateHolder for
 * a holder built from item_phone_top_line, then calls onBindView to fill its category label and
 * title. The holder finds both text views once, when it is created, so binding only sets text. A
 * category or title rejected by ObjectUtil.notNull leaves the text the recycled holder last
 * showed.
 */
package net.dorrenia.mysmartcampus.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

/**
 * 头条自定义适配器
 */

public class PhoneTopLineAdapter extends BannerAdapter<HomeBean.TopNewsBean, PhoneTopLineAdapter.TopLineHolder> {


    public PhoneTopLineAdapter(List<HomeBean.TopNewsBean> mDatas) {
        super(mDatas);
    }

    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.item_phone_top_line));
    }

    @Override
    public void onBindView(TopLineHolder holder, HomeBean.TopNewsBean topNewsBean, int position, int size) {
        if (ObjectUtil.notNull(topNewsBean.getCate_name())) {
            holder.tvTopLineType.setText(topNewsBean.getCate_name());
        }
        if (ObjectUtil.notNull(topNewsBean.getName())) {
            holder.tvTopLine.setText(topNewsBean.getName());
        }
    }

    /**
     * Keeps the two text views found in the item layout, so repeated binds skip findViewById.
     */
    class TopLineHolder extends RecyclerView.ViewHolder {

        private TextView tvTopLineType;
        private TextView tvTopLine;

        private TopLineHolder(View itemView) {
            super(itemView);
            this.tvTopLineType = itemView.findViewById(R.id.tv_phone_home_top_line_type);
            this.tvTopLine = itemView.findViewById(R.id.tv_phone_home_top_line);
        }
    }

}
