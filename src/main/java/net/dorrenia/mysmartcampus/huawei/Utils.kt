/*
 * Asks the system device policy service whether the app's DorreniaDeviceReceiver component is
 * currently an active device administrator.
 */
package net.dorrenia.mysmartcampus.huawei

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

object Utils {
    /** 本应用的设备管理器是否已激活（华为设备管控 API 的前提） */
    fun isActiveDeviceManagerProcess(context: Context): Boolean {
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        return dpm.isAdminActive(ComponentName(context, DorreniaDeviceReceiver::class.java))
    }
}
