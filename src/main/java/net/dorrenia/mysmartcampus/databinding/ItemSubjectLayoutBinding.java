/*
 * Holds the views of item_subject_layout: a LinearLayout root, two ImageViews named colorImg and
 * greyImg, and a TextView. The inflate overloads produce the tree and pass its root to bind. bind
 * finds the three children by id, throwing on the first one absent, and then builds the binding.
 * The views stay fixed in final fields from then on.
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

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code R.layout.item_subject_layout} - */
public final class ItemSubjectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorImg;

  @NonNull
  public final ImageView greyImg;

  @NonNull
  public final TextView nameTv;

  private ItemSubjectLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView colorImg,
      @NonNull ImageView greyImg, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.colorImg = colorImg;
    this.greyImg = greyImg;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets this layout's root. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_subject_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run colorImg, greyImg, nameTv. For example, if colorImg is found and greyImg is
      // missing, the block exits with id set to greyImg and nameTv is never searched.
      id = R.id.colorImg;
      ImageView colorImg = ViewBindings.findChildViewById(rootView, id);
      if (colorImg == null) {
        break missingId;
      }

      id = R.id.greyImg;
      ImageView greyImg = ViewBindings.findChildViewById(rootView, id);
      if (greyImg == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A root of another type throws ClassCastException
      // after all lookups have succeeded.
      return new ItemSubjectLayoutBinding((LinearLayout) rootView, colorImg, greyImg, nameTv);
    }
    // Turns the id left by the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
