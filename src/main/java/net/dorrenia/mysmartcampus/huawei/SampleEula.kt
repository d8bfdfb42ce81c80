/*
 * show skips straight to activation once an acceptance has been saved. Otherwise it shows a dialog
 * with the permissions text, a link to the licence text and a "don't show again" box. Accepting
 * saves the box state and sends the system add-device-admin request for DorreniaDeviceReceiver.
 * Exit only closes the dialog.
 */
package net.dorrenia.mysmartcampus.huawei

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import net.dorrenia.mysmartcampus.R

/**
 * 设备管控的权限声明：同意后请求激活本应用的设备管理器，激活结果回到 activity 的 onActivityResult。
 * 勾选"不再显示"并同意后，以后直接请求激活。
 */
class SampleEula(private val activity: Activity) {
    /**
     * Stores the acceptance flag, which is true only if the box was ticked when the user accepted.
     */
    private val sp = SharedPreferenceUtil(activity)

    fun show() {
        if (sp.isEulaAccepted) return activateAdmin()
        val view = activity.layoutInflater.inflate(R.layout.eula_layout, null)
        view.findViewById<TextView>(R.id.content_permissions).text = PERMISSIONS
        view.findViewById<TextView>(R.id.read_statement).setOnClickListener { showLicense() }
        val notShow = view.findViewById<CheckBox>(R.id.not_show_check)
        // The dialog cannot be cancelled, so only accept or exit close it. Accepting with the box
        // unticked stores false, so the dialog appears again on the next show.
        AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(false)
            .setPositiveButton(R.string.accept_btn) { _, _ ->
                sp.isEulaAccepted = notShow.isChecked
                activateAdmin()
            }
            .setNegativeButton(R.string.exit_btn, null)
            .show()
    }

    private fun showLicense() {
        val view = activity.layoutInflater.inflate(R.layout.license_layout, null)
        view.findViewById<TextView>(R.id.license_content).text = LICENSE
        // The dialog is built before the close button's listener is attached, because the listener
        // needs its reference.
        val dialog = AlertDialog.Builder(activity).setView(view).show()
        view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener { dialog.dismiss() }
    }

    private fun activateAdmin() {
        // EXTRA_ADD_EXPLANATION shows the same permissions text on the system activation screen.
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
            .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(activity, DorreniaDeviceReceiver::class.java))
            .putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, PERMISSIONS)
        try {
            // ActivityNotFoundException means no activity handles the request, so a toast reports
            // it and no result comes back.
            activity.startActivityForResult(intent, REQUEST_ACTIVE)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(R.string.not_support)
        }
    }

    companion object {
        /**
         * Public so the calling activity can match this request code in its result handling.
         */
        const val REQUEST_ACTIVE = 1

        private const val PERMISSIONS = "开启管控需要激活本应用的设备管理器。激活后，本应用将：\n" +
            "1. 设为默认桌面；\n2. 禁用 Home 键、最近任务键和多窗口；\n3. 禁止下拉状态栏；\n" +
            "4. 加入常驻应用和受保护应用名单。\n关闭管控需要输入管控密码。"

        private const val LICENSE = "本应用仅在您开启管控时使用设备管理权限，用于上述学习管控功能，不收集与管控无关的信息。" +
            "您可随时在管控页输入管控密码关闭管控，也可在系统设置中取消激活设备管理器。"
    }
}
