/*
 * Connects PhoneRegisterFragment to its layout. The constructor fills the fragment's four inputs,
 * button, progress bar, checkbox and two text views from the view tree. Clicks on the register
 * button, send-code text and finish view go to onViewClicked through debouncing listeners. It
 * implements Unbinder directly, so unbind clears only these fields and listeners and has no base
 * binding to release.
 */
package net.dorrenia.mysmartcampus.parent.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class PhoneRegisterFragment_ViewBinding implements Unbinder {
  private PhoneRegisterFragment target;

  private View btnLoginView;
  private View tvSendCodeView;
  private View tvFinishView;

  public PhoneRegisterFragment_ViewBinding(PhoneRegisterFragment target, View source) {
    this.target = target;

    // Each required lookup fails with its quoted description if the id is absent from the layout
    // or has another type, so a layout mismatch shows up at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_phone_login_name, "field 'etName'", AppCompatEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_phone_login_pwd, "field 'etPwd'", AppCompatEditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_phone_login_pwd_again, "field 'etPwdAgain'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_phone_login_code, "field 'etCode'", AppCompatEditText.class);
    View view;
    // Views that are both fields and click targets are found once with findRequiredView and then
    // cast, and the plain View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_phone_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced forwarding ignores rapid repeat taps on the register button.
        target.onViewClicked(p0);
      }
    });
    // The progress bar and checkbox are plain fields with no click binding.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_phone_loading, "field 'pbLoading'", ProgressBar.class);
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbRemember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_phone_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    // tv_phone_finish has no field in the fragment; only its click is bound, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_phone_finish, "method 'onViewClicked'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneRegisterFragment target = this.target;
	  // Clearing target first turns a second unbind into an IllegalStateException.
	  if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.etCode = null;
    target.btnLogin = null;
    target.pbLoading = null;
    target.cbRemember = null;
    target.tvSendCode = null;
    target.tvPrivacy = null;

    // Dropping the listeners releases the views' reference to the fragment; no base unbind
    // follows.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
