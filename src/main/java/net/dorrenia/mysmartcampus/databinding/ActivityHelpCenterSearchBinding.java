/*
 * Gives typed access to a RecyclerView, an EditText and a nested LinearLayout in the
 * activity_help_center_search layout, whose root is a LinearLayout. inflate builds the tree and
 * passes it to bind. bind looks up the three views by id in turn and stops at the first one that
 * is missing. A binding is returned only when all three exist.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class ActivityHelpCenterSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLayout;

  private ActivityHelpCenterSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEt,
      @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, not a copy of it, so changes to it show on screen.
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the returned root has no parent and no parent layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root. The parent, when
    // present, still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_help_center_search, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which makes a non-null parent a precondition.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterSearchBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The lookups go recyclerView, then searchEt, then searchLayout. If only searchLayout is
    // missing, the first two are found and id ends as R.id.searchLayout.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException even after
      // all three views are found.
      return new ActivityHelpCenterSearchBinding((LinearLayout) rootView, recyclerView, searchEt,
          searchLayout);
    }
    // Gives the qualified name, e.g. "net.dorrenia.mysmartcampus:id/searchEt", in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views fail here, at bind time, instead of producing null fields for callers to trip
    // over later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
