/*
 * Binds the resource item's name TextView into a SourceAdapter.ViewHolder when constructed and
 * clears that field on unbind. The ViewHolder's ButterKnife.bind call creates it from the item
 * view.
 */
package net.dorrenia.mysmartcampus.kzkt;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class SourceFragment$SourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SourceFragment.SourceAdapter.ViewHolder target;

  @UiThread
  public SourceFragment$SourceAdapter$ViewHolder_ViewBinding(SourceFragment.SourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mSourceName = Utils.findRequiredViewAsType(source, R.id.source_name, "field 'mSourceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceFragment.SourceAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second unbind finds null and throws; each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSourceName = null;
  }
}
