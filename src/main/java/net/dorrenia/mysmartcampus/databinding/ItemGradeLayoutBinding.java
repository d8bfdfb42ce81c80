/*
 * Binds the item_grade_layout resource, a FrameLayout root holding one MaterialButton, to a typed
 * field. inflate creates the root and delegates to bind. bind finds the button by id, or throws a
 * NullPointerException naming that id.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

public final class ItemGradeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The child is typed as a MaterialButton, so callers get button behaviour from this field, not
   * just text.
   */
  @NonNull
  public final MaterialButton gradeNameTv;

  private ItemGradeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton gradeNameTv) {
    this.rootView = rootView;
    this.gradeNameTv = gradeNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that parent, when non-null, contributes only layout
    // parameters. It is added to parent by addView only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_grade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeLayoutBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; on failure, id already holds the resource to name in
    // the message.
    int id = R.id.gradeNameTv;
    MaterialButton gradeNameTv = ViewBindings.findChildViewById(rootView, id);
    if (gradeNameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a FrameLayout root.
    return new ItemGradeLayoutBinding((FrameLayout) rootView, gradeNameTv);
  }
}
