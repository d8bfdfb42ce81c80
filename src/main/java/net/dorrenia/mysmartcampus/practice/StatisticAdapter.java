/*
 * Turns statistics entries into rows of four text values. Each row gets a fixed pixel height set
 * by the host, and a divider shows under every row but the last. The data and the height are set
 * before the adapter is attached, because the setters do not refresh the list.
 */
package net.dorrenia.mysmartcampus.practice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.LetterBean;

/**
 * 能力统计信息
 */
public class StatisticAdapter extends RecyclerView.Adapter<StatisticAdapter.ViewHolder> {
    private List<LetterBean> mLetterBeans = new ArrayList<>();

    public void setItemHeight(float itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Row height in pixels, truncated to int when applied; it is 0 until setItemHeight is called.
     */
    private float itemHeight;

    public void setLetterBeans(List<LetterBean> letterBeans) {
        mLetterBeans = letterBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_statistic_practice, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // The cast drops the fraction: 200.67 becomes 200.
        params.height = (int) itemHeight;
        viewHolder.itemView.setLayoutParams(params);

        LetterBean letterBean = mLetterBeans.get(i);
        // The letter-named getters map to the views as A to title, B to count, C to subtitle and D
        // to sub-count.
        viewHolder.mStatisticTitle.setText(letterBean.getA());
        viewHolder.mStatisticCount.setText(letterBean.getB());
        viewHolder.mStatisticSubtitle.setText(letterBean.getC());
        viewHolder.mStatisticSubCount.setText(letterBean.getD());
        // The divider is set both ways on each bind because a recycled holder may still carry the
        // state from another position; with three entries, only position 2 hides it.
        if (i==(mLetterBeans.size()-1)) {
            viewHolder.mLineLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mLineLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mLetterBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.statistic_count)
        TextView mStatisticCount;
        @BindView(R.id.statistic_title)
        TextView mStatisticTitle;
        @BindView(R.id.statistic_subtitle)
        TextView mStatisticSubtitle;
        @BindView(R.id.statistic_sub_count)
        TextView mStatisticSubCount;
        @BindView(R.id.line_layout)
        View mLineLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
