/*
 * Gives typed access to the views of the activity_share_history_dls layout, whose root is a
 * FrameLayout. inflate creates the tree and passes it to bind. bind finds six child views by ID in
 * field order and builds the holder only if all six exist. Otherwise it throws a
 * NullPointerException naming the first missing resource.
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

public final class ActivityShareHistoryDlsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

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
   * Private, so every holder passes through the null checks in bind first.
   */
  private ActivityShareHistoryDlsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton phoneBtn, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TitleView titleView,
      @NonNull TextView totalTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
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
   * Creates the tree without a parent. The caller is responsible for attaching getRoot().
   */
  @NonNull
  public static ActivityShareHistoryDlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareHistoryDlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout parameters suit it. The tree is not attached here,
    // whatever attachToParent says.
    View root = inflater.inflate(R.layout.activity_share_history_dls, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast at construction throws a ClassCastException. That
   * cast only happens after all six lookups succeed.
   */
  @NonNull
  public static ActivityShareHistoryDlsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      // Checks run in field order. For example, a tree lacking both totalTv and userNameTv reports
      // totalTv.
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

      // Reached only after every lookup found its view.
      return new ActivityShareHistoryDlsBinding((FrameLayout) rootView, phoneBtn, recyclerView,
          refreshLayout, titleView, totalTv, userNameTv);
    }
    // id holds the ID of the first lookup that failed. Its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
