// Stand-in for Huawei MDM's DeviceHwSystemManager: the device keeps the trust list of the system manager (apps it
// never stops) as told by an active device admin, and reports it back.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DeviceHwSystemManager {
    public boolean setSuperTrustListForHwSystemManger(ComponentName admin, List<String> packageNames) {
        DeviceAdmin.check(admin);
        if (packageNames != null) DeviceAdmin.superTrustList.addAll(packageNames);
        return true;
    }

    public boolean removeSuperTrustListForHwSystemManger(ComponentName admin, List<String> packageNames) {
        DeviceAdmin.check(admin);
        if (packageNames != null) DeviceAdmin.superTrustList.removeAll(packageNames);
        return true;
    }
}
