/*
 * Acts as the theme's launcher entry: on creation it checks whether the main lock app package is
 * installed. If it is and the explicit intent to that app's transition activity resolves, it
 * starts that activity tagged with this theme's key and closes. Otherwise it shows a download
 * dialog, and both the download button and any dismissal finish the activity, so it does not
 * linger after the dialog closes.
 */
package com.talrobex.superlock.theme.all_bluefire_skull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MainActivity extends Activity {
    private void showDownloadDialog() {
        // The same app name fills both placeholders of the format string, and the download button
        // opens the download page for the main package, passing this theme's key.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(String
                .format(this.getString(R.string.download_main_app_desc), "Lock Master", "Lock Master"))
                .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        AppInstallHelper.openDownloadPage(MainActivity.this, "com.talrobex.superlock", "all_bluefire_skull");
                        finish();
                    }
                }).create();
        if (dialog != null) {
            // Finishing on dismiss also covers back presses and outside taps, not just the button.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isMainAppInstalled = AppInstallHelper.isAppInstalled(this, "com.talrobex.superlock");
        if (isMainAppInstalled) {
            // Hand over to the main app if it can handle the theme launch
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.talrobex.superlock",
                    "com.talrobex.superlock.ui.activity.StartAppTransitionActivity"));
            intent.putExtra("key_from","all_bluefire_skull");
            intent.setPackage("com.talrobex.superlock.theme.all_bluefire_skull");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If nothing resolves, control falls through to the download dialog even though the
            // main app was reported installed.
            if (null != getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                startActivity(intent);
                // Finishing removes this blank launcher screen from the back stack once the main
                // app has taken over.
                finish();
                return;
            }
        }

        showDownloadDialog();
    }
}
