/*
 * Gives typed access to seven id-tagged views of the activity_forget_pwd layout under a
 * LinearLayout root: two text-entry fields, two MaterialButtons, a TextView, a nested LinearLayout
 * and a TitleView. inflate builds the view tree and passes it to bind. bind looks each view up by
 * id and returns a binding only when all seven exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrenia.libcommon.view.TitleView;
import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

public final class ActivityForgetPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is bind's argument cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final MaterialButton getCodeBtn;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TitleView titleView;

  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt,
      @NonNull MaterialButton getCodeBtn, @NonNull LinearLayout linearLayout7,
      @NonNull MaterialButton okBtn, @NonNull EditText phoneEt, @NonNull TextView tipsTv,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.getCodeBtn = getCodeBtn;
    this.linearLayout7 = linearLayout7;
    this.okBtn = okBtn;
    this.phoneEt = phoneEt;
    this.tipsTv = tipsTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must place getRoot() in a window or
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's own top view. Attaching, when
    // asked for, is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Checks run codeEt first and titleView last. If phoneEt and titleView are both absent, the
    // exception names phoneEt.
    missingId: {
      id = R.id.codeEt;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.getCodeBtn;
      MaterialButton getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      // findChildViewById is generic, so the unchecked cast happens on this assignment. If the
      // element with this id is not a TitleView or a subclass, this line throws ClassCastException
      // rather than the missing-view exception.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // seven lookups have succeeded.
      return new ActivityForgetPwdBinding((LinearLayout) rootView, codeEt, getCodeBtn,
          linearLayout7, okBtn, phoneEt, tipsTv, titleView);
    }
    // getResourceName gives the package-qualified name ending in ":id/<name>", for example
    // ":id/okBtn", and that becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
