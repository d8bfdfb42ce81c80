/*
 * Binds the activity's rvZhkt field to the rv_zhkt view after the base bindings, and clears the
 * field in unbind. The one-argument constructor looks the view up in the window's decor view.
 * unbind may run only once and throws if it is called again.
 */
package net.dorrenia.mysmartcampus.zhkt;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class ZhktActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ZhktActivity target;

  @UiThread
  public ZhktActivity_ViewBinding(ZhktActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhktActivity_ViewBinding(ZhktActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rvZhkt = Utils.findRequiredViewAsType(source, R.id.rv_zhkt, "field 'rvZhkt'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhktActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvZhkt = null;

    super.unbind();
  }
}
