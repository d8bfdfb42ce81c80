/*
 * Binds the activemode_layout layout to typed fields: inflate builds the view tree and hands it to
 * bind, which looks up each required child by id and either returns a binding holding all of them
 * or throws naming the first one absent. Fields are set once in the private constructor, which
 * only bind calls after every lookup succeeded, so a binding always holds every view it declares.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class ActivemodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar activeModeToolbar;

  @NonNull
  public final Button btnDelayActiveAdmin;

  @NonNull
  public final Button btnForceActiveAdmin;

  @NonNull
  public final Button btnUserActiveAdmin;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final LinearLayout linear;

  private ActivemodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activeModeToolbar, @NonNull Button btnDelayActiveAdmin,
      @NonNull Button btnForceActiveAdmin, @NonNull Button btnUserActiveAdmin,
      @NonNull EditText editInput, @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.activeModeToolbar = activeModeToolbar;
    this.btnDelayActiveAdmin = btnDelayActiveAdmin;
    this.btnForceActiveAdmin = btnForceActiveAdmin;
    this.btnUserActiveAdmin = btnUserActiveAdmin;
    this.editInput = editInput;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivemodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivemodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; attaching is done by hand below, and parent must be non-null when attachToParent
    // is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activemode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivemodeLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return so control falls
    // through to the error path with id still set to the missing view's id.
    missingId: {
      id = R.id.active_mode_toolbar;
      Toolbar activeModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activeModeToolbar == null) {
        break missingId;
      }

      id = R.id.btn_delay_active_admin;
      Button btnDelayActiveAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnDelayActiveAdmin == null) {
        break missingId;
      }

      id = R.id.btn_force_active_admin;
      Button btnForceActiveAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnForceActiveAdmin == null) {
        break missingId;
      }

      id = R.id.btn_user_active_admin;
      Button btnUserActiveAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnUserActiveAdmin == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, otherwise this cast throws ClassCastException.
      return new ActivemodeLayoutBinding((LinearLayout) rootView, activeModeToolbar,
          btnDelayActiveAdmin, btnForceActiveAdmin, btnUserActiveAdmin, editInput, linear);
    }
    // Reached only after a break; the message reports just the first missing view, since lookups
    // stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
