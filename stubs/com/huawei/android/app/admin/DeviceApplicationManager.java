// Stand-in for Huawei MDM's DeviceApplicationManager: the device keeps its list of persistent (always running) apps
// as told by an active device admin, and reports it back.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DeviceApplicationManager {
    public void addPersistentApp(ComponentName admin, List<String> packageNames) {
        DeviceAdmin.check(admin);
        if (packageNames != null) DeviceAdmin.persistentApps.addAll(packageNames);
    }

    public void removePersistentApp(ComponentName admin, List<String> packageNames) {
        DeviceAdmin.check(admin);
        if (packageNames != null) DeviceAdmin.persistentApps.removeAll(packageNames);
    }
}
