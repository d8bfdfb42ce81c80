/*
 * Gives typed access to the item_all_services_layout views: a LinearLayout root containing a
 * MaterialButton, an ImageView and three TextViews. Inflating with a parent but with
 * attachToParent false gives the root layout parameters for that parent without adding it. Both
 * inflate forms end in bind, which finds the five children by id and throws a NullPointerException
 * naming the first one missing.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

public final class ItemAllServicesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameGroupTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private; bind is the only caller and supplies a non-null view for each field after checking
   * it.
   */
  private ItemAllServicesLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btn,
      @NonNull ImageView image, @NonNull TextView nameGroupTv, @NonNull TextView nameTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.image = image;
    this.nameGroupTv = nameGroupTv;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllServicesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllServicesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the method always returns a binding over the
    // item's own root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_all_services_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllServicesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn, image, nameGroupTv, nameTv, timeTv. The first null result breaks out with
    // id naming that view.
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nameGroupTv;
      TextView nameGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (nameGroupTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemAllServicesLayoutBinding((LinearLayout) rootView, btn, image, nameGroupTv,
          nameTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
