/*
 * Looks up the seven views of ProgressActivity by id inside a root view and stores each in the
 * matching field. It throws if an id is missing or names a view of another type. unbind clears the
 * fields again.
 */
package net.dorrenia.mysmartcampus.progress;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class ProgressActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ProgressActivity target;

  @UiThread
  public ProgressActivity_ViewBinding(ProgressActivity target) {
    // The window's decor view is used as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressActivity_ViewBinding(ProgressActivity target, View source) {
    // The base class binds its own fields before this subclass binds its seven.
    super(target, source);

    this.target = target;

    target.vpProgress = Utils.findRequiredViewAsType(source, R.id.vp_progress, "field 'vpProgress'", ViewPager2.class);
    target.tlProgress = Utils.findRequiredViewAsType(source, R.id.tl_progress, "field 'tlProgress'", TabLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_progress_complete, "field 'tvComplete'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_progress_percent, "field 'tvPercent'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_progress_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpProgress = null;
    target.tlProgress = null;
    target.tvComplete = null;
    target.tvPercent = null;
    target.tvProgress = null;
    target.pbProgress = null;
    target.tvTitle = null;

    // Clears this class's fields first and then lets the base class clear its own.
    super.unbind();
  }
}
