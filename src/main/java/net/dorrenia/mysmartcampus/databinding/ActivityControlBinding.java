/*
 * Binds the activity_control layout, rooted at a LinearLayout, to typed fields: a switch with its
 * label, an update button, two LinearLayouts and a TitleView from com.dorrenia.libcommon.view.
 * Both inflate overloads inflate the layout and delegate to bind. bind looks up the six ids in
 * field order and builds the binding only when all are present. Otherwise it throws with the first
 * missing id's resource name.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrenia.libcommon.view.TitleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import net.dorrenia.mysmartcampus.R;

public final class ActivityControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editPwdLayout;

  /**
   * Its checked state is not touched here, so it starts with whatever the layout declares.
   */
  @NonNull
  public final SwitchMaterial isControlSwitch;

  @NonNull
  public final TextView isControlTv;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * The view declared under this id must be TitleView or a subclass; otherwise the typed lookup in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final MaterialButton updateBtn;

  private ActivityControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editPwdLayout, @NonNull SwitchMaterial isControlSwitch,
      @NonNull TextView isControlTv, @NonNull LinearLayout linearLayout8,
      @NonNull TitleView titleView, @NonNull MaterialButton updateBtn) {
    this.rootView = rootView;
    this.editPwdLayout = editPwdLayout;
    this.isControlSwitch = isControlSwitch;
    this.isControlTv = isControlTv;
    this.linearLayout8 = linearLayout8;
    this.titleView = titleView;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout parameters declared on the root element are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root reaches bind; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.editPwdLayout;
      LinearLayout editPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPwdLayout == null) {
        break missingId;
      }

      id = R.id.isControlSwitch;
      SwitchMaterial isControlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isControlSwitch == null) {
        break missingId;
      }

      id = R.id.isControlTv;
      TextView isControlTv = ViewBindings.findChildViewById(rootView, id);
      if (isControlTv == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, and the root must be a LinearLayout for this
      // cast to hold.
      return new ActivityControlBinding((LinearLayout) rootView, editPwdLayout, isControlSwitch,
          isControlTv, linearLayout8, titleView, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
