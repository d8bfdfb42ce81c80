/*
 * Binds the item_five_teach_recommend resource, an image and a title text view under a CardView
 * root, to typed fields. inflate produces the root and delegates to bind. bind finds image, then
 * titleTv, and throws a NullPointerException naming the first missing one. Every returned binding
 * therefore has both children set.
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

public final class ItemFiveTeachRecommendBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleTv;

  private ItemFiveTeachRecommendBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.image = image;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiveTeachRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiveTeachRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent provide layout parameters without attaching.
    // Attachment is done only by the addView call when requested, which avoids adding the root
    // twice.
    View root = inflater.inflate(R.layout.item_five_teach_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiveTeachRecommendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Both lookups sit in one labeled block. A break on either skips the constructor and leaves id
    // naming the missing view.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The CardView cast requires the layout's root element to be a CardView; any other type
      // throws ClassCastException.
      return new ItemFiveTeachRecommendBinding((CardView) rootView, image, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
