/*
 * Binds the item_grade_group_layout resource, a single text view inside a FrameLayout root, to a
 * typed field. inflate builds the root and passes it to bind. With only one child to find, bind
 * checks it directly and throws a NullPointerException naming the resource when it is absent.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class ItemGradeGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView gradeGroupNameTv;

  private ItemGradeGroupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView gradeGroupNameTv) {
    this.rootView = rootView;
    this.gradeGroupNameTv = gradeGroupNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its layout parameters to the root, but the root is attached only by
    // the addView call below, and only when requested.
    View root = inflater.inflate(R.layout.item_grade_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeGroupLayoutBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if replaces the labeled block, and id is already the
    // value the message needs.
    int id = R.id.gradeGroupNameTv;
    TextView gradeGroupNameTv = ViewBindings.findChildViewById(rootView, id);
    if (gradeGroupNameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout for this cast to succeed.
    return new ItemGradeGroupLayoutBinding((FrameLayout) rootView, gradeGroupNameTv);
  }
}
