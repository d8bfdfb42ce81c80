/*
 * Supplies the pages of the home banner carousel from a list of top-slider items. onCreateHolder
 * builds one full-size, centre-cropped ImageView per page, and onBindView loads that slide's image
 * into it with Glide.
 */
package net.dorrenia.mysmartcampus.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

/**
 * Data items are HomeBean.TopSliderBean entries; each holder wraps a single ImageView with no
 * other child views.
 */
public class HomeBannerAdapter extends BannerAdapter<HomeBean.TopSliderBean, HomeBannerAdapter.BannerViewHolder> {

    public HomeBannerAdapter(List<HomeBean.TopSliderBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        // CENTER_CROP fills the whole page and trims the overflow, so images of different aspect
        // ratios leave no empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBean.TopSliderBean data, int position, int size) {
        // If getImg() fails ObjectUtil.notNull, nothing is loaded and the recycled view is cleared.
        // Errors during the load are only printed.
        try {
            if (ObjectUtil.notNull(data.getImg())) {
                // Skipping the memory cache means each bind fetches the image again instead of
                // reusing a bitmap already held in memory.
                RequestOptions options = new RequestOptions().skipMemoryCache(true);
                Glide.with(holder.imageView.getContext()).load(data.getImg()).apply(options).into(holder.imageView);
            } else {
                Glide.with(holder.imageView.getContext()).clear(holder.imageView);
                // The drawable is nulled as well as the request cleared, so the page shows nothing
                // rather than the last image.
                holder.imageView.setImageDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the ImageView directly so that binding needs no view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
