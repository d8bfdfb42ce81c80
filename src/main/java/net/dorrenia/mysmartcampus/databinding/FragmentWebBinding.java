/*
 * Holds references to the fragment_web layout: a LinearLayout root containing an ImageView
 * (backImg), a FrameLayout (titleLayout), a TextView (titleTv) and a LinearLayout (webLayout).
 * inflate builds the view tree and hands it to bind, which looks up the four children in turn.
 * bind throws a NullPointerException naming the first one not found, so an instance exists only
 * when all four are present.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout webLayout;

  private FragmentWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg,
      @NonNull FrameLayout titleLayout, @NonNull TextView titleTv,
      @NonNull LinearLayout webLayout) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned root is the layout's own LinearLayout.
    // Attaching happens next only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set. The error therefore names the first
    // missing view in the order backImg, titleLayout, titleTv, webLayout.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.webLayout;
      LinearLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentWebBinding((LinearLayout) rootView, backImg, titleLayout, titleTv,
          webLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
