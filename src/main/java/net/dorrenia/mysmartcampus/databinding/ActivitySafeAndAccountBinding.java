/*
 * Binds the activity_safe_and_account layout's two ItemView rows and its MaterialButton to typed
 * fields under a LinearLayout root. Callers inflate through either overload or pass an inflated
 * root to bind. bind checks deleteAccountLayout, logoutBtn and phoneLayout in that order and
 * throws on the first absent id; otherwise it builds the binding through the private constructor.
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

import com.dorrenia.libcommon.view.ItemView;
import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;

public final class ActivitySafeAndAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ItemView comes from the libcommon module. The layout must put that class, or a subclass of it,
   * under each of these ids, or bind fails with ClassCastException.
   */
  @NonNull
  public final ItemView deleteAccountLayout;

  @NonNull
  public final MaterialButton logoutBtn;

  @NonNull
  public final ItemView phoneLayout;

  private ActivitySafeAndAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView deleteAccountLayout, @NonNull MaterialButton logoutBtn,
      @NonNull ItemView phoneLayout) {
    this.rootView = rootView;
    this.deleteAccountLayout = deleteAccountLayout;
    this.logoutBtn = logoutBtn;
    this.phoneLayout = phoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeAndAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeAndAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root; a true attachToParent
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_safe_and_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeAndAccountBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.deleteAccountLayout;
      ItemView deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      MaterialButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      ItemView phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after the three lookups pass, so a root of another
      // class fails here rather than earlier.
      return new ActivitySafeAndAccountBinding((LinearLayout) rootView, deleteAccountLayout,
          logoutBtn, phoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
