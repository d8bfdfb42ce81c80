/*
 * Binds the fragment_guide layout, a FrameLayout root containing an ImageView and a
 * MaterialButton, exposing both as non-null fields. inflate creates the tree from the resource and
 * passes its root to bind. bind checks image before skipBtn and throws, naming the first one it
 * cannot find.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

/** 启动引导页 */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton skipBtn;

  private FragmentGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull MaterialButton skipBtn) {
    this.rootView = rootView;
    this.image = image;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while attachToRoot false keeps the returned
    // view as the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      MaterialButton skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; the root must be a FrameLayout for this cast.
      return new FragmentGuideBinding((FrameLayout) rootView, image, skipBtn);
    }
    // id still holds the failed lookup's ID here, e.g. R.id.skipBtn if image was found but the
    // button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
