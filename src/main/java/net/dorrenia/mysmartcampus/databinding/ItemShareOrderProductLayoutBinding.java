/*
 * Binds item_share_order_product_layout, a LinearLayout with two TextViews, mspNameTv and
 * mspPriceTv. inflate creates the tree and bind looks up both children by id. Any binding it
 * returns holds both views, and it throws as soon as one is missing.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code R.layout.item_share_order_product_layout} - */
public final class ItemShareOrderProductLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mspNameTv;

  @NonNull
  public final TextView mspPriceTv;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private ItemShareOrderProductLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mspNameTv, @NonNull TextView mspPriceTv) {
    this.rootView = rootView;
    this.mspNameTv = mspNameTv;
    this.mspPriceTv = mspPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareOrderProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareOrderProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, if requested, happens next, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_share_order_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareOrderProductLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // mspNameTv is looked up first, so if both views are missing the exception names mspNameTv,
      // not mspPriceTv.
      id = R.id.mspNameTv;
      TextView mspNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mspNameTv == null) {
        break missingId;
      }

      id = R.id.mspPriceTv;
      TextView mspPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mspPriceTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemShareOrderProductLayoutBinding((LinearLayout) rootView, mspNameTv,
          mspPriceTv);
    }
    // Only reached after a break, when id holds the unresolved view. Its resource name, not the
    // raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
