/*
 * Attaches PaySuccessActivity's click handler to its two controls and detaches both on unbind.
 * Each control is looked up as required, so a layout without either id fails at bind time. Both
 * route through debouncing listeners to the same onViewClicked, which branches on the view id.
 */
package net.dorrenia.mysmartcampus.alipay;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private PaySuccessActivity target;

    /**
     * Both views are kept only so unbind can remove their listeners.
     */
    private View btnPaySuccessView;
    private View tvPayOrderView;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_pay_success, "method 'onViewClicked'");
        btnPaySuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_order, "method 'onViewClicked'");
        tvPayOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clearing target first makes a repeat unbind throw. The listeners are then removed before the
     * base class unbinds its own views.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnPaySuccessView.setOnClickListener(null);
        btnPaySuccessView = null;
        tvPayOrderView.setOnClickListener(null);
        tvPayOrderView = null;

    super.unbind();
  }
}
