// Stand-in for XXPermissions (com.hjq.permissions): checks with ContextCompat and asks the system through the activity's result registry.
package com.hjq.permissions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val activity: Activity) {
    private val permissions = mutableListOf<String>()
    private var interceptor: IPermissionInterceptor = object : IPermissionInterceptor {}

    fun permission(permission: String) = apply { if (permission !in permissions) permissions += permission }

    fun interceptor(interceptor: IPermissionInterceptor) = apply { this.interceptor = interceptor }

    /** Granted at once when all are held; otherwise the interceptor decides whether the system is asked. */
    fun request(callback: OnPermissionCallback?) {
        if (permissions.all { isGranted(activity, it) }) callback?.onGranted(permissions.toMutableList(), true)
        else interceptor.launchPermissionRequest(activity, permissions.toList(), callback)
    }

    companion object {
        private val nextKey = AtomicInteger()

        fun with(activity: Activity) = XXPermissions(activity)

        /** Opens this app's page in the system settings, where permissions are granted by hand. */
        fun startPermissionActivity(activity: Activity, permissions: List<String> = emptyList()) {
            // The permissions argument is ignored in this stub, which always opens the app details
            // page; XXPermissions picks a settings page suited to them.
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }

        private fun isGranted(activity: Activity, permission: String) =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

        /** The system prompt; its answer is split into onGranted and onDenied. */
        internal fun requestFromSystem(activity: Activity, permissions: List<String>, callback: OnPermissionCallback?) {
            // This stub casts to ComponentActivity, so any other Activity throws
            // ClassCastException; XXPermissions asks through a fragment of its own and takes any
            // Activity.
            val registry = (activity as ComponentActivity).activityResultRegistry
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = registry.register(
                "XXPermissions#" + nextKey.incrementAndGet(), ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                val granted = permissions.filter { result[it] == true || isGranted(activity, it) }.toMutableList()
                val denied = permissions.filterNot { it in granted }.toMutableList()
                if (granted.isNotEmpty()) callback?.onGranted(granted, denied.isEmpty())
                if (denied.isNotEmpty()) {
                    callback?.onDenied(denied, denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
                }
            }
            launcher.launch(permissions.toTypedArray())
        }
    }
}
