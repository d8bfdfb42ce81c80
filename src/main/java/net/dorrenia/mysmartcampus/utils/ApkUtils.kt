/*
 * Wraps two device actions: a package-install check and opening the dialer.
 */
package net.dorrenia.mysmartcampus.utils

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

object ApkUtils {

    /** 是否安装微信 */
    fun isInstallWX(): Boolean {
        return AppUtils.isAppInstalled("com.tencent.mm")
    }

    /** 拨打电话  */
    fun call(phone: String) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // presses call.
        ActivityUtils.getTopActivity()
            .startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

}
