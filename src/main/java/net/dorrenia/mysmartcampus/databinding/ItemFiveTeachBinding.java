/*
 * Binds the item_five_teach resource to typed fields: one image and four text views, lllTv,
 * titleTv, viewTimeTv and zanTv, under a CardView root. Both inflate overloads produce a root and
 * delegate to bind, which searches the children in declaration order. All five must be present;
 * the first one missing stops binding with a NullPointerException naming it. The returned binding
 * keeps the root for getRoot and exposes the children as final fields.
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

public final class ItemFiveTeachBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView lllTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView viewTimeTv;

  @NonNull
  public final TextView zanTv;

  private ItemFiveTeachBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull TextView lllTv, @NonNull TextView titleTv, @NonNull TextView viewTimeTv,
      @NonNull TextView zanTv) {
    this.rootView = rootView;
    this.image = image;
    this.lllTv = lllTv;
    this.titleTv = titleTv;
    this.viewTimeTv = viewTimeTv;
    this.zanTv = zanTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiveTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiveTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that a non-null parent contributes only layout
    // parameters. The optional addView afterwards is the only place the root gets attached.
    View root = inflater.inflate(R.layout.item_five_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiveTeachBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A break from any of the five checks jumps past the return to the error code below, carrying
    // the id of the view that failed.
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

      id = R.id.viewTimeTv;
      TextView viewTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeTv == null) {
        break missingId;
      }

      id = R.id.zanTv;
      TextView zanTv = ViewBindings.findChildViewById(rootView, id);
      if (zanTv == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; otherwise ClassCastException is
      // thrown before a binding exists.
      return new ItemFiveTeachBinding((CardView) rootView, image, lllTv, titleTv, viewTimeTv,
          zanTv);
    }
    // For example, if only viewTimeTv is missing, the first three lookups pass, id is
    // R.id.viewTimeTv, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
