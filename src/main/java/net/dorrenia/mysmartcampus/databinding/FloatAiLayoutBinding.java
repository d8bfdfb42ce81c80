/*
 * Holds typed references into the float_ai_layout view tree: a LinearLayout root with a
 * LottieAnimationView and a TextView inside it. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up each child by ID and throws if one is absent, so every public field
 * is non-null once an instance exists.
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

import com.airbnb.lottie.LottieAnimationView;

import net.dorrenia.mysmartcampus.R;

/** AI悬浮按钮 */
public final class FloatAiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** lottie动画 */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView tipsTv;

  private FloatAiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent, which
    // is what bind expects. parent, when given, only lends layout params, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.float_ai_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAiLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so breaking out reports the first missing child in
    // lookup order.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      return new FloatAiLayoutBinding((LinearLayout) rootView, animationView, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
