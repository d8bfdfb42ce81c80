/*
 * Lets the user turn a kiosk-style lockdown of the device on and off through the Huawei device
 * admin managers. Turning it on does several things: it sets this app's SplashActivity as the
 * default launcher, disables the Home, recent-tasks, multi-window and status bar pull-down
 * controls, and adds this package to the persistent and protected lists. Turning it off reverses
 * each of these. Whether the lockdown is on is read back only from the Home button state, and the
 * switch and label are refreshed from that state after each action and on resume. Turning it off
 * needs the stored control password, and an inactive device admin is activated first, with the
 * lockdown applied when activation returns.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.ActivityUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.android.app.admin.DeviceApplicationManager
import com.huawei.android.app.admin.DeviceControlManager
import com.huawei.android.app.admin.DeviceHwSystemManager
import com.huawei.android.app.admin.DeviceRestrictionManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.ActivityControlBinding
import net.dorrenia.mysmartcampus.huawei.DorreniaDeviceReceiver
import net.dorrenia.mysmartcampus.huawei.SampleEula
import net.dorrenia.mysmartcampus.huawei.SharedPreferenceUtil
import net.dorrenia.mysmartcampus.huawei.Utils
import net.dorrenia.mysmartcampus.ui.splash.SplashActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil

class ControlActivity : BaseActivity<BaseViewModel, ActivityControlBinding>() {


    /**设备管理器，用来进行设备软管控*/
    private var mDeviceRestrictionManager: DeviceRestrictionManager? = null
    private var mDeviceApplicationManager: DeviceApplicationManager? = null
    private var mDeviceControlManager: DeviceControlManager? = null

    /**华为设备管控API*/
    private var mDeviceHwSystemManager: DeviceHwSystemManager? = null
    /**
     * Component of the device admin receiver; every manager call passes it to identify the admin.
     */
    private var mAdminName: ComponentName? = null
    /**
     * Holds only this app's package name, passed to both the persistent-app calls and the
     * protected-list calls.
     */
    private var packageNames: ArrayList<String>? = null
    private var sharedPreferenceUtil: SharedPreferenceUtil? = null

    override fun initView(savedInstanceState: Bundle?) {
        initHuaWeiControl()
        // A default password is stored only when none exists yet, so the unlock dialog has a value
        // to compare against.
        if (CacheUtil.getControlPwd().isNullOrEmpty())
            CacheUtil.setControlPwd("szbz1234")
        mViewBind.isControlSwitch.clickNoRepeat {
            // The switch toggles from the actual device state rather than from its own checked
            // state: when not controlled it enables control, and when controlled it asks for the
            // password.
            if (!isControl()) {
                if (Utils.isActiveDeviceManagerProcess(this)) {
                    enabledControl()
                } else {
                    /**需要先激活设备，才能对设备进行管控*/
                    val eulaActivation = SampleEula(this)
                    eulaActivation.show()
                }
            }else{
                initPasswordDialog()
            }
            // This runs right after the click, while the dialog or activation is still pending.
            // The switch therefore snaps back to the real state until a later refresh.
            updateControlButton()
        }

        mViewBind.editPwdLayout.clickNoRepeat {
            ActivityUtils.startActivity(EditControlPwdActivity::class.java)
        }

    }

    override fun onResume() {
        super.onResume()
        // Activation and the password editor are separate screens, and the state may have changed
        // while the user was away.
        updateControlButton()
    }

    /**
     * 初始化华为的设备管控API
     */
    private fun initHuaWeiControl() {
        /**设备管理器，用来进行设备软管控 */
        mDeviceRestrictionManager = DeviceRestrictionManager()
        /**设备管理器，用来进行应用列表管控 */
        mDeviceApplicationManager = DeviceApplicationManager()
        /**设备管理器，用来进行设备权限管控*/
        mDeviceControlManager = DeviceControlManager()
        /**设备管理器，用来进行受保护列表管控*/
        mDeviceHwSystemManager = DeviceHwSystemManager()
        mAdminName = ComponentName(this, DorreniaDeviceReceiver::class.java)
        packageNames = ArrayList<String>()
        packageNames!!.add("net.dorrenia.mysmartcampus")
        sharedPreferenceUtil = SharedPreferenceUtil(this)
        // This depends on mDeviceRestrictionManager and mAdminName being assigned above; without
        // them isControl reports false.
        updateControlButton()
    }

    /**
     * No exception is caught here, so a failing call stops the remaining steps. onActivityResult
     * wraps its call in try/catch, but the click path does not.
     */
    private fun enabledControl() {
        /**设置默认的桌面
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         * #2：软件管控中设置的默认桌面包名
         * #3：软件管控中设置的默认桌面Activity
         */
        mDeviceControlManager?.setDefaultLauncher(
            mAdminName,
            "net.dorrenia.mysmartcampus",
            SplashActivity::class.java.name
        )
        /**禁止Home键
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         * #2：是否禁止
         */
        mDeviceRestrictionManager?.setHomeButtonDisabled(mAdminName, true)
        /** 禁止最近任务键
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         * #2：是否禁止
         */
        mDeviceRestrictionManager?.setTaskButtonDisabled(mAdminName, true)
        /** 禁止多窗口模式
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         * #2：是否禁止
         */
        mDeviceRestrictionManager?.setMultiWindowDisabled(mAdminName, true)

        /**禁止下拉状态栏
         *  分别对应：
         *  #1：设备管理器-软件管控的包名
         *  #2：是否禁止
         */
        mDeviceRestrictionManager?.setStatusBarExpandPanelDisabled(mAdminName, true)

        /** 将应用加入至常驻应用名单
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         * #2：需要放行管控的包名集合
         */
        mDeviceApplicationManager?.addPersistentApp(mAdminName, packageNames)

        /**
         * 将应用加入至trustlist（受保护列表）中
         * @param mAdminName
         * @param packageNames   应用包名集合
         */
        mDeviceHwSystemManager?.setSuperTrustListForHwSystemManger(mAdminName, packageNames)
    }

    /**
     * Reverses each setting made by enabledControl, using clearDefaultLauncher and the remove
     * calls for the two package lists.
     */
    private fun disabledControl() {
        /**清除默认的桌面
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         */
        mDeviceControlManager?.clearDefaultLauncher(mAdminName)
        /**允许Home键
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         * #2：是否禁止
         */
        mDeviceRestrictionManager?.setHomeButtonDisabled(mAdminName, false)
        /** 允许最近任务键
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         * #2：是否禁止
         */
        mDeviceRestrictionManager?.setTaskButtonDisabled(mAdminName, false)
        /** 允许多窗口模式
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         * #2：是否禁止
         */
        mDeviceRestrictionManager?.setMultiWindowDisabled(mAdminName, false)
        /** 允许下拉状态栏
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         * #2：是否禁止
         */
        mDeviceRestrictionManager?.setStatusBarExpandPanelDisabled(mAdminName, false)
        /** 将应用移出常驻应用名单
         * 分别对应：
         * #1：设备管理器-软件管控的包名
         * #2：需要放行管控的包名集合
         */
        mDeviceApplicationManager?.removePersistentApp(mAdminName, packageNames)

        /**
         * 将应用移出trustlist（受保护列表）
         * @param mAdminName
         * @param packageNames   应用包名集合
         */
        mDeviceHwSystemManager?.removeSuperTrustListForHwSystemManger(mAdminName, packageNames)
    }

    /**
     * 应用运行设备是否被管控
     * @return true：Home键已被禁用 false：未被禁用或无法查询
     */
    private fun isControl(): Boolean {
        var isHomeButtonDisabled = false

        if (mDeviceRestrictionManager != null) {
            try {
                // Only the Home button is queried. A device whose other restrictions remain while
                // Home is enabled reads as not controlled, and an exception from the query also
                // yields false.
                isHomeButtonDisabled = mDeviceRestrictionManager!!.isHomeButtonDisabled(mAdminName)

                if (isHomeButtonDisabled) return true
            } catch (e: java.lang.Exception) {

            }
        }
        return false
    }

    private fun initPasswordDialog() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle("请输入取消管控密码")
        var editText = AppCompatEditText(this)
        builder.setView(editText)
        builder.setNegativeButton("取消", null)
        // The entered text is compared without trimming against the stored password. A wrong entry
        // simply closes the dialog with no message.
        builder.setPositiveButton("确认"){ _, _ ->
            if (CacheUtil.getControlPwd()==editText.text.toString()){
                disabledControl()
                // Refreshed here because the refresh after the click ran before the dialog was
                // answered.
                updateControlButton()
            }
        }
        builder.show()
    }

    private fun updateControlButton() {
        val control = isControl()
        mViewBind.isControlTv.text = if (control) "已开启" else "未开启"
        mViewBind.isControlSwitch.isChecked = control
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /**设备激活返回后，对设备进行管控操作*/
        try {
            // Runs for every request and result code, including a cancelled activation; any
            // failure is only printed.
            enabledControl()
        }catch(e:Exception){
            e.printStackTrace()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
