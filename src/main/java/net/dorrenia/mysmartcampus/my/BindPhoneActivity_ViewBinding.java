/*
 * Binds the phone-binding activity's two input fields and send-code view, and routes clicks on the
 * send-code and change views to onViewClicked. References to both clickable views are kept so that
 * unbind can remove their listeners, and the base activity's bindings are handled by the
 * superclass.
 */
package net.dorrenia.mysmartcampus.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private BindPhoneActivity target;

  private View view7f0900e4;

  private View view7f090501;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etCode'", AppCompatEditText.class);
    // This view both fills tvSendCode and gets the click listener, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_phone_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_phone_send_code, "field 'tvSendCode'", TextView.class);
    view7f090501 = view;
    // DebouncingOnClickListener drops clicks that follow another one too quickly, which limits
    // duplicate code requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_change, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.etCode = null;
    target.tvSendCode = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;

    // Runs last so the base bindings are cleared after this class's own bindings.
    super.unbind();
  }
}
