/*
 * Binds ChildActivity's identity field, bind button and list from the layout. Bind-button clicks
 * go through a debouncing listener to onViewClicked. The constructor must run before the activity
 * uses those fields. unbind nulls them, detaches the click listener, and throws if it is called a
 * second time.
 */
package net.dorrenia.mysmartcampus.child;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class ChildActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ChildActivity target;

  /**
   * Bind button kept so unbind can remove its click listener.
   */
  private View view2131230807;

  @UiThread
  public ChildActivity_ViewBinding(ChildActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildActivity_ViewBinding(final ChildActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_child_identity, "field 'etIdentity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_child_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_child_bind, "field 'btnBind'", Button.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdentity = null;
    target.btnBind = null;
    target.rvChild = null;

    view2131230807.setOnClickListener(null);
    view2131230807 = null;

    super.unbind();
  }
}
