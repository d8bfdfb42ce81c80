/*
 * Binds the activity_info_registctivity layout, a LinearLayout root holding two required
 * ImageViews. inflate builds the view tree and passes it to bind. bind looks both up by id and
 * throws a NullPointerException naming the first one that is missing, so a returned binding always
 * has both.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class ActivityInfoRegistctivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, set once by the constructor after bind has confirmed the view exists.
   */
  @NonNull
  public final ImageView dlsxxdjImg;

  @NonNull
  public final ImageView khxxdjImg;

  private ActivityInfoRegistctivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dlsxxdjImg, @NonNull ImageView khxxdjImg) {
    this.rootView = rootView;
    this.dlsxxdjImg = dlsxxdjImg;
    this.khxxdjImg = khxxdjImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoRegistctivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent layout params, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoRegistctivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's top view. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_registctivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoRegistctivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // dlsxxdjImg is checked first. If both images are absent, the exception names dlsxxdjImg and
    // khxxdjImg is never looked up.
    missingId: {
      id = R.id.dlsxxdjImg;
      ImageView dlsxxdjImg = ViewBindings.findChildViewById(rootView, id);
      if (dlsxxdjImg == null) {
        break missingId;
      }

      id = R.id.khxxdjImg;
      ImageView khxxdjImg = ViewBindings.findChildViewById(rootView, id);
      if (khxxdjImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityInfoRegistctivityBinding((LinearLayout) rootView, dlsxxdjImg, khxxdjImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the qualified name that
    // getResourceName gives for id, ending in ":id/khxxdjImg" when only the second image is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
