/*
 * Binds the activity_help_center_question layout, whose LinearLayout root must hold one
 * LinearLayout with id container. bind finds it after inflate builds the tree, and throws a
 * NullPointerException naming it when it is absent.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class ActivityHelpCenterQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private ActivityHelpCenterQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_center_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterQuestionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the block can name it. With one lookup it is
    // always R.id.container when the block is left early.
    int id;
    missingId: {
      id = R.id.container;
      // Only views below rootView are searched, so a root that itself carries the container id
      // does not count as a match.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityHelpCenterQuestionBinding((LinearLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing container surfaces here as a NullPointerException whose message ends with that
    // id's qualified resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
