/*
 * Binds the item_family_teach_layout resource to typed fields: one image and three text views,
 * lllTv, titleTv and zanTv, under a CardView root. inflate builds the root and passes it to bind;
 * callers holding an existing root call bind directly. Lookups run in the order image, lllTv,
 * titleTv, zanTv, and the first absent view ends binding with a NullPointerException.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class ItemFamilyTeachLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView lllTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView zanTv;

  private ItemFamilyTeachLayoutBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull TextView lllTv, @NonNull TextView titleTv, @NonNull TextView zanTv) {
    this.rootView = rootView;
    this.image = image;
    this.lllTv = lllTv;
    this.titleTv = titleTv;
    this.zanTv = zanTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyTeachLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyTeachLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout parameters here. The root becomes a child of
    // parent only when attachToParent asks for it, through addView.
    View root = inflater.inflate(R.layout.item_family_teach_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyTeachLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The four lookups share one labeled block, so there is a single error path no matter which
    // view is missing.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lllTv;
      TextView lllTv = ViewBindings.findChildViewById(rootView, id);
      if (lllTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.zanTv;
      TextView zanTv = ViewBindings.findChildViewById(rootView, id);
      if (zanTv == null) {
        break missingId;
      }

      // The CardView cast requires the layout's root element to be a CardView.
      return new ItemFamilyTeachLayoutBinding((CardView) rootView, image, lllTv, titleTv, zanTv);
    }
    // If titleTv were the first missing view, id would hold R.id.titleTv and the message would
    // name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
