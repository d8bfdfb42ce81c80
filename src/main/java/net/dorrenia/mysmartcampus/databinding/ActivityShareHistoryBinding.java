/*
 * Gives typed access to the views of the activity_share_history layout, whose root is a
 * DrawerLayout. inflate builds the tree and calls bind. bind checks eight child views by ID in
 * field order and uses the root itself as the drawer. If any lookup fails, no holder is built and
 * a NullPointerException names the first missing resource. The holder keeps final references, so
 * callers reach the buttons, edit texts, list and refresh layout through one object tied to that
 * single tree.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.dorrenia.libcommon.view.TitleView;
import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

public final class ActivityShareHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is always the same object as drawerLayout, because bind passes the one
   * root view for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialButton confirmBtn;

  /**
   * Not looked up by ID. bind takes it from the root, so the root of this layout must be the
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DslTabLayout dslTabLayout;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton resetBtn;

  @NonNull
  public final TitleView titleView;

  /**
   * The ten parameters are positional and several share a type, such as the two MaterialButtons
   * and the two EditTexts. Swapping two arguments in bind would still compile but would bind the
   * wrong views.
   */
  private ActivityShareHistoryBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialButton confirmBtn, @NonNull DrawerLayout drawerLayout,
      @NonNull DslTabLayout dslTabLayout, @NonNull EditText nameEt, @NonNull EditText phoneEt,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialButton resetBtn, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.drawerLayout = drawerLayout;
    this.dslTabLayout = dslTabLayout;
    this.nameEt = nameEt;
    this.phoneEt = phoneEt;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.resetBtn = resetBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the caller must attach getRoot() wherever the tree is shown.
   */
  @NonNull
  public static ActivityShareHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent passed only so the root's layout parameters fit it.
    // The optional attach is done separately below.
    View root = inflater.inflate(R.layout.activity_share_history, parent, false);
    // Needs a non-null parent when attachToParent is true. Otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a freshly inflated tree or on an existing one. If the root is not a DrawerLayout, the
   * cast after the first lookup throws a ClassCastException.
   */
  @NonNull
  public static ActivityShareHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Comes after the confirmBtn lookup, so a tree missing confirmBtn reports that missing view
      // before any cast is tried. id is not changed here, because the root needs no search.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.dslTabLayout;
      DslTabLayout dslTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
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

      id = R.id.resetBtn;
      MaterialButton resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. rootView and drawerLayout
      // refer to the same view.
      return new ActivityShareHistoryBinding((DrawerLayout) rootView, confirmBtn, drawerLayout,
          dslTabLayout, nameEt, phoneEt, recyclerView, refreshLayout, resetBtn, titleView);
    }
    // id still holds the ID that failed. For example, if nameEt is absent it names nameEt, even if
    // later IDs are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
