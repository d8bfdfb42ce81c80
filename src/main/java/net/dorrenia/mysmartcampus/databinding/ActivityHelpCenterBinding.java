/*
 * Gives typed access to five id-tagged views of the activity_help_center layout, which has a
 * LinearLayout root: a DslTabLayout, two MaterialButtons, a RecyclerView and a nested
 * LinearLayout. inflate builds the tree and passes it to bind. bind looks up each view by id and
 * throws a NullPointerException naming the first one that is absent. Once built, the binding only
 * exposes these final references.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared field types must match the classes used in the layout. Each lookup result is cast
   * to its field type, so a mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final DslTabLayout dslTabLayout;

  @NonNull
  public final MaterialButton phoneBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final MaterialButton smartCustomerBtn;

  private ActivityHelpCenterBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout dslTabLayout, @NonNull MaterialButton phoneBtn,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchLayout,
      @NonNull MaterialButton smartCustomerBtn) {
    this.rootView = rootView;
    this.dslTabLayout = dslTabLayout;
    this.phoneBtn = phoneBtn;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.smartCustomerBtn = smartCustomerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so no parent layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params but leaves
    // attaching to the branch below.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Order matters only for the message. With both phoneBtn and searchLayout missing, id is
    // R.id.phoneBtn when the block exits early.
    missingId: {
      id = R.id.dslTabLayout;
      DslTabLayout dslTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
        break missingId;
      }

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

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.smartCustomerBtn;
      MaterialButton smartCustomerBtn = ViewBindings.findChildViewById(rootView, id);
      if (smartCustomerBtn == null) {
        break missingId;
      }

      // The five views are only handed over once all of them are non-null. The root cast to
      // LinearLayout fails with ClassCastException for any other root type.
      return new ActivityHelpCenterBinding((LinearLayout) rootView, dslTabLayout, phoneBtn,
          recyclerView, searchLayout, smartCustomerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names just one id, so fixing it may reveal the next missing view on the
    // following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
