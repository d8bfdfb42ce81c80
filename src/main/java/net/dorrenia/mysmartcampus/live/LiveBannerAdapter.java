/*
 * Banner adapter that shows each top-slider entry's image inside a card layout and loads the
 * picture with Glide. The banner library creates holders through onCreateHolder and binds each
 * slide through onBindView. onBindView reads only the image address from the entry.
 */
package net.dorrenia.mysmartcampus.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.util.ObjectUtil;

public class LiveBannerAdapter extends BannerAdapter<HomeBean.TopSliderBean, LiveBannerAdapter.LiveBannerHolder> {


  public LiveBannerAdapter(List<HomeBean.TopSliderBean> datas) {
    super(datas);
  }

  @Override
  public LiveBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
    return new LiveBannerHolder(BannerUtils.getView(parent, R.layout.item_phone_live_banner));
  }

  @Override
  public void onBindView(LiveBannerHolder holder, HomeBean.TopSliderBean data, int position, int size) {
    try {
      // A slide with no image address keeps whatever the layout shows. Any exception from Glide is
      // caught and printed, so one bad slide does not crash the banner.
      if(ObjectUtil.notNull(data.getImg())){
        Glide.with(holder.ivPic.getContext()).load(data.getImg()).into(holder.ivPic);
      }
    }catch (Exception e){
      e.printStackTrace();
    }

  }

  class LiveBannerHolder extends RecyclerView.ViewHolder{
    private CardView cvLive;
    private ImageView ivPic;
    private LiveBannerHolder(View inflate){
      super(inflate);
      cvLive = inflate.findViewById(R.id.cv_item_live_banner);
      ivPic = inflate.findViewById(R.id.iv_item_live_banner);
    }
  }
}
