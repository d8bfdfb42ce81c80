/*
 * Attaches the login screen's views to an AbsLoginActivity, wires five of them to its
 * onViewClicked method, and undoes both on unbind. The constructor first lets
 * BaseMvpActivity_ViewBinding bind the base class's views, then looks up each field by ID and
 * throws if a view is missing or has the wrong type. The clickable views are also kept in their
 * own fields so unbind can remove their listeners. unbind clears this class's fields and listeners
 * before calling super.unbind, which reverses the order of construction.
 */
package net.dorrenia.mysmartcampus.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class AbsLoginActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set to null in unbind; that null is what marks the binding as released.
   */
  private AbsLoginActivity target;

  /**
   * Each view* field holds a clickable view only so that unbind can remove its listener later.
   */
  private View viewForgetPwd;

  private View viewNewRegister;

  private View viewLogin;

  private View viewCode;

  private View viewBack;

  @UiThread
  public AbsLoginActivity_ViewBinding(AbsLoginActivity target) {
    // Uses the window's decor view as the source, so the IDs are searched for in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbsLoginActivity_ViewBinding(AbsLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not an ImageView; the
    // description string names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.tv_login_icon, "field 'ivIcon'", ImageView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and stored in viewForgetPwd, so the same instance gets the listener and is later cleared.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    viewForgetPwd = view;
    // DebouncingOnClickListener ignores a click that arrives straight after another, so a rapid
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_register, "field 'tvNewRegister' and method 'onViewClicked'");
    target.tvNewRegister = Utils.castView(view, R.id.tv_new_register, "field 'tvNewRegister'", TextView.class);
    viewNewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields have no click handler, so they are only looked up and cast.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etPhone'", EditText.class);
    target.etPwdOld = Utils.findRequiredViewAsType(source, R.id.et_login_old_pwd, "field 'etPwdOld'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_login_pwd_again, "field 'etPwdAgain'", EditText.class);
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember_phone, "field 'cbRemember'", CheckBox.class);
    target.tvRemember = Utils.findRequiredViewAsType(source, R.id.tv_remember, "field 'tvRemember'", TextView.class);
    target.flCode = Utils.findRequiredViewAsType(source, R.id.fl_code, "field 'flCode'", FrameLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_login_code, "field 'btnCode'", Button.class);
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_login_back, "field 'tvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsLoginActivity target = this.target;
    // Throws on a second unbind, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvForgetPwd = null;
    target.tvNewRegister = null;
    target.btnLogin = null;
    target.etPhone = null;
    target.etPwdOld = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.cbRemember = null;
    target.tvRemember = null;
    target.flCode = null;
    target.etCode = null;
    target.btnCode = null;
    target.tvBack = null;

    // The listeners are removed because each anonymous listener holds a reference to target, and
    // the views would otherwise keep the activity reachable.
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewNewRegister.setOnClickListener(null);
    viewNewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base binding is released last, after this class's own fields, which reverses the
    // constructor's order.
    super.unbind();
  }
}
