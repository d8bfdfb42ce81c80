/*
 * Wraps the fragment_gglx_situation layout, a FrameLayout root around a single RecyclerView, as a
 * ViewBinding. inflate builds the tree and passes it to bind, which requires gglxRecyclerView to
 * be present.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class FragmentGglxSituationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView gglxRecyclerView;

  private FragmentGglxSituationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gglxRecyclerView) {
    this.rootView = rootView;
    this.gglxRecyclerView = gglxRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGglxSituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGglxSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root only because attachToRoot is false; attaching to a
    // non-null parent happens below.
    View root = inflater.inflate(R.layout.fragment_gglx_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGglxSituationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gglxRecyclerView;
      // findChildViewById searches the views under rootView, so if no descendant carries this ID
      // the lookup returns null and the error path runs.
      RecyclerView gglxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gglxRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new FragmentGglxSituationBinding((FrameLayout) rootView, gglxRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
