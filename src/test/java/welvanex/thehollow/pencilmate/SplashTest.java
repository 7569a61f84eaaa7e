/*
 * Tests the splash screen's storage permission flow, its delayed start of MainActivity and its
 * offline snackbar. Robolectric only records permission requests, so tests answer them by calling
 * onRequestPermissionsResult with code 1000, and rationale flags on the shadow package manager
 * steer the branch taken on resume. startedMain sleeps in real time because the splash's delay
 * runs on the wall clock.
 */
package welvanex.thehollow.pencilmate;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Order as the splash requests them: write, then read.
     */
    private final String[] storage = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    /** Waits up to 5 s for the splash's delayed start of MainActivity. */
    private Intent startedMain() throws InterruptedException {
        // 50 rounds of 100 ms; intents without a component are consumed and skipped, and null is
        // returned if none comes.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void launchWithStorageOpensMainThreeSecondsLater() throws Exception {
        // Write alone counts as granted, so the splash asks for nothing.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        long start = System.currentTimeMillis();
        splash activity = Robolectric.buildActivity(splash.class).setup().get();

        assertNull(shadowOf(activity).getLastRequestedPermission());
        Intent next = startedMain();
        // At least 3000 ms of real time must pass before MainActivity starts.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readAloneStartsTheDelayedOpenToo() throws Exception {
        // Read alone suffices as well.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(splash.class).setup();
        assertEquals(MainActivity.class.getName(), startedMain().getComponent().getClassName());
    }

    @Test
    public void grantingStorageStartsTheDelayedOpen() throws Exception {
        splash activity = Robolectric.buildActivity(splash.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertArrayEquals(storage, request.requestedPermissions);

        // Grants are set on the shadow application as well as in the result array, so any later
        // check by the splash also sees them.
        shadowOf(app).grantPermissions(storage);
        activity.onRequestPermissionsResult(1000, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), startedMain().getComponent().getClassName());
    }

    @Test
    public void denialAsksAgainUntilNeverAskThenOffersSettings() {
        ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
        splash activity = controller.get();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(1000, storage, denied);
        // With both denied, each is recorded as true under its own name in GENERIC_PREFERENCES.
        assertTrue(app.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).getBoolean(WRITE_EXTERNAL_STORAGE, false));
        assertTrue(app.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).getBoolean(READ_EXTERNAL_STORAGE, false));

        // A plain denial: Android still shows the rationale, so the app asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // pause().resume() runs onResume again, where the splash checks the permissions once more.
        controller.pause().resume();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A different request object means the splash asked again.
        assertNotSame(first, again);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // "Don't ask again": no rationale any more, so the settings dialog shows instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, false);
        controller.pause().resume();
        // Same object: no new request was made.
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // The positive button opens this app's details page in the system settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The splash stays open so it can check again on return.
        assertFalse(activity.isFinishing());

        // Resuming still without rationale shows the dialog again; its negative button closes the
        // splash.
        controller.pause().resume();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineSnackbarCloseFinishesTheTask() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: the splash treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The snackbar lives in the window's view tree, so the search starts at the decor view.
        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root, "need connection"));
        // Texts are matched exactly, case included.
        findText(root, "CLOSE").performClick();
        assertTrue(activity.isFinishing());
    }

    private static View findText(View view, String text) {
        // Depth-first search for the first TextView whose text equals the string; contentEquals
        // also matches styled text; null if none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
