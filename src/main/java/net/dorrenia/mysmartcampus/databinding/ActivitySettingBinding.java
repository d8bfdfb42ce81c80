/*
 * Binds the eight required children of the activity_setting layout to typed fields under a
 * LinearLayout root: mostly ItemView rows, plus a plain View, a LinearLayout and a TextView. Both
 * inflate overloads inflate without attaching, attach by hand if asked, and pass the root to bind.
 * bind looks the ids up in declaration order and breaks out to an error naming the first absent
 * one; otherwise it builds the binding through the private constructor. getRoot returns the
 * LinearLayout.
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

import com.dorrenia.libcommon.view.ItemView;

import net.dorrenia.mysmartcampus.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemView aboutUsLayout;

  @NonNull
  public final ItemView addressManageLayout;

  @NonNull
  public final ItemView padControlLayout;

  /**
   * Typed as plain View, so any view class under redPointView passes the lookup; only its presence
   * is required.
   */
  @NonNull
  public final View redPointView;

  @NonNull
  public final ItemView safeAndAccountLayout;

  /**
   * updateLayout is a LinearLayout, not an ItemView like its neighbours, so the layout must use
   * that class here for bind to succeed.
   */
  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final ItemView userInfoLayout;

  @NonNull
  public final TextView versionTv;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView aboutUsLayout, @NonNull ItemView addressManageLayout,
      @NonNull ItemView padControlLayout, @NonNull View redPointView,
      @NonNull ItemView safeAndAccountLayout, @NonNull LinearLayout updateLayout,
      @NonNull ItemView userInfoLayout, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.aboutUsLayout = aboutUsLayout;
    this.addressManageLayout = addressManageLayout;
    this.padControlLayout = padControlLayout;
    this.redPointView = redPointView;
    this.safeAndAccountLayout = safeAndAccountLayout;
    this.updateLayout = updateLayout;
    this.userInfoLayout = userInfoLayout;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value at the layout root; attaching by hand
    // afterwards gives the caller the same effect.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    // The eight lookups run in this fixed order, so with both aboutUsLayout and versionTv absent
    // the message names aboutUsLayout.
    missingId: {
      id = R.id.aboutUsLayout;
      ItemView aboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.addressManageLayout;
      ItemView addressManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressManageLayout == null) {
        break missingId;
      }

      id = R.id.padControlLayout;
      ItemView padControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (padControlLayout == null) {
        break missingId;
      }

      id = R.id.redPointView;
      View redPointView = ViewBindings.findChildViewById(rootView, id);
      if (redPointView == null) {
        break missingId;
      }

      id = R.id.safeAndAccountLayout;
      ItemView safeAndAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (safeAndAccountLayout == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      ItemView userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast of rootView to LinearLayout can still fail
      // here if the layout's top view is another class.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutUsLayout, addressManageLayout,
          padControlLayout, redPointView, safeAndAccountLayout, updateLayout, userInfoLayout,
          versionTv);
    }
    // getResourceName converts the failing int id into a readable name, such as one ending in
    // id/versionTv, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
