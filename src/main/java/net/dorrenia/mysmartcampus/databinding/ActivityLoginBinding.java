/*
 * Gives typed access to every required child view of the activity_login layout, so the screen's
 * code reads fields instead of repeating id lookups. A caller either inflates the layout through
 * one of the two inflate overloads or passes an already inflated root to bind. Both paths end in
 * bind, which finds each child by id inside that root and hands them all to the private
 * constructor. bind stops at the first absent child and throws with that id's resource name, so a
 * binding never exists with a missing view. getRoot returns the top ConstraintLayout, the view a
 * caller attaches or shows.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

/**
 * The constructor is private and every field is final, so each instance comes from bind and stays
 * tied to the one view tree it was built from.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its ConstraintLayout type means bind only succeeds
   * when the layout's top view is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final TextView bottomTipsTv;

  @NonNull
  public final DslTabLayout dslTabLayout;

  @NonNull
  public final TextView forgetPwd;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as AppCompatCheckBox while the visibility toggles are plain CheckBox. The declared
   * class must match what the layout puts under each id, or bind throws ClassCastException on that
   * lookup instead of the missing-view error.
   */
  @NonNull
  public final AppCompatCheckBox isAgreeCheckBox;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final LinearLayout loginInputLayout;

  /**
   * The login phone and password fields and the register fields further down are all required, so
   * the layout must contain both groups at the same time for bind to succeed.
   */
  @NonNull
  public final EditText loginPhoneEt;

  @NonNull
  public final EditText loginPwdEt;

  @NonNull
  public final CheckBox loginPwdVisibleCheckbox;

  @NonNull
  public final MaterialButton registerBtn;

  @NonNull
  public final MaterialButton registerCodeBtn;

  @NonNull
  public final EditText registerCodeEt;

  @NonNull
  public final EditText registerConfirmPwdEt;

  @NonNull
  public final CheckBox registerConfirmPwdVisibleCheckbox;

  @NonNull
  public final LinearLayout registerInputLayout;

  @NonNull
  public final EditText registerPhoneEt;

  @NonNull
  public final EditText registerPwdEt;

  @NonNull
  public final CheckBox registerPwdVisibleCheckbox;

  @NonNull
  public final AppCompatCheckBox rememberPwdCheckbox;

  @NonNull
  public final TextView visitorBtn;

  /**
   * Only bind calls this, passing views in this exact parameter order; it stores them without
   * checks, relying on bind having already rejected any null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreementLayout, @NonNull TextView bottomTipsTv,
      @NonNull DslTabLayout dslTabLayout, @NonNull TextView forgetPwd,
      @NonNull ImageView imageView, @NonNull AppCompatCheckBox isAgreeCheckBox,
      @NonNull MaterialButton loginBtn, @NonNull LinearLayout loginInputLayout,
      @NonNull EditText loginPhoneEt, @NonNull EditText loginPwdEt,
      @NonNull CheckBox loginPwdVisibleCheckbox, @NonNull MaterialButton registerBtn,
      @NonNull MaterialButton registerCodeBtn, @NonNull EditText registerCodeEt,
      @NonNull EditText registerConfirmPwdEt, @NonNull CheckBox registerConfirmPwdVisibleCheckbox,
      @NonNull LinearLayout registerInputLayout, @NonNull EditText registerPhoneEt,
      @NonNull EditText registerPwdEt, @NonNull CheckBox registerPwdVisibleCheckbox,
      @NonNull AppCompatCheckBox rememberPwdCheckbox, @NonNull TextView visitorBtn) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.bottomTipsTv = bottomTipsTv;
    this.dslTabLayout = dslTabLayout;
    this.forgetPwd = forgetPwd;
    this.imageView = imageView;
    this.isAgreeCheckBox = isAgreeCheckBox;
    this.loginBtn = loginBtn;
    this.loginInputLayout = loginInputLayout;
    this.loginPhoneEt = loginPhoneEt;
    this.loginPwdEt = loginPwdEt;
    this.loginPwdVisibleCheckbox = loginPwdVisibleCheckbox;
    this.registerBtn = registerBtn;
    this.registerCodeBtn = registerCodeBtn;
    this.registerCodeEt = registerCodeEt;
    this.registerConfirmPwdEt = registerConfirmPwdEt;
    this.registerConfirmPwdVisibleCheckbox = registerConfirmPwdVisibleCheckbox;
    this.registerInputLayout = registerInputLayout;
    this.registerPhoneEt = registerPhoneEt;
    this.registerPwdEt = registerPwdEt;
    this.registerPwdVisibleCheckbox = registerPwdVisibleCheckbox;
    this.rememberPwdCheckbox = rememberPwdCheckbox;
    this.visitorBtn = visitorBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and its layout params are not resolved
   * against any container. The caller must attach it, for example by handing getRoot to
   * setContentView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Passing attachToParent as true with a null parent fails here with a NullPointerException
    // from addView, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. The views are looked up in the fixed order below,
   * so when several are absent the error names the first of them, for example agreementLayout
   * before visitorBtn.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and landing on the
    // error path with id still set to the view that was not found.
    missingId: {
      id = R.id.agreementLayout;
      // ViewBindings.findChildViewById searches the children of rootView, so an id carried by
      // rootView itself would not satisfy a lookup.
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.bottomTipsTv;
      TextView bottomTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsTv == null) {
        break missingId;
      }

      id = R.id.dslTabLayout;
      DslTabLayout dslTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
        break missingId;
      }

      id = R.id.forgetPwd;
      TextView forgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwd == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.isAgreeCheckBox;
      AppCompatCheckBox isAgreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isAgreeCheckBox == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginInputLayout;
      LinearLayout loginInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInputLayout == null) {
        break missingId;
      }

      id = R.id.loginPhoneEt;
      EditText loginPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneEt == null) {
        break missingId;
      }

      id = R.id.loginPwdEt;
      EditText loginPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEt == null) {
        break missingId;
      }

      id = R.id.loginPwdVisibleCheckbox;
      CheckBox loginPwdVisibleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdVisibleCheckbox == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.registerCodeBtn;
      MaterialButton registerCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerCodeBtn == null) {
        break missingId;
      }

      id = R.id.registerCodeEt;
      EditText registerCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (registerCodeEt == null) {
        break missingId;
      }

      id = R.id.registerConfirmPwdEt;
      EditText registerConfirmPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmPwdEt == null) {
        break missingId;
      }

      id = R.id.registerConfirmPwdVisibleCheckbox;
      CheckBox registerConfirmPwdVisibleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmPwdVisibleCheckbox == null) {
        break missingId;
      }

      id = R.id.registerInputLayout;
      LinearLayout registerInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerInputLayout == null) {
        break missingId;
      }

      id = R.id.registerPhoneEt;
      EditText registerPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneEt == null) {
        break missingId;
      }

      id = R.id.registerPwdEt;
      EditText registerPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdEt == null) {
        break missingId;
      }

      id = R.id.registerPwdVisibleCheckbox;
      CheckBox registerPwdVisibleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdVisibleCheckbox == null) {
        break missingId;
      }

      id = R.id.rememberPwdCheckbox;
      AppCompatCheckBox rememberPwdCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rememberPwdCheckbox == null) {
        break missingId;
      }

      id = R.id.visitorBtn;
      TextView visitorBtn = ViewBindings.findChildViewById(rootView, id);
      if (visitorBtn == null) {
        break missingId;
      }

      // All lookups succeeded. The cast of rootView runs only now, so a root of another class
      // throws ClassCastException after every child was found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agreementLayout, bottomTipsTv,
          dslTabLayout, forgetPwd, imageView, isAgreeCheckBox, loginBtn, loginInputLayout,
          loginPhoneEt, loginPwdEt, loginPwdVisibleCheckbox, registerBtn, registerCodeBtn,
          registerCodeEt, registerConfirmPwdEt, registerConfirmPwdVisibleCheckbox,
          registerInputLayout, registerPhoneEt, registerPwdEt, registerPwdVisibleCheckbox,
          rememberPwdCheckbox, visitorBtn);
    }
    // getResourceName turns the int id into its readable package:type/entry name, so a missing
    // loginBtn yields a message ending in id/loginBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
