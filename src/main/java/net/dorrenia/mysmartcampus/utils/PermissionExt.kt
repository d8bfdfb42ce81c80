/*
 * Wraps XXPermissions requests for the camera, for the camera plus gallery images, and for
 * external storage. Each request installs an interceptor that first shows a confirm dialog naming
 * the app and explaining the need. The system request is started only from that dialog's confirm
 * action. The caller's onGranted runs only when every requested permission is granted. A permanent
 * denial leads to goSetting, which offers to open the app's permission settings page.
 */
package net.dorrenia.mysmartcampus.utils

import android.app.Activity
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import net.dorrenia.mysmartcampus.R

/**
 * Asks for the camera permission alone and calls onGranted once it is granted.
 */
fun checkCameraPermission(activity: Activity, onGranted: () -> Unit) {
    XXPermissions.with(activity)
        .permission(Permission.CAMERA)
        .interceptor(object : IPermissionInterceptor {
            // Calling the interface's default launchPermissionRequest from onConfirm is what
            // actually starts the system request; without that call no system prompt would appear.
            override fun launchPermissionRequest(
                activity: Activity, allPermissions: List<String>,
                callback: OnPermissionCallback?
            ) {
                val msg =
                    activity.getString(R.string.app_name) + "需要你同意相机权限才能正常使用"
                showConfirm(
                    context = activity,
                    title = "提示",
                    content = msg,
                    confirmBtnText = "同意",
                    cancelBtnText = "拒绝",
                    onConfirm = {
                        super.launchPermissionRequest(
                            activity,
                            allPermissions,
                            callback
                        )
                    })
            }
        })
        .request(object : OnPermissionCallback {
            // With a partial grant allGranted is false, so the caller is not notified at all.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    onGranted()
                }
            }

            // An ordinary denial ends silently; only a "do not ask again" denial sends the user
            // towards settings.
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                if (doNotAskAgain) {
                    goSetting(activity)
                }
            }
        })

}

/**
 * Both permissions are requested together, so onGranted needs the camera and READ_MEDIA_IMAGES
 * granted in the same request.
 */
fun checkCameraAndAlbumPermission(activity: Activity, onGranted: () -> Unit) {
    XXPermissions.with(activity)
        .permission(Permission.CAMERA)
        .permission(Permission.READ_MEDIA_IMAGES)
        .interceptor(object : IPermissionInterceptor {
            override fun launchPermissionRequest(
                activity: Activity, allPermissions: List<String>,
                callback: OnPermissionCallback?
            ) {
                val msg =
                    activity.getString(R.string.app_name) + "需要你同意相机、相册权限才能正常使用"
                showConfirm(
                    context = activity,
                    title = "提示",
                    content = msg,
                    confirmBtnText = "同意",
                    cancelBtnText = "拒绝",
                    onConfirm = {
                        super.launchPermissionRequest(
                            activity,
                            allPermissions,
                            callback
                        )
                    })
            }
        })
        .request(object : OnPermissionCallback {
            // onGranted fires only when both permissions come back granted.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    onGranted()
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                if (doNotAskAgain) {
                    goSetting(activity)
                }
            }
        })

}

/**
 * Opens the app's permission settings page only if the user confirms; nothing here reports back
 * afterwards, so a grant made in settings does not trigger the earlier onGranted.
 */
fun goSetting(activity: Activity) {
    showConfirm(
        context = activity,
        title = "授权提醒",
        content = "权限授予失败，您需要在“设置”中手动授予必要的权限",
        confirmBtnText = "前往授权",
        cancelBtnText = "取消",
        onConfirm = {
            XXPermissions.startPermissionActivity(activity)
        })
}

/**
 * Requests WRITE_EXTERNAL_STORAGE with the same confirm-first flow and the same grant and denial
 * handling as the camera request.
 */
fun checkExternalStoragePermission(activity: Activity, onGranted: () -> Unit) {
    XXPermissions.with(activity)
        .permission(Permission.WRITE_EXTERNAL_STORAGE)
        .interceptor(object : IPermissionInterceptor {
            override fun launchPermissionRequest(
                activity: Activity, allPermissions: List<String>,
                callback: OnPermissionCallback?
            ) {
                val msg =
                    activity.getString(R.string.app_name) + "需要你同意存储权限才能正常使用"
                showConfirm(
                    context = activity,
                    title = "提示",
                    content = msg,
                    confirmBtnText = "同意",
                    cancelBtnText = "拒绝",
                    onConfirm = {
                        super.launchPermissionRequest(
                            activity,
                            allPermissions,
                            callback
                        )
                    })
            }
        })
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    onGranted()
                }
            }

            // Here too, only a permanent denial leads to the settings dialog.
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                if (doNotAskAgain) {
                    goSetting(activity)
                }
            }
        })

}
