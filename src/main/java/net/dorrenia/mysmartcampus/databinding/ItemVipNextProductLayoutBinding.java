/*
 * Binds item_vip_next_product_layout, a LinearLayout root with the TextViews priceTv and
 * productNameTv. inflate creates the tree and calls bind. bind finds both children by id and only
 * then builds the binding, so its fields are never null.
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
 * A view binding class for the layout {@code R.layout.item_vip_next_product_layout} - */
public final class ItemVipNextProductLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productNameTv;

  /**
   * Private, so bind is the only path to an instance, and it is reached only once both views have
   * been found.
   */
  private ItemVipNextProductLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView priceTv,
      @NonNull TextView productNameTv) {
    this.rootView = rootView;
    this.priceTv = priceTv;
    this.productNameTv = productNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipNextProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipNextProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root. parent still shapes the root's
    // layout params when it is given.
    View root = inflater.inflate(R.layout.item_vip_next_product_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipNextProductLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // priceTv is checked before productNameTv, so if both are absent the exception names
      // priceTv.
      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new ItemVipNextProductLayoutBinding((LinearLayout) rootView, priceTv, productNameTv);
    }
    // With productNameTv missing, for example, id still holds that id here, and the message ends
    // with its name in package:id/productNameTv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
