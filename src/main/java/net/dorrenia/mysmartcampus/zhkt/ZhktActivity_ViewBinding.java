package net.dorrenia.mysmartcampus.zhkt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class ZhktActivity_ViewBinding implements Unbinder {
  private ZhktActivity target;

  @UiThread
  public ZhktActivity_ViewBinding(ZhktActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhktActivity_ViewBinding(ZhktActivity target, View source) {
    this.target = target;

    // Throws if rv_zhkt is missing from the layout or is not a RecyclerView.
    target.rvZhkt = Utils.findRequiredViewAsType(source, R.id.rv_zhkt, "field 'rvZhkt'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhktActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvZhkt = null;
  }
}
