/*
 * Binds BaseMvpActivity's four toolbar fields and clears them again. Each field is looked up by id
 * and checked for type, and the lookup fails if the view is missing.
 */
package net.dorrenia.mysmartcampus.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class BaseMvpActivity_ViewBinding implements Unbinder {
  private BaseMvpActivity target;

  public BaseMvpActivity_ViewBinding(BaseMvpActivity target) {
    // Searches the activity's whole decor view; the two-argument form accepts any root.
    this(target, target.getWindow().getDecorView());
  }

  public BaseMvpActivity_ViewBinding(BaseMvpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseMvpActivity target = this.target;
    // The target is nulled before the fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.ivRight = null;
  }
}
