/*
 * Feeds a Banner with pages that each show two ranked courses taken from one CourseBean: the top
 * slot uses its plain fields and the bottom slot the fields ending in 1. Holders are inflated from
 * item_phone_rank and keep references to both slots. onBindView fills each slot's image and texts,
 * and sends taps to an optional listener along with that slot's url. If the bean has no second
 * name, the bottom slot is hidden but keeps its space.
 */
package net.dorrenia.mysmartcampus.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class RankAdapter extends BannerAdapter<CourseBean, RankAdapter.RankHolder> {

    /**
     * Null until setOnClickViewListener is called, and taps are ignored while it is null; each tap
     * reads it at that moment, so a listener set later also applies to pages already bound.
     */
    private OnClickViewListener listener;

    public RankAdapter(List<CourseBean> datas) {
        super(datas);
    }

    @Override
    public RankHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new RankHolder(BannerUtils.getView(parent, R.layout.item_phone_rank));
    }

    @Override
    public void onBindView(RankHolder holder, CourseBean data, int position, int size) {
        if (ObjectUtil.notNull(data.getImg())) {
            // Skipping the memory cache and decoding as RGB_565 (2 bytes per pixel instead of 4)
            // keeps banner bitmaps out of the in-memory cache and halves their size, at the cost
            // of reloading on each bind.
            Glide.with(holder.ivImg.getContext())
                    .load(data.getImg())
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .format(DecodeFormat.PREFER_RGB_565))
                    .into(holder.ivImg);
        }
        if (ObjectUtil.notNull(data.getName())) {
            holder.tvTitle.setText(data.getName());
        }
        if (ObjectUtil.notNull(data.getKss())) {
            holder.tvHour.setText(data.getKss());
        }
        if (ObjectUtil.notNull(data.getLll())) {
            holder.tvViewCount.setText(data.getLll());
        }
        // The lambda captures this bind's bean, so a tap reports the url of the course shown now;
        // rebinding replaces the listener.
        holder.clRank1.setOnClickListener(view -> {
            if (listener != null) {
                listener.onTopItemClick(view, data.getUrl());
            }
        });

        // The second name alone decides whether the bottom slot appears; its hour, view count and
        // image are filled only when present.
        if (ObjectUtil.notNull(data.getName1())) {
            holder.tvTitle1.setText(data.getName1());
            holder.clRank2.setVisibility(View.VISIBLE);
            holder.clRank2.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onBottomItemClick(view, data.getUrl1());
                }
            });
            if (ObjectUtil.notNull(data.getKss1())) {
                holder.tvHour1.setText(data.getKss1());
            }
            if (ObjectUtil.notNull(data.getLll1())) {
                holder.tvViewCount1.setText(data.getLll1());
            }
            if (ObjectUtil.notNull(data.getImg1())) {
                Glide.with(holder.ivImg1.getContext())
                        .load(data.getImg1())
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .format(DecodeFormat.PREFER_RGB_565))
                        .into(holder.ivImg1);
            }
        } else {
            // INVISIBLE rather than GONE keeps the bottom slot's space, so the top slot does not
            // move on pages with a single course.
            holder.clRank2.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnClickViewListener(OnClickViewListener listener) {
        this.listener = listener;
    }

    /**
     * Tap callbacks for the two slots; the url passed is the bean's value, which is not checked
     * for null.
     */
    interface OnClickViewListener {
        void onTopItemClick(View view, String url);

        void onBottomItemClick(View view, String url);
    }

    /**
     * Looks up every view of both slots once when the holder is created, so binding never searches
     * the view tree.
     */
    class RankHolder extends RecyclerView.ViewHolder {

        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvHour;
        private TextView tvViewCount;

        private ImageView ivImg1;
        private TextView tvTitle1;
        private TextView tvHour1;
        private TextView tvViewCount1;

        private ConstraintLayout clRank1;
        private ConstraintLayout clRank2;

        private RankHolder(View itemView) {
            super(itemView);

            ivImg = itemView.findViewById(R.id.iv_item_rank_img);
            tvTitle = itemView.findViewById(R.id.tv_item_rank_title);
            tvHour = itemView.findViewById(R.id.tv_item_rank_hour);
            tvViewCount = itemView.findViewById(R.id.tv_item_rank_view);

            ivImg1 = itemView.findViewById(R.id.iv_item_rank_img1);
            tvTitle1 = itemView.findViewById(R.id.tv_item_rank_title1);
            tvHour1 = itemView.findViewById(R.id.tv_item_rank_hour1);
            tvViewCount1 = itemView.findViewById(R.id.tv_item_rank_view1);

            clRank1 = itemView.findViewById(R.id.cl_item_rank1);
            clRank2 = itemView.findViewById(R.id.cl_item_rank2);
        }
    }
}
