/*
 * Connects PadCourseFragment's six view fields to views in the inflated layout by id and casts
 * each one to its field type. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, so the layout must contain all six ids. unbind clears the fields and the stored
 * target.
 */
package net.dorrenia.mysmartcampus.play;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.exoplayer.PlayerView;
import net.dorrenia.mysmartcampus.widget.DanMuKuView;
import net.dorrenia.mysmartcampus.widget.NoScrollViewPager;

public class PadCourseFragment_ViewBinding implements Unbinder {
  private PadCourseFragment target;

  @UiThread
  public PadCourseFragment_ViewBinding(PadCourseFragment target, View source) {
    this.target = target;

    target.pvPlayView = Utils.findRequiredViewAsType(source, R.id.player, "field 'pvPlayView'", PlayerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_title, "field 'tvRightTitle'", TextView.class);
    target.tlLivePlay = Utils.findRequiredViewAsType(source, R.id.tl_live_play, "field 'tlLivePlay'", TabLayout.class);
    target.vpLivePlay = Utils.findRequiredViewAsType(source, R.id.vp_live_play, "field 'vpLivePlay'", NoScrollViewPager.class);
    target.mDanMuKuView = Utils.findRequiredViewAsType(source, R.id.dmkv_danmu, "field 'mDanMuKuView'", DanMuKuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadCourseFragment target = this.target;
    // A second unbind fails because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so later fragment code that uses them must check for
    // null first.
    target.pvPlayView = null;
    target.toolbar = null;
    target.tvRightTitle = null;
    target.tlLivePlay = null;
    target.vpLivePlay = null;
    target.mDanMuKuView = null;
  }
}
