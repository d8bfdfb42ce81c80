// Stand-in for XXPermissions' OnPermissionCallback: the granted and the denied part of a request.
package com.hjq.permissions

interface OnPermissionCallback {
    /** allGranted is true when every requested permission is granted. */
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    /** doNotAskAgain is true when the system will not prompt again for one of them. */
    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
}
