/*
 * Wraps the activity_update layout as typed references to its views. Both inflate methods build
 * the view tree and pass its root to bind. bind looks up ten required child views by id, in a
 * fixed order, and hands them with the root to the private constructor. Only bind calls that
 * constructor, so every public field of a finished instance refers to a view that was found. A
 * missing child or a root of the wrong type ends binding with an exception, never with a partly
 * filled object.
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

public final class ActivityUpdateBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each public field, this is set once from a lookup that bind has already checked, so it is
   * never null after construction.
   */
  @NonNull
  public final SwitchMaterial autoUpdateSwitch;

  @NonNull
  public final TextView autoUpdateTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView currentVersionTv;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView nerVersionTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final MaterialButton updateBtn;

  @NonNull
  public final LinearLayout userHeadLayout;

  /**
   * Callers reach this only through bind, which has already rejected null for every argument, so
   * nothing is checked again here.
   */
  private ActivityUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial autoUpdateSwitch, @NonNull TextView autoUpdateTv,
      @NonNull TextView contentTv, @NonNull TextView currentVersionTv,
      @NonNull LinearLayout linearLayout8, @NonNull TextView nerVersionTv, @NonNull TextView tipsTv,
      @NonNull TitleView titleView, @NonNull MaterialButton updateBtn,
      @NonNull LinearLayout userHeadLayout) {
    this.rootView = rootView;
    this.autoUpdateSwitch = autoUpdateSwitch;
    this.autoUpdateTv = autoUpdateTv;
    this.contentTv = contentTv;
    this.currentVersionTv = currentVersionTv;
    this.linearLayout8 = linearLayout8;
    this.nerVersionTv = nerVersionTv;
    this.tipsTv = tipsTv;
    this.titleView = titleView;
    this.updateBtn = updateBtn;
    this.userHeadLayout = userHeadLayout;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the layout root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it, so the root is added at most once, in the next step.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before searching, so a break leaves id on the view that failed; if
      // autoUpdateSwitch and autoUpdateTv are found but contentTv is not, contentTv is reported
      // even when later views are also missing.
      id = R.id.autoUpdateSwitch;
      // findChildViewById searches beneath rootView, so rootView's own id never satisfies a
      // lookup.
      SwitchMaterial autoUpdateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateSwitch == null) {
        break missingId;
      }

      id = R.id.autoUpdateTv;
      TextView autoUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.currentVersionTv;
      TextView currentVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionTv == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.nerVersionTv;
      TextView nerVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (nerVersionTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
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

      id = R.id.userHeadLayout;
      LinearLayout userHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHeadLayout == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a root of another type with all ids present throws
      // ClassCastException here instead.
      return new ActivityUpdateBinding((LinearLayout) rootView, autoUpdateSwitch, autoUpdateTv,
          contentTv, currentVersionTv, linearLayout8, nerVersionTv, tipsTv, titleView, updateBtn,
          userHeadLayout);
    }
    // id still holds the lookup that failed. The message names it as package:id/entry, for example
    // net.dorrenia.mysmartcampus:id/updateBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
