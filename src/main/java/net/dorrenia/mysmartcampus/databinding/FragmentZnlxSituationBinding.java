/*
 * Binds the fragment_znlx_situation layout, whose FrameLayout root must contain one RecyclerView
 * with the id znlxRecyclerView. The inflate methods inflate the layout and delegate to bind. bind
 * looks the view up once and either returns a binding holding it or throws.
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

public final class FragmentZnlxSituationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView znlxRecyclerView;

  private FragmentZnlxSituationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView znlxRecyclerView) {
    this.rootView = rootView;
    this.znlxRecyclerView = znlxRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZnlxSituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZnlxSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_znlx_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZnlxSituationBinding bind(@NonNull View rootView) {
    // With only one required view, bind checks it directly instead of using a labelled block. A
    // missing view is reported by its full resource name in a NullPointerException.
    int id = R.id.znlxRecyclerView;
    RecyclerView znlxRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (znlxRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout, so the layout's top element must be of that type.
    return new FragmentZnlxSituationBinding((FrameLayout) rootView, znlxRecyclerView);
  }
}
