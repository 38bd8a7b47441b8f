/*
 * Checks whether a package is on the device and, when it is missing, opens its store listing with
 * a referrer tag added to the link.
 */
package com.talrobex.superlock.theme.all_bluefire_skull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppInstallHelper {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details, since only whether the lookup succeeds matters; an
            // unknown package throws and so yields false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The store's https page, which a browser takes too where no store app is
    public static void openDownloadPage(Context context, String packageName, String referrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                + packageName + "&referrer=" + referrer));
        // A context that is not an activity cannot start an activity without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
