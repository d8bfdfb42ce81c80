/*
 * Gives typed access to nine id-tagged views of the activity_khxxdjactivity layout under a
 * LinearLayout root: five EditTexts, one TextInputEditText, a TextView and two MaterialButtons.
 * inflate builds the tree and passes it to bind. bind looks each view up by id in a fixed order
 * and returns a binding only when all nine exist; otherwise it throws a NullPointerException
 * naming the first missing id. The instance keeps only final references, fixed when bind runs.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import net.dorrenia.mysmartcampus.R;

public final class ActivityKhxxdjactivityBinding implements ViewBinding {
  /**
   * The object passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEt;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final EditText idCardEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText realNameEt;

  @NonNull
  public final MaterialButton sendCodeBtn;

  @NonNull
  public final MaterialButton submintBtn;

  /**
   * Declared as TextInputEditText, a subclass of EditText. The layout element with this id must be
   * that class or a subclass of it, or the lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText userIdEt;

  /**
   * Private; bind is the only caller, and it reaches this only after every argument has passed its
   * null check.
   */
  private ActivityKhxxdjactivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressEt, @NonNull TextView areaTv, @NonNull EditText codeEt,
      @NonNull EditText idCardEt, @NonNull EditText phoneEt, @NonNull EditText realNameEt,
      @NonNull MaterialButton sendCodeBtn, @NonNull MaterialButton submintBtn,
      @NonNull TextInputEditText userIdEt) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.areaTv = areaTv;
    this.codeEt = codeEt;
    this.idCardEt = idCardEt;
    this.phoneEt = phoneEt;
    this.realNameEt = realNameEt;
    this.sendCodeBtn = sendCodeBtn;
    this.submintBtn = submintBtn;
    this.userIdEt = userIdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKhxxdjactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKhxxdjactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; a non-null parent
    // still sets its layout params.
    View root = inflater.inflate(R.layout.activity_khxxdjactivity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKhxxdjactivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Nine lookups run from addressEt to userIdEt. With codeEt and userIdEt both missing, id is
    // R.id.codeEt when the block exits, and the six views after it are not searched.
    missingId: {
      id = R.id.addressEt;
      EditText addressEt = ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.areaTv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.codeEt;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.idCardEt;
      EditText idCardEt = ViewBindings.findChildViewById(rootView, id);
      if (idCardEt == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.realNameEt;
      EditText realNameEt = ViewBindings.findChildViewById(rootView, id);
      if (realNameEt == null) {
        break missingId;
      }

      id = R.id.sendCodeBtn;
      MaterialButton sendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeBtn == null) {
        break missingId;
      }

      id = R.id.submintBtn;
      MaterialButton submintBtn = ViewBindings.findChildViewById(rootView, id);
      if (submintBtn == null) {
        break missingId;
      }

      id = R.id.userIdEt;
      // findChildViewById only searches views below rootView. Its generic return is cast on
      // assignment, so a view of another class with this id throws ClassCastException here.
      TextInputEditText userIdEt = ViewBindings.findChildViewById(rootView, id);
      if (userIdEt == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null. The root cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivityKhxxdjactivityBinding((LinearLayout) rootView, addressEt, areaTv, codeEt,
          idCardEt, phoneEt, realNameEt, sendCodeBtn, submintBtn, userIdEt);
    }
    // Names the first missing view, e.g. "net.dorrenia.mysmartcampus:id/sendCodeBtn". An id with no
    // resource name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Whichever of the nine views is missing, the thrown type is NullPointerException; only the
    // message tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
