package net.dorrenia.mysmartcampus.login;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Gates clearToken behind both permissions. If both are held it runs at once; otherwise it asks,
 * and it runs later only on a full grant.
 */
final class LoginActivityPermissionsDispatcher {
  private static final int REQUEST_CLEARTOKEN = 0;

  private static final String[] PERMISSION_CLEARTOKEN = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

  private LoginActivityPermissionsDispatcher() {
  }

  static void clearTokenWithPermissionCheck(LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CLEARTOKEN)) {
      target.clearToken();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CLEARTOKEN, REQUEST_CLEARTOKEN);
    }
  }

  static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CLEARTOKEN:
        // Any denial leaves the stored token untouched.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.clearToken();
        }
        break;
      // Results for other request codes are ignored.
      default:
        break;
    }
  }
}
