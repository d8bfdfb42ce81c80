/*
 * Binds the activity_active layout, whose six required children are three buttons, a toolbar and
 * two status text views. inflate builds the tree and delegates to bind, which resolves the
 * children in order and either returns a binding with all six or throws for the first one it
 * cannot find. The root is kept private and exposed through getRoot.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

public final class ActivityActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button active;

  @NonNull
  public final Button activeDeviceManager;

  @NonNull
  public final Toolbar activeToolbar;

  @NonNull
  public final TextView deviceManagerStatus;

  @NonNull
  public final Button exitLicense;

  @NonNull
  public final TextView licenseStatus;

  private ActivityActiveBinding(@NonNull LinearLayout rootView, @NonNull Button active,
      @NonNull Button activeDeviceManager, @NonNull Toolbar activeToolbar,
      @NonNull TextView deviceManagerStatus, @NonNull Button exitLicense,
      @NonNull TextView licenseStatus) {
    this.rootView = rootView;
    this.active = active;
    this.activeDeviceManager = activeDeviceManager;
    this.activeToolbar = activeToolbar;
    this.deviceManagerStatus = deviceManagerStatus;
    this.exitLicense = exitLicense;
    this.licenseStatus = licenseStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, because the root is added to parent
    // explicitly; a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from this block means some lookup returned null; the successful path leaves it only
    // through the return.
    missingId: {
      id = R.id.active;
      Button active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.active_device_manager;
      Button activeDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (activeDeviceManager == null) {
        break missingId;
      }

      id = R.id.active_toolbar;
      Toolbar activeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activeToolbar == null) {
        break missingId;
      }

      id = R.id.device_manager_status;
      TextView deviceManagerStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagerStatus == null) {
        break missingId;
      }

      id = R.id.exit_license;
      Button exitLicense = ViewBindings.findChildViewById(rootView, id);
      if (exitLicense == null) {
        break missingId;
      }

      id = R.id.license_status;
      TextView licenseStatus = ViewBindings.findChildViewById(rootView, id);
      if (licenseStatus == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root itself must be a LinearLayout or the
      // cast fails.
      return new ActivityActiveBinding((LinearLayout) rootView, active, activeDeviceManager,
          activeToolbar, deviceManagerStatus, exitLicense, licenseStatus);
    }
    // id still holds the failed lookup's id, which getResourceName converts into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
