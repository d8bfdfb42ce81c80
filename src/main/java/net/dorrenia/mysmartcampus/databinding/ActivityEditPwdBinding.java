/*
 * Binds the activity_edit_pwd layout to typed references under a ConstraintLayout root. The layout
 * has old, new and confirm password EditText fields, each with its own CheckBox, plus okBtn, a
 * TitleView and a LinearLayout. Construction always passes through bind, which looks up every view
 * by id and throws if any is absent. The fields and lookup order match
 * ActivityEditControlPwdBinding, but this class inflates a different layout resource.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrenia.libcommon.view.TitleView;
import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

/**
 * Because the only constructor is private and is called from bind after every check passes, each
 * public field is guaranteed non-null.
 */
public final class ActivityEditPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText confirmPwdEt;

  @NonNull
  public final CheckBox confirmPwdVisibleCheckbox;

  /**
   * Bound as a required view even though it is a plain container. A layout without this id fails
   * in bind.
   */
  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final EditText newPwdEt;

  @NonNull
  public final CheckBox newPwdVisibleCheckbox;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final EditText oldPwdEt;

  @NonNull
  public final CheckBox oldPwdVisibleCheckbox;

  @NonNull
  public final TitleView titleView;

  private ActivityEditPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText confirmPwdEt, @NonNull CheckBox confirmPwdVisibleCheckbox,
      @NonNull LinearLayout linearLayout7, @NonNull EditText newPwdEt,
      @NonNull CheckBox newPwdVisibleCheckbox, @NonNull MaterialButton okBtn,
      @NonNull EditText oldPwdEt, @NonNull CheckBox oldPwdVisibleCheckbox,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.confirmPwdEt = confirmPwdEt;
    this.confirmPwdVisibleCheckbox = confirmPwdVisibleCheckbox;
    this.linearLayout7 = linearLayout7;
    this.newPwdEt = newPwdEt;
    this.newPwdVisibleCheckbox = newPwdVisibleCheckbox;
    this.okBtn = okBtn;
    this.oldPwdEt = oldPwdEt;
    this.oldPwdVisibleCheckbox = oldPwdVisibleCheckbox;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind. This is the view to pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root. parent only informs the
    // layout params the inflater creates.
    View root = inflater.inflate(R.layout.activity_edit_pwd, parent, false);
    // parent must be non-null when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes its id first, so a break from any step leaves id identifying that step's
    // view. With oldPwdEt and titleView both missing, only oldPwdEt is reported, because the
    // search stops there.
    missingId: {
      id = R.id.confirmPwdEt;
      EditText confirmPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEt == null) {
        break missingId;
      }

      id = R.id.confirmPwdVisibleCheckbox;
      CheckBox confirmPwdVisibleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdVisibleCheckbox == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.newPwdEt;
      EditText newPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEt == null) {
        break missingId;
      }

      id = R.id.newPwdVisibleCheckbox;
      CheckBox newPwdVisibleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (newPwdVisibleCheckbox == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.oldPwdEt;
      EditText oldPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdEt == null) {
        break missingId;
      }

      id = R.id.oldPwdVisibleCheckbox;
      CheckBox oldPwdVisibleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdVisibleCheckbox == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only reachable when all nine views were found. Casting a non-ConstraintLayout root throws
      // ClassCastException.
      return new ActivityEditPwdBinding((ConstraintLayout) rootView, confirmPwdEt,
          confirmPwdVisibleCheckbox, linearLayout7, newPwdEt, newPwdVisibleCheckbox, okBtn, oldPwdEt,
          oldPwdVisibleCheckbox, titleView);
    }
    // Resolves the int id to a package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
