/*
 * Binds the annotated fields of OrderDetailActivity to views in its layout and wires the order
 * button and the selection text to onViewClicked. The constructor looks up each required view by
 * id and fails with the quoted field description when a view is absent or has the wrong type. It
 * then installs debouncing click listeners. unbind reverses this: it nulls the fields, detaches
 * both listeners and then lets the base binding clear its own views, and it throws if called a
 * second time.
 */
package net.dorrenia.mysmartcampus.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set to null by unbind, which checks it to reject a second call.
   */
  private OrderDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the selection text.
   */
  private View view2131231261;

  /**
   * Kept so that unbind can remove the click listener from the order button.
   */
  private View view2131230814;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The base binding binds its own views before this class binds the activity's fields.
    super(target, source);

    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_header_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_order_header_name, "field 'tvName'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_order_header_payment, "field 'tvPayment'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_pic, "field 'rvPic'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price, "field 'tvPrice'", TextView.class);
    // Looked up as a plain View first because it serves as both a field and a click source;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_select_content, "field 'tvSelectContent' and method 'onViewClicked'");
    target.tvSelectContent = Utils.castView(view, R.id.tv_order_detail_select_content, "field 'tvSelectContent'", TextView.class);
    view2131231261 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cvOrder = Utils.findRequiredViewAsType(source, R.id.cv_order, "field 'cvOrder'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvTitle'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_old_price, "field 'tvOldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_detail_order, "method 'onViewClicked'");
    view2131230814 = view;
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
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvPayment = null;
    target.rvPic = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvSelectContent = null;
    target.cvOrder = null;
    target.tvTitle = null;
    target.tvOldPrice = null;

    // Listeners are removed so the views no longer reach the activity through these anonymous
    // listeners.
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;

    // The base binding is cleared last, after this class's fields.
    super.unbind();
  }
}
