/*
 * Wires PayActivity's annotated view fields and its pay-button click to views found in the layout,
 * and undoes that wiring on unbind. The one-argument constructor binds against the activity's
 * decor view. A missing required view makes the lookup throw, with the field name in the message.
 * Clicks reach PayActivity.onViewClicked through a debouncing listener.
 */
package net.dorrenia.mysmartcampus.alipay;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private PayActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View btnPayView;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
    // The base binding sets up its own views before this class fills in PayActivity's fields.
    super(target, source);

        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_header_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_order_header_name, "field 'tvName'", TextView.class);
        target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_order_header_payment, "field 'tvPayment'", TextView.class);
        target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
        target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
        target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the target first so a second call throws. It then nulls each field and removes the
     * click listener, so the views no longer reference the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvPayment = null;
        target.rgPay = null;
        target.rbAli = null;
        target.rbWx = null;

        btnPayView.setOnClickListener(null);
        btnPayView = null;

    super.unbind();
  }
}
