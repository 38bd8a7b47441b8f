/*
 * Robolectric tests of the theme's launch and hide behaviour. Launching MainActivity either
 * forwards to the main app's transition activity or shows a download dialog. A broadcast limited
 * to this package disables the launcher entry. Tests launch through the real launch intent and
 * drain the main looper after clicks and broadcasts so that posted work runs before asserting.
 */
package com.talrobex.superlock.theme.all_bluefire_skull;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    private MainActivity launch() {
        // Uses the package's own launch intent so MainActivity receives what a launcher would
        // send; setup drives it through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, pm.getLaunchIntentForPackage(app.getPackageName()))
                .setup().get();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void launchHandsOffToMainApp() {
        ComponentName target = new ComponentName("com.talrobex.superlock",
                "com.talrobex.superlock.ui.activity.StartAppTransitionActivity");
        // Makes the target resolvable; in the next test, where it is not registered, the dialog
        // appears instead.
        shadowOf(pm).addActivityIfNotPresent(target);
        MainActivity activity = launch();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(target, started.getComponent());
        // The extra carries this theme's name so the main app can tell which theme sent the user.
        assertEquals("all_bluefire_skull", started.getStringExtra("key_from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadDialog() {
        MainActivity activity = launch();
        assertEquals("This theme needs Lock Master. Download Lock Master?",
                shadowOf(dialog()).getMessage().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.talrobex.superlock&referrer=all_bluefire_skull",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // Installed but not resolvable: the dialog; back finishes, starting nothing
        PackageInfo info = new PackageInfo();
        info.packageName = "com.talrobex.superlock";
        // Only package info is registered, with no activities, so the package counts as installed
        // while the target still cannot be resolved.
        shadowOf(pm).installPackage(info);
        activity = launch();
        dialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void disableBroadcastHidesLauncher() {
        String disable = "com.talrobex.superlock.ACTION_DISABLE_THEME_LAUNCHER";
        ComponentName launcher = new ComponentName(app, MainActivity.class);
        app.sendBroadcast(new Intent(disable));
        // Calling the receiver directly with another action shows that it ignores actions other
        // than the disable one.
        new ThemeHideReceiver().onReceive(app, new Intent("other").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the broadcast without a package nor the other action changed the launcher's
        // state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(launcher));

        // The same action, now limited to this package, reaches the receiver and disables the
        // launcher.
        app.sendBroadcast(new Intent(disable).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(launcher));
    }
}
