/*
 * Wraps the activity_vip_mall_next layout, whose root is a LinearLayout, as references to two
 * MaterialButtons, a price TextView and a RecyclerView. inflate builds the tree and passes the
 * root to bind. bind checks the four ids in order and constructs an instance only when all are
 * found.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

public final class ActivityVipMallNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and submitBtn are two separate buttons with separate ids; bind requires both.
   */
  @NonNull
  public final MaterialButton goBuyBtn;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton submitBtn;

  /**
   * Private, so an instance always comes from bind with all four views present.
   */
  private ActivityVipMallNextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton goBuyBtn, @NonNull TextView priceTv,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton submitBtn) {
    this.rootView = rootView;
    this.goBuyBtn = goBuyBtn;
    this.priceTv = priceTv;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, returning a detached root.
   */
  @NonNull
  public static ActivityVipMallNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipMallNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; with attachToParent true, a null parent makes the
    // addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_vip_mall_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipMallNextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is goBuyBtn, priceTv, recyclerView, submitBtn; if priceTv and submitBtn are both
      // absent, only priceTv is reported.
      id = R.id.goBuyBtn;
      MaterialButton goBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBuyBtn == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityVipMallNextBinding((LinearLayout) rootView, goBuyBtn, priceTv,
          recyclerView, submitBtn);
    }
    // The message names the entry, for example net.dorrenia.mysmartcampus:id/submitBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
