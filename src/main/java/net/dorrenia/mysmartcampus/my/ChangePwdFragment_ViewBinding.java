/*
 * Connects ChangePwdFragment's fields and click handler to the inflated view. The constructor
 * looks up the three password fields and the change button and routes clicks on the button and the
 * forget-password text to onViewClicked. unbind undoes all of it before calling the base unbind.
 */
package net.dorrenia.mysmartcampus.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class ChangePwdFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private ChangePwdFragment target;

  private View btnChangeView;
  private View forgetPwdView;

  public ChangePwdFragment_ViewBinding(final ChangePwdFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_phone_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_phone_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewAgain = Utils.findRequiredViewAsType(source, R.id.et_phone_new_pwd_again, "field 'etNewAgain'", EditText.class);
    // The button view serves as both the btnChange field and a click source, so it is kept in
    // btnChangeView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.btn_phone_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_phone_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The forget-password text has no field in the fragment; only its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdFragment target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewAgain = null;
    target.btnChange = null;

    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;

    super.unbind();
  }
}
