/*
 * Gates the activity's onClickPPT behind the write-external-storage permission. If the permission
 * is already held, onClickPPT runs at once. Otherwise a request is made with code 3, and the
 * result callback runs onClickPPT only when the grant results verify.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WhiteboardActivityPermissionsDispatcher {
  private static final int REQUEST_ONCLICKPPT = 3;

  private static final String[] PERMISSION_ONCLICKPPT = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private WhiteboardActivityPermissionsDispatcher() {
  }

  static void onClickPPTWithPermissionCheck(WhiteboardActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCLICKPPT)) {
      target.onClickPPT();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONCLICKPPT, REQUEST_ONCLICKPPT);
    }
  }

  static void onRequestPermissionsResult(WhiteboardActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCLICKPPT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onClickPPT();
      }
      break;
      // Results for any other request code do nothing here.
      default:
      break;
    }
  }
}
