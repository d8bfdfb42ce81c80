/*
 * Butter Knife binding for ServiceActivity. It looks up each view by id under a root view, assigns
 * it to the activity's field, and routes clicks on both buttons to onViewClicked. unbind clears
 * those fields and listeners again, and after that the binding cannot be reused.
 */
package net.dorrenia.mysmartcampus.service;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class ServiceActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private ServiceActivity target;

  /**
   * Each button is kept so unbind can detach the listener it installed.
   */
  private View view7f08005d;

  private View view7f08005f;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Binding from the activity alone uses its window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, so the
    // layout must contain every bound id.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_order_result, "field 'tvResult'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_item_title, "field 'tvTitle'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvValidity'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_delete, "field 'btnFeelback' and method 'onViewClicked'");
    target.btnFeelback = Utils.castView(view, R.id.btn_order_delete, "field 'btnFeelback'", Button.class);
    view7f08005d = view;
    // The debouncing listener ignores clicks that come too soon after one already handled, so a
    // double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_pay, "field 'btnRefund' and method 'onViewClicked'");
    target.btnRefund = Utils.castView(view, R.id.btn_order_pay, "field 'btnRefund'", Button.class);
    view7f08005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // Calling unbind twice fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvResult = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvValidity = null;
    target.tvAmount = null;
    target.btnFeelback = null;
    target.btnRefund = null;

    // Removing the listeners drops their references to the activity so it can be garbage
    // collected.
    view7f08005d.setOnClickListener(null);
    view7f08005d = null;
    view7f08005f.setOnClickListener(null);
    view7f08005f = null;

    super.unbind();
  }
}
