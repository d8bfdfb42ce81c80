// Part of the Huawei MDM stand-in: the rule every management call on a device follows, that the caller's device
// admin must be active (else SecurityException), and the device's kept settings, shared by all manager objects.
package com.huawei.android.app.admin;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

final class DeviceAdmin {
    static boolean homeButtonDisabled, taskButtonDisabled, multiWindowDisabled, statusBarExpandPanelDisabled;
    static String defaultLauncherPackage, defaultLauncherClass;
    static final Set<String> persistentApps = new LinkedHashSet<>(), superTrustList = new LinkedHashSet<>();

    private DeviceAdmin() {
    }

    static void check(ComponentName admin) {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new SecurityException("no application to check the device admin", e);
        }
        DevicePolicyManager dpm = app == null ? null : app.getSystemService(DevicePolicyManager.class);
        if (admin == null || dpm == null || !dpm.isAdminActive(admin))
            throw new SecurityException("device admin is not active: " + admin);
    }
}
