package net.dorrenia.mysmartcampus.login;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Asks for both permissions along with clearToken. If both are held it runs at once; otherwise it
 * asks, and it runs once the answer comes, a denial included.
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
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.clearToken();
        } else {
          target.clearToken();
        }
        break;
      // Results for other request codes are ignored.
      default:
        break;
    }
  }
}
