/*
 * Turns an inflated item_share_history_layout tree into an object with one final field per view.
 * The tree is a CardView root with four TextViews and one MaterialButton. The two inflate
 * overloads differ only in whether a parent is supplied and whether the root is added to it, and
 * both end in bind. bind looks up the five children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so no instance exists with a missing
 * view.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code R.layout.item_share_history_layout} - */
public final class ItemShareHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView isBuyTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final MaterialButton phoneBtn;

  @NonNull
  public final TextView timeTv;

  private ItemShareHistoryLayoutBinding(@NonNull CardView rootView, @NonNull TextView addressTv,
      @NonNull TextView isBuyTv, @NonNull TextView nameTv, @NonNull MaterialButton phoneBtn,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.isBuyTv = isBuyTv;
    this.nameTv = nameTv;
    this.phoneBtn = phoneBtn;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because with true the inflater would
    // return the parent, and bind needs this layout's own CardView root.
    View root = inflater.inflate(R.layout.item_share_history_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareHistoryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order matters only for the report. If both addressTv and phoneBtn are absent, id still
      // holds addressTv when the block is left.
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.isBuyTv;
      TextView isBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (isBuyTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phoneBtn;
      MaterialButton phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root must be a CardView or the
      // cast throws ClassCastException.
      return new ItemShareHistoryLayoutBinding((CardView) rootView, addressTv, isBuyTv, nameTv,
          phoneBtn, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
