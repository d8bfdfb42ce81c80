/*
 * Renders the banner carousel: each page is a full-size, center-cropped ImageView, and binding
 * loads the item's ss_image URL into it with Glide. The holder keeps a direct reference to that
 * image view so onBindView can reach it without a lookup.
 */
package net.dorrenia.mysmartcampus.tbkt;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import net.dorrenia.mysmartcampus.entity.BannerBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class TbktBannerAdapter extends BannerAdapter<BannerBean, TbktBannerAdapter.BannerViewHolder> {

    public TbktBannerAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page is built in code rather than inflated, and MATCH_PARENT in both directions
        // makes the image fill the whole banner.
        ImageView imageView =  new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        try {
            // Items without an image get nothing loaded. The first request only preloads the
            // decoded resource into Glide's disk cache, and the second loads it into the view;
            // both bypass the memory cache.
            if (ObjectUtil.notNull(data.getSs_image())) {
                Glide.with(holder.imageView.getContext())
                        .load(data.getSs_image())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(true))
                        .preload();
                Glide.with(holder.imageView.getContext()).load(data.getSs_image())
                        .apply(new RequestOptions().skipMemoryCache(true))
                        .into(holder.imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
