/*
 * Adapter for an endlessly looping image banner. It reports Integer.MAX_VALUE items and maps each
 * position onto the URL list by modulo, so scrolling wraps around the images. Each item is a
 * full-width ImageView loaded by Glide, and a click reports the wrapped index to the banner's
 * listener.
 */
package net.dorrenia.mysmartcampus.widget.banner;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class NormalRecyclerAdapter extends RecyclerView.Adapter<NormalRecyclerAdapter.NormalHolder> {

    private List<String> urlList;
    private Context context;
    private RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener;

    public NormalRecyclerAdapter(Context context, List<String> urlList, RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener) {
        this.context = context;
        this.urlList = urlList;
        this.onBannerItemClickListener = onBannerItemClickListener;
    }


    @Override
    public NormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalHolder(new ImageView(context));
    }

    @Override
    public void onBindViewHolder(NormalHolder holder , final int position) {
        // With no URLs there is nothing to show, and the modulo below would divide by zero.
        if (urlList == null || urlList.isEmpty()) return;
        // The position modulo the size wraps the endless range: with 3 URLs, position 7 shows URL
        // 1.
        String url = urlList.get(position  % urlList.size());
        ImageView itemView = (ImageView) holder.itemView;
        Glide.with(context).load(url).into(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener!=null){
                    // The listener receives the index into urlList, not the adapter position.
                    onBannerItemClickListener.onItemClick(position % urlList.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A near-infinite count lets the banner keep scrolling without reaching an end.
        return Integer.MAX_VALUE;
    }

    class NormalHolder extends RecyclerView.ViewHolder {

        ImageView bannerItem;

        NormalHolder(View itemView) {
            super(itemView);
            bannerItem = (ImageView) itemView;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerItem.setLayoutParams(layoutParams);
            // FIT_XY stretches each image to the item bounds and ignores its aspect ratio.
            bannerItem.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
}
