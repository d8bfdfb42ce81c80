/*
 * Binds the item_five_teach_group resource, an indicator view and a label text view in a
 * LinearLayout root, to typed fields. inflate creates the root and passes it to bind, which finds
 * indicatorView first and then labelTv. A missing child stops binding with a NullPointerException
 * naming its resource, so returned bindings always hold both views.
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

public final class ItemFiveTeachGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView labelTv;

  private ItemFiveTeachGroupBinding(@NonNull LinearLayout rootView, @NonNull View indicatorView,
      @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiveTeachGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiveTeachGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters during inflation, but the root joins parent
    // only through the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.item_five_teach_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiveTeachGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // indicatorView is looked up before labelTv; when both are absent, the error reports
      // indicatorView.
      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which holds only if the layout's top element is one.
      return new ItemFiveTeachGroupBinding((LinearLayout) rootView, indicatorView, labelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
