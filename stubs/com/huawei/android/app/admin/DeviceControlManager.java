// Stand-in for Huawei MDM's DeviceControlManager: the device keeps the default launcher an active device admin sets,
// and reports it back ("package/class", or null).
package com.huawei.android.app.admin;

import android.content.ComponentName;

public class DeviceControlManager {
    public boolean setDefaultLauncher(ComponentName admin, String packageName, String className) {
        DeviceAdmin.check(admin);
        DeviceAdmin.defaultLauncherPackage = packageName;
        DeviceAdmin.defaultLauncherClass = className;
        return true;
    }

    public boolean clearDefaultLauncher(ComponentName admin) {
        DeviceAdmin.check(admin);
        DeviceAdmin.defaultLauncherPackage = null;
        DeviceAdmin.defaultLauncherClass = null;
        return true;
    }
}
