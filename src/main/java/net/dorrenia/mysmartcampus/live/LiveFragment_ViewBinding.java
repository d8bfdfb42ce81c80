/*
 * ButterKnife binder for LiveFragment. The constructor finds each of the six annotated views in
 * the inflated layout and assigns it to the fragment's field, and unbind sets those fields back to
 * null. findRequiredViewAsType fails when an id is missing or a view has the wrong type, and puts
 * the quoted field name in the message.
 */
package net.dorrenia.mysmartcampus.live;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import net.dorrenia.mysmartcampus.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'mBannerLayout'", CardView.class);
    target.bannerLive = Utils.findRequiredViewAsType(source, R.id.banner_live, "field 'bannerLive'", Banner.class);
    target.liveMenu = Utils.findRequiredViewAsType(source, R.id.live_menu, "field 'liveMenu'", RecyclerView.class);
    target.recommendLive = Utils.findRequiredViewAsType(source, R.id.recommend_live, "field 'recommendLive'", RecyclerView.class);
    target.bestLayout = Utils.findRequiredViewAsType(source, R.id.best_layout, "field 'bestLayout'", RecyclerView.class);
    target.living = Utils.findRequiredViewAsType(source, R.id.living, "field 'living'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference; LiveFragment
    // nulls its handle after unbinding so this cannot happen there.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBannerLayout = null;
    target.bannerLive = null;
    target.liveMenu = null;
    target.recommendLive = null;
    target.bestLayout = null;
    target.living = null;
  }
}
