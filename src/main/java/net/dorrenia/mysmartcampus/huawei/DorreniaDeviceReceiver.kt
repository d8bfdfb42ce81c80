package net.dorrenia.mysmartcampus.huawei

import android.app.admin.DeviceAdminReceiver

/**
 * 本应用的设备管理器组件：激活后，华为设备管控 API 以它为管理者（ControlActivity 的 mAdminName）。
 */
class DorreniaDeviceReceiver : DeviceAdminReceiver()
