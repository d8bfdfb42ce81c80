/*
 * Gives typed access to the item_share_order_layout views: a CardView root, four TextViews and a
 * LinearLayout named productContainerLayout. inflate creates the tree from the layout and passes
 * it to bind. bind finds each child by id, stops at the first absent one and throws with its
 * resource name. Otherwise it builds the binding through the private constructor. The fields are
 * final, so one binding refers to one inflated tree for its whole life.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code R.layout.item_share_order_layout} - */
public final class ItemShareOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView isBuyTv;

  @NonNull
  public final TextView orderFeeTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView orderTimeTv;

  /**
   * Typed as a LinearLayout, so child views can be added to it through this field without further
   * lookups.
   */
  @NonNull
  public final LinearLayout productContainerLayout;

  private ItemShareOrderLayoutBinding(@NonNull CardView rootView, @NonNull TextView isBuyTv,
      @NonNull TextView orderFeeTv, @NonNull TextView orderNoTv, @NonNull TextView orderTimeTv,
      @NonNull LinearLayout productContainerLayout) {
    this.rootView = rootView;
    this.isBuyTv = isBuyTv;
    this.orderFeeTv = orderFeeTv;
    this.orderNoTv = orderNoTv;
    this.orderTimeTv = orderTimeTv;
    this.productContainerLayout = productContainerLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying only layout params, so that bind receives this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.item_share_order_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareOrderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run in the order isBuyTv, orderFeeTv, orderNoTv, orderTimeTv,
      // productContainerLayout. id is updated before each one, so the message names the first of
      // these that is absent.
      id = R.id.isBuyTv;
      TextView isBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (isBuyTv == null) {
        break missingId;
      }

      id = R.id.orderFeeTv;
      TextView orderFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderFeeTv == null) {
        break missingId;
      }

      id = R.id.orderNoTv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.orderTimeTv;
      TextView orderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.productContainerLayout;
      // findChildViewById is generic, so the result is cast to LinearLayout on assignment. A view
      // of another type with this id throws ClassCastException instead of breaking out.
      LinearLayout productContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productContainerLayout == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemShareOrderLayoutBinding((CardView) rootView, isBuyTv, orderFeeTv, orderNoTv,
          orderTimeTv, productContainerLayout);
    }
    // The resource name, not the raw integer id, goes into the message, in the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
