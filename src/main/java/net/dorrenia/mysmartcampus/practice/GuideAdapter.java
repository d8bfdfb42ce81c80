/*
 * Renders each HomeBean.ModBean as a banner page. onCreateHolder inflates item_phone_guide, and
 * GuideHolder looks up its views once. onBindView then fills them from the item: Glide loads the
 * background image asynchronously and applies it to the root ConstraintLayout when ready, while
 * the title, brief and bottom image are set directly.
 */
package net.dorrenia.mysmartcampus.practice;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class GuideAdapter extends BannerAdapter<HomeBean.ModBean, GuideAdapter.GuideHolder> {

    public GuideAdapter(List<HomeBean.ModBean> datas) {
        super(datas);
    }

    @Override
    public GuideHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.item_phone_guide);
        return new GuideHolder(view);
    }

    @Override
    public void onBindView(final GuideHolder holder, HomeBean.ModBean data, int position, int size) {
        // All binding depends on fast_bg: an item without a background image leaves the whole page
        // untouched.
        if (ObjectUtil.notNull(data.getFast_bg())) {
            try {
                // A SimpleTarget is used because the drawable becomes the layout's background
                // rather than an ImageView's content.
                Glide.with(holder.clGuide.getContext()).load(data.getFast_bg()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        holder.clGuide.setBackground(drawable);
                    }
                });
                if (ObjectUtil.notNull(data.getName())) {
                    // Color.parseColor takes a form such as "#FF8800" or "#CCFF8800"; the color is
                    // applied only when a name is present.
                    holder.tvTitle.setTextColor(Color.parseColor(data.getFast_color()));
                    holder.tvTitle.setText(data.getName());
                }
                if (ObjectUtil.notNull(data.getBrief())) {
                    holder.tvContent.setText(data.getBrief());
                }
                if (ObjectUtil.notNull(data.getFast_bottom())) {
                    Glide.with(holder.ivView.getContext()).load(data.getFast_bottom()).into(holder.ivView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class GuideHolder extends RecyclerView.ViewHolder {

        private ImageView ivImgBg;
        private TextView tvTitle;
        private TextView tvContent;
        private ImageView ivView;
        private ConstraintLayout clGuide;

        private GuideHolder(View itemView) {
            super(itemView);
            ivImgBg = itemView.findViewById(R.id.iv_item_guide_bg);
            tvTitle = itemView.findViewById(R.id.iv_item_guide_title);
            tvContent = itemView.findViewById(R.id.iv_item_guide_content);
            ivView = itemView.findViewById(R.id.iv_item_guide_view);
            clGuide = itemView.findViewById(R.id.cl_item_guide);
        }
    }

}
