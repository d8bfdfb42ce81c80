/*
 * Adapter for the banner carousel: each page inflates item_yanxun_banner, loads info_img with
 * Glide and shows the title. Image taps go to an OnClickViewListener with the bean's info_id and
 * url. The listener is read when a tap happens, so it can be set before or after binding.
 */
package net.dorrenia.mysmartcampus.yanxun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.BannerBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class YanXunBannerAdapter extends BannerAdapter<BannerBean, YanXunBannerAdapter.RankHolder> {

    private OnClickViewListener listener;
    private Context mContext;

    public YanXunBannerAdapter(Context context, List<BannerBean> mDatas) {
        super(mDatas);
        mContext = context;
    }

    @Override
    public RankHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new RankHolder(BannerUtils.getView(parent, R.layout.item_yanxun_banner));
    }

    @Override
    public void onBindView(RankHolder holder, BannerBean bean, int position, int size) {
        // Any exception from starting the Glide load is printed, and binding continues with the
        // title.
        try {
            if (ObjectUtil.notNull(bean.getInfo_img())) {
                Glide.with(mContext).load(bean.getInfo_img()).into(holder.ivImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ObjectUtil.notNull(bean.getTitle()))
            holder.tvTitle.setText(bean.getTitle());

        // A new click listener is made on each bind and captures that bind's bean, so a reused
        // holder reports the item it currently shows.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, bean.getInfo_id(), bean.getUrl());
            }
        });
    }

    /**
     * Caches the page's image and title views once per holder.
     */
    class RankHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private TextView tvTitle;

        private RankHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_shixun_pic);
            tvTitle = itemView.findViewById(R.id.tv_shixun_title);
        }
    }

    public void setOnClickViewListener(OnClickViewListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only code in this package can implement or pass it.
     */
    interface OnClickViewListener {
        void onItemClick(View view, String id, String url);
    }
}
