/*
 * Fills the fragment's XRecyclerView field from its inflated view when ButterKnife.bind(this, v)
 * runs in onCreateView. It clears that field when the fragment's stored Unbinder is unbound in
 * onDestroyView.
 */
package net.dorrenia.mysmartcampus.kzkt;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.dorrenia.mysmartcampus.R;

public class SourceFragment_ViewBinding implements Unbinder {
  private SourceFragment target;

  @UiThread
  public SourceFragment_ViewBinding(SourceFragment target, View source) {
    this.target = target;

    target.mSourceList = Utils.findRequiredViewAsType(source, R.id.source_list, "field 'mSourceList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSourceList = null;
  }
}
