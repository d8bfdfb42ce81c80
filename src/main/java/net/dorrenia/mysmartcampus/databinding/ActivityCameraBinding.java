/*
 * Binds the activity_camera layout: a ConstraintLayout root holding a PreviewView, an inner
 * ConstraintLayout, a LinearLayout and three image views. Each inflate overload ends in bind. bind
 * checks the six ids in field order and either returns a binding with every field set or throws
 * naming the first id it could not find. The binding holds only these final references, one set
 * per inflated tree.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * A child found by id, distinct from the private rootView returned by getRoot; using one for the
   * other would apply changes to the wrong container.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout10;

  /**
   * PreviewView comes from the CameraX view library, which must be present for the layout and this
   * class to load.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView shootImg;

  @NonNull
  public final ImageView switchImg;

  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout10,
      @NonNull PreviewView previewView, @NonNull ImageView shootImg,
      @NonNull ImageView switchImg) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.constraintLayout = constraintLayout;
    this.linearLayout10 = linearLayout10;
    this.previewView = previewView;
    this.shootImg = shootImg;
    this.switchImg = switchImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's own root. A true attachToParent then
    // adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the failing view's id.
      // For example, if only shootImg is absent, the first four lookups pass and the message names
      // shootImg.
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.shootImg;
      ImageView shootImg = ViewBindings.findChildViewById(rootView, id);
      if (shootImg == null) {
        break missingId;
      }

      id = R.id.switchImg;
      ImageView switchImg = ViewBindings.findChildViewById(rootView, id);
      if (switchImg == null) {
        break missingId;
      }

      return new ActivityCameraBinding((ConstraintLayout) rootView, backBtn, constraintLayout,
          linearLayout10, previewView, shootImg, switchImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
