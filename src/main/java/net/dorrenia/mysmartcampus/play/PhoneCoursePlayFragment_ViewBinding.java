/*
 * Links the fragment's four bound view fields to views found by id in the given root, after the
 * base binding has bound its own, and clears them again on unbind.
 */
package net.dorrenia.mysmartcampus.play;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;
import net.dorrenia.mysmartcampus.exoplayer.PlayerView;
import net.dorrenia.mysmartcampus.widget.DanMuKuView;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

public class PhoneCoursePlayFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private PhoneCoursePlayFragment target;

  public PhoneCoursePlayFragment_ViewBinding(PhoneCoursePlayFragment target, View source) {
    super(target, source);

    this.target = target;

    // A view that is missing or of another type makes this lookup throw, so the layout must
    // contain all four ids.
    target.pvPlayView = Utils.findRequiredViewAsType(source, R.id.pv_player_view, "field 'pvPlayView'", PlayerView.class);
    target.tlLive = Utils.findRequiredViewAsType(source, R.id.tl_live_play, "field 'tlLive'", TabLayout.class);
    target.vpLive = Utils.findRequiredViewAsType(source, R.id.vp_live_play, "field 'vpLive'", NoScrollViewPager.class);
    target.mDanMuKuView = Utils.findRequiredViewAsType(source, R.id.dmkv_danmu, "field 'mDanMuKuView'", DanMuKuView.class);
  }

  @Override
  public void unbind() {
    PhoneCoursePlayFragment target = this.target;
    // Because target is nulled below, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPlayView = null;
    target.tlLive = null;
    target.vpLive = null;
    target.mDanMuKuView = null;

    // The base binding is cleared last, after this class's fields.
    super.unbind();
  }
}
