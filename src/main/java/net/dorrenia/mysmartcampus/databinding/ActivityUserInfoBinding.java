/*
 * Wraps the activity_user_info layout, whose root is a ConstraintLayout, as typed references to
 * eight required child views. inflate builds the tree and passes the root to bind. bind checks
 * each id in turn and constructs the object only when all are present. Each field is therefore
 * non-null from construction onward.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrenia.libcommon.view.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dorrenia.mysmartcampus.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its ConstraintLayout type is enforced by the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final CircleImageView userHeadImg;

  @NonNull
  public final LinearLayout userHeadLayout;

  @NonNull
  public final LinearLayout userIdLayout;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final LinearLayout userNameLayout;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so bind is the only path to an instance and no field can start out null.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout8, @NonNull TitleView titleView,
      @NonNull CircleImageView userHeadImg, @NonNull LinearLayout userHeadLayout,
      @NonNull LinearLayout userIdLayout, @NonNull TextView userIdTv,
      @NonNull LinearLayout userNameLayout, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.linearLayout8 = linearLayout8;
    this.titleView = titleView;
    this.userHeadImg = userHeadImg;
    this.userHeadLayout = userHeadLayout;
    this.userIdLayout = userIdLayout;
    this.userIdTv = userIdTv;
    this.userNameLayout = userNameLayout;
    this.userNameTv = userNameTv;
  }

  /**
   * Returns ConstraintLayout, not View, so layout-specific calls on the root need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment; the root comes back detached.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; the explicit addView below is the only
    // attachment.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run from linearLayout8 to userNameTv; with userIdLayout absent, id stops at
      // R.id.userIdLayout and no later lookup runs.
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

      id = R.id.userHeadImg;
      CircleImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.userHeadLayout;
      LinearLayout userHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHeadLayout == null) {
        break missingId;
      }

      id = R.id.userIdLayout;
      LinearLayout userIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdLayout == null) {
        break missingId;
      }

      id = R.id.userIdTv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.userNameLayout;
      LinearLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eight
      // lookups have succeeded.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, linearLayout8, titleView,
          userHeadImg, userHeadLayout, userIdLayout, userIdTv, userNameLayout, userNameTv);
    }
    // Turns the failed id back into its resource name, for example
    // net.dorrenia.mysmartcampus:id/userHeadImg, so the message points at the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as NullPointerException, not as a layout-specific exception
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
