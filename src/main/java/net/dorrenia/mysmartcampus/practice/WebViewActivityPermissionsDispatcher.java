/*
 * Runs WebViewActivity.jumpWeb only once camera, storage-write and audio-record permissions are
 * all held; otherwise it asks the system and retries in the result callback, where a refusal does
 * nothing.
 */
package net.dorrenia.mysmartcampus.practice;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WebViewActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's permission callback back to this request; any other code
   * falls through the switch untouched.
   */
  private static final int REQUEST_JUMPWEB = 2;

  private static final String[] PERMISSION_JUMPWEB = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private WebViewActivityPermissionsDispatcher() {
  }

  static void jumpWebWithPermissionCheck(WebViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_JUMPWEB)) {
      target.jumpWeb();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_JUMPWEB, REQUEST_JUMPWEB);
    }
  }

  static void onRequestPermissionsResult(WebViewActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_JUMPWEB:
      // Passes only if every entry in grantResults is a grant.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.jumpWeb();
      }
      break;
      default:
      break;
    }
  }
}
