/*
 * Lets the main app hide this theme's launcher icon: on a matching broadcast it disables
 * MainActivity's component without killing the process.
 */
package com.talrobex.superlock.theme.all_bluefire_skull;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ThemeHideReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String pkg = intent.getPackage();
        // Acts only when the intent names an explicit package starting with the main app prefix
        // and carries the disable action; a broadcast with no package set is ignored.
        if (null != pkg && pkg.startsWith("com.talrobex.superlock") && "com.talrobex.superlock.ACTION_DISABLE_THEME_LAUNCHER".equals(action)) {
            // Any failure from the package manager is swallowed, so the receiver never crashes.
            try {
                // Hide the theme's launcher entry
                context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, MainActivity.class),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (Throwable ignored) {
            }
        }
    }
}
