// Stand-in for Huawei MDM's DeviceRestrictionManager: the device keeps the key and panel restrictions it is told
// (for an active device admin) and reports them back; nothing is enforced on this machine.
package com.huawei.android.app.admin;

import android.content.ComponentName;

public class DeviceRestrictionManager {
    public boolean setHomeButtonDisabled(ComponentName admin, boolean disabled) {
        DeviceAdmin.check(admin);
        DeviceAdmin.homeButtonDisabled = disabled;
        return true;
    }

    public boolean isHomeButtonDisabled(ComponentName admin) {
        DeviceAdmin.check(admin);
        return DeviceAdmin.homeButtonDisabled;
    }

    public boolean setTaskButtonDisabled(ComponentName admin, boolean disabled) {
        DeviceAdmin.check(admin);
        DeviceAdmin.taskButtonDisabled = disabled;
        return true;
    }

    public boolean setMultiWindowDisabled(ComponentName admin, boolean disabled) {
        DeviceAdmin.check(admin);
        DeviceAdmin.multiWindowDisabled = disabled;
        return true;
    }

    public boolean setStatusBarExpandPanelDisabled(ComponentName admin, boolean disabled) {
        DeviceAdmin.check(admin);
        DeviceAdmin.statusBarExpandPanelDisabled = disabled;
        return true;
    }
}
