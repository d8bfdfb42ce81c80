/*
 * Gives typed access to the views of the activity_share_order layout, whose root is a FrameLayout.
 * inflate builds the tree and calls bind. bind takes the root itself as the drawerLayout field,
 * then finds six child views by ID in field order. Only if all six are found is a holder built.
 * Otherwise a NullPointerException names the first missing resource.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrenia.libcommon.view.TitleView;
import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

public final class ActivityShareOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root view for this field and for drawerLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a FrameLayout and set from the root view, not looked up by ID.
   */
  @NonNull
  public final FrameLayout drawerLayout;

  @NonNull
  public final MaterialButton phoneBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Arguments are positional and the two TextViews share a type. Swapping totalTv and userNameTv
   * in bind would compile but would bind the wrong views.
   */
  private ActivityShareOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout drawerLayout, @NonNull MaterialButton phoneBtn,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TitleView titleView, @NonNull TextView totalTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.phoneBtn = phoneBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.totalTv = totalTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation. The caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityShareOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameter resolution. Attaching is done separately.
    View root = inflater.inflate(R.layout.activity_share_order, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers may hand in an existing tree, as long as its root is a FrameLayout holding all six IDs
   * below it.
   */
  @NonNull
  public static ActivityShareOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with a ClassCastException
      // before any missing view can be reported. id is not assigned yet, but every break below
      // follows an assignment.
      FrameLayout drawerLayout = (FrameLayout) rootView;

      // Lookups follow field order. For example, if both refreshLayout and titleView are absent,
      // the message names refreshLayout.
      id = R.id.phoneBtn;
      MaterialButton phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.totalTv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Runs only when none of the six lookups returned null.
      return new ActivityShareOrderBinding((FrameLayout) rootView, drawerLayout, phoneBtn,
          recyclerView, refreshLayout, titleView, totalTv, userNameTv);
    }
    // Converts the last assigned id, which is the one that failed, into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
