/*
 * Binds AboutFragment's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The base binding class handles the views of BaseMvpFragment.
 */
package net.dorrenia.mysmartcampus.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class AboutFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private AboutFragment target;

  /**
   * ButterKnife's findRequiredViewAsType throws if an id is missing from the layout or the view is
   * not of the requested type, so the layout must keep all three ids.
   */
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_phone_about_version, "field 'tvVersion'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_phone_about_content, "field 'tvContent'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_about_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind call fails here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvContent = null;
    target.ivIcon = null;

    // The superclass is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
