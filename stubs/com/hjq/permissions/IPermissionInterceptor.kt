// Stand-in for XXPermissions' IPermissionInterceptor: runs before the system prompt; the default launches it.
package com.hjq.permissions

import android.app.Activity

interface IPermissionInterceptor {
    fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        XXPermissions.requestFromSystem(activity, allPermissions, callback)
    }
}
