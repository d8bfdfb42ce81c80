/*
 * Opens the avatar album only after CAMERA and WRITE_EXTERNAL_STORAGE are both held. If both are
 * already granted, showPop runs at once. Otherwise the fragment asks for them with request code 1,
 * and onRequestPermissionsResult calls showPop only when every permission was granted.
 */
package net.dorrenia.mysmartcampus.my;

import permissions.dispatcher.PermissionUtils;

final class UserInfoFragmentPermissionsDispatcher {
  private static final int REQUEST_SHOWPOP = 1;

  private static final String[] PERMISSION_SHOWPOP = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private UserInfoFragmentPermissionsDispatcher() {
  }

  static void showPopWithPermissionCheck(UserInfoFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SHOWPOP)) {
      target.showPop();
    } else {
      target.requestPermissions(PERMISSION_SHOWPOP, REQUEST_SHOWPOP);
    }
  }

  static void onRequestPermissionsResult(UserInfoFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPOP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPop();
      }
      break;
      default:
      break;
    }
  }
}
