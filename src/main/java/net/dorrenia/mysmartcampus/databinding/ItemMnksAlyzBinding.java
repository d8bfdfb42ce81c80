/*
 * Binds the item_mnks_alyz layout into one object with a public final field per view. The layout
 * is a LinearLayout root holding six TextViews and two MaterialButtons. inflate creates the tree
 * from the layout resource and passes its root to bind. bind resolves the eight children by id in
 * a fixed order and constructs the object only when all of them are present. Because the fields
 * are final, they point at the same views for the binding's whole lifetime, so a holder can reuse
 * them without looking the views up again.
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

import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code R.layout.item_mnks_alyz} - */
public final class ItemMnksAlyzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton goFinishBtn;

  @NonNull
  public final TextView isFinishTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView takeTimeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final MaterialButton xuekeBtn;

  @NonNull
  public final TextView zqlTipsTv;

  @NonNull
  public final TextView zqlTv;

  /**
   * Takes the eight children in the order bind finds them. The parameters are positional, so if
   * you reorder the lookups in bind, the constructor call must be changed to match.
   */
  private ItemMnksAlyzBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton goFinishBtn,
      @NonNull TextView isFinishTv, @NonNull TextView nameTv, @NonNull TextView takeTimeTv,
      @NonNull TextView timeTv, @NonNull MaterialButton xuekeBtn, @NonNull TextView zqlTipsTv,
      @NonNull TextView zqlTv) {
    this.rootView = rootView;
    this.goFinishBtn = goFinishBtn;
    this.isFinishTv = isFinishTv;
    this.nameTv = nameTv;
    this.takeTimeTv = takeTimeTv;
    this.timeTv = timeTv;
    this.xuekeBtn = xuekeBtn;
    this.zqlTipsTv = zqlTipsTv;
    this.zqlTv = zqlTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMnksAlyzBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMnksAlyzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return the parent
    // instead of this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_mnks_alyz, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMnksAlyzBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The block exits at the first null lookup. Ids are checked from goFinishBtn to zqlTv, so when
    // several views are absent only the earliest in this order is reported.
    missingId: {
      id = R.id.goFinishBtn;
      MaterialButton goFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (goFinishBtn == null) {
        break missingId;
      }

      id = R.id.isFinishTv;
      TextView isFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (isFinishTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.takeTimeTv;
      TextView takeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeTimeTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.xuekeBtn;
      MaterialButton xuekeBtn = ViewBindings.findChildViewById(rootView, id);
      if (xuekeBtn == null) {
        break missingId;
      }

      id = R.id.zqlTipsTv;
      TextView zqlTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (zqlTipsTv == null) {
        break missingId;
      }

      id = R.id.zqlTv;
      TextView zqlTv = ViewBindings.findChildViewById(rootView, id);
      if (zqlTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout, even
      // when all eight children were found.
      return new ItemMnksAlyzBinding((LinearLayout) rootView, goFinishBtn, isFinishTv, nameTv,
          takeTimeTv, timeTv, xuekeBtn, zqlTipsTv, zqlTv);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/timeTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
