/*
 * Fills BaseMvpFragment's three toolbar fields by id from a given root view, and fails if a view
 * is missing or has another type. unbind nulls those fields and the stored target. This class has
 * only the two-argument constructor.
 */
package net.dorrenia.mysmartcampus.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class BaseMvpFragment_ViewBinding implements Unbinder {
  private BaseMvpFragment target;

  public BaseMvpFragment_ViewBinding(BaseMvpFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_title, "field 'tvRightTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseMvpFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
  }
}
