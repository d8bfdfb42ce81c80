/*
 * Connects PhoneForgetPwdFragment's annotated fields and its onViewClicked handler to views in the
 * inflated layout, and undoes this on unbind. The constructor looks up each view by id and casts
 * it to the field's declared type. For the four clickable ids it installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and it keeps those views here
 * so unbind can detach them. unbind nulls target first, so a second call throws instead of
 * clearing twice.
 */
package net.dorrenia.mysmartcampus.forget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class PhoneForgetPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null is what marks the bindings as already cleared.
   */
  private PhoneForgetPwdFragment target;

  /**
   * Kept only so unbind can remove the click listeners. backView is the only reference to
   * tv_phone_back, which has no field on the fragment.
   */
  private View btnForgetView;
  private View sendCodeView;
  private View schoolView;
  private View backView;

  @UiThread
  public PhoneForgetPwdFragment_ViewBinding(final PhoneForgetPwdFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and, where one exists, the click method tied to that
    // id.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_phone_forget_name, "field 'etName'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_phone_forget_code, "field 'etCode'", AppCompatEditText.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_phone_forget_realname, "field 'etRealname'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_forget, "field 'btnForget' and method 'onViewClicked'");
    target.btnForget = Utils.castView(view, R.id.btn_phone_forget, "field 'btnForget'", AppCompatButton.class);
    btnForgetView = view;
    // All four clickable views forward to the same onViewClicked, which tells them apart with a
    // switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_phone_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_forget_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_phone_forget_school, "field 'tvSchool'", TextView.class);
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSchoolHint = Utils.findRequiredViewAsType(source, R.id.tv_forget_school_hint, "field 'tvSchoolHint'", TextView.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_forget_phone, "field 'tvPhoneHint'", TextView.class);
    // tv_phone_back is bound for its click only, so no field on the fragment is assigned.
    view = Utils.findRequiredView(source, R.id.tv_phone_back, "method 'onViewClicked'");
    backView = view;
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
    PhoneForgetPwdFragment target = this.target;
    // Because target is nulled right after this check, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after the bindings are released.
    target.etName = null;
    target.etCode = null;
    target.etRealname = null;
    target.btnForget = null;
    target.pbLoading = null;
    target.tvSendCode = null;
    target.tvSchool = null;
    target.tvSchoolHint = null;
    target.tvPhoneHint = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment.
    btnForgetView.setOnClickListener(null);
    btnForgetView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
