/*
 * Binds item_vip_next_product_group_layout, a CardView root holding two children:
 * productContainerLayout, a LinearLayout, and the TextView productGroupNameTv. inflate builds the
 * tree and passes it to bind. bind resolves both children by id before constructing the binding,
 * and throws with the resource name of the first one not found.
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
 * A view binding class for the layout {@code R.layout.item_vip_next_product_group_layout} - */
public final class ItemVipNextProductGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a LinearLayout, so child views can be added to it through this field.
   */
  @NonNull
  public final LinearLayout productContainerLayout;

  @NonNull
  public final TextView productGroupNameTv;

  private ItemVipNextProductGroupLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout productContainerLayout, @NonNull TextView productGroupNameTv) {
    this.rootView = rootView;
    this.productContainerLayout = productContainerLayout;
    this.productGroupNameTv = productGroupNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipNextProductGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root from its layout_ attributes, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipNextProductGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root, which bind needs. Attaching is done
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_next_product_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipNextProductGroupLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // productContainerLayout is checked first, so when both children are absent the message
      // names it.
      id = R.id.productContainerLayout;
      LinearLayout productContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productContainerLayout == null) {
        break missingId;
      }

      id = R.id.productGroupNameTv;
      TextView productGroupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productGroupNameTv == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemVipNextProductGroupLayoutBinding((CardView) rootView, productContainerLayout,
          productGroupNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
