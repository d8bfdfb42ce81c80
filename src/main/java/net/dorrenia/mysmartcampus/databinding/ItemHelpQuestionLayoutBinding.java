/*
 * Binds the item_help_question_layout resource, whose root is itself a TextView. The same object
 * is exposed both as the root and as titleTv. bind rejects a null root and otherwise only casts,
 * with no child lookup.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dorrenia.mysmartcampus.R;

public final class ItemHelpQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleTv;

  /**
   * rootView and titleTv receive the same TextView from bind.
   */
  private ItemHelpQuestionLayoutBinding(@NonNull TextView rootView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a non-null parent affects only layout parameters. It is attached
    // only through the addView call when asked.
    View root = inflater.inflate(R.layout.item_help_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpQuestionLayoutBinding bind(@NonNull View rootView) {
    // Null fails here with the message "rootView", before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    TextView titleTv = (TextView) rootView;

    return new ItemHelpQuestionLayoutBinding((TextView) rootView, titleTv);
  }
}
