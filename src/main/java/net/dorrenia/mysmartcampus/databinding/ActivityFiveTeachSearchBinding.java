/*
 * Gives typed access to eleven id-tagged views of the activity_five_teach_search layout, whose
 * root is a LinearLayout, so callers need no findViewById calls. Either inflate overload builds
 * the view tree and passes it to bind. bind resolves each child by id and builds the binding only
 * when all of them are found; otherwise it throws a NullPointerException naming the first one that
 * is absent. The instance holds only final references fixed at construction, so it stays tied to
 * the single view tree it was bound from.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class ActivityFiveTeachSearchBinding implements ViewBinding {
  /**
   * The same object that was handed to bind, cast to LinearLayout, and the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView clearHistoryImg;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final LinearLayout frameLayout2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RecyclerView searchHistoryRecyclerview;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so instances come only from bind, directly or through inflate, and every argument has
   * already passed bind's null check.
   */
  private ActivityFiveTeachSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImg, @NonNull ImageView clearHistoryImg, @NonNull ImageView clearImg,
      @NonNull LinearLayout frameLayout2, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull EditText searchEt,
      @NonNull RecyclerView searchHistoryRecyclerview, @NonNull ImageView searchImg,
      @NonNull LinearLayout searchLayout, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.clearHistoryImg = clearHistoryImg;
    this.clearImg = clearImg;
    this.frameLayout2 = frameLayout2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchEt = searchEt;
    this.searchHistoryRecyclerview = searchHistoryRecyclerview;
    this.searchImg = searchImg;
    this.searchLayout = searchLayout;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiveTeachSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached, so the
    // caller must place getRoot() in a hierarchy itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiveTeachSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // A non-null parent is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.activity_five_teach_search, parent, false);
    // Attaching is done here by hand. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiveTeachSearchBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field-name order. If both clearImg and searchEt are absent, id still holds
    // R.id.clearImg when the block exits, and the views after it are never searched.
    missingId: {
      id = R.id.backImg;
      // findChildViewById searches the views below rootView, not rootView itself. It returns null
      // when rootView is not a ViewGroup, so bind then fails on the first id.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.clearHistoryImg;
      ImageView clearHistoryImg = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryImg == null) {
        break missingId;
      }

      id = R.id.clearImg;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      LinearLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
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

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchHistoryRecyclerview;
      RecyclerView searchHistoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityFiveTeachSearchBinding((LinearLayout) rootView, backImg, clearHistoryImg,
          clearImg, frameLayout2, recyclerView, refreshLayout, searchEt, searchHistoryRecyclerview,
          searchImg, searchLayout, textView5);
    }
    // Produces the qualified name, e.g. "net.dorrenia.mysmartcampus:id/backImg". An id with no
    // resource name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames an id therefore fails when bind runs, not later at the
    // first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
