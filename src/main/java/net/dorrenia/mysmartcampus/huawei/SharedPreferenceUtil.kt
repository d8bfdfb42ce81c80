/*
 * Keeps one boolean flag in a private preferences file. Each read goes to storage, and each write
 * is applied asynchronously; the flag defaults to false until it is first set.
 */
package net.dorrenia.mysmartcampus.huawei

import android.content.Context

/**
 * 设备管控的本地记录。
 */
class SharedPreferenceUtil(context: Context) {
    private val sp = context.getSharedPreferences("huawei_mdm", Context.MODE_PRIVATE)

    /** 已同意权限声明并勾选"不再显示" */
    var isEulaAccepted: Boolean
        get() = sp.getBoolean("eula_accepted", false)
        set(value) = sp.edit().putBoolean("eula_accepted", value).apply()
}
