package net.dorrenia.mysmartcampus.widget.banner;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner image adapter that crops to fill the view and loads any path Glide accepts.
 */
public class GlideImageLoader<T> extends BannerImageAdapter<T> {
    public GlideImageLoader(List<T> paths) {
        super(paths);
    }

    @Override
    public void onBindView(BannerImageHolder holder, T path, int position, int size) {
        ImageView imageView = holder.imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }
}
