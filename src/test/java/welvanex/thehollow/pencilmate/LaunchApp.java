/*
 * Runs the app end to end under Robolectric. The manifest's launcher activity is built and any
 * permission it asked for is granted. The main looper is then pumped until an activity of this app
 * is started, and that activity is built from the captured intent so its rows can be printed.
 */
package welvanex.thehollow.pencilmate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start here: `mvn test -Dtest=LaunchApp`. Plays the host's part as Android would:
 * starts the launcher activity, grants storage when it is asked for, waits out the splash, follows
 * its intent into the main screen and prints the rows that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Taken from the manifest's launcher entry; the class is loaded by name so the test
        // needn't name the splash.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            String[] asked = request.requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every
            // asked permission is reported as granted.
            splash.onRequestPermissionsResult(request.requestCode, asked, new int[asked.length]);
            System.out.println("Granted: " + String.join(", ", asked));
        }
        // The first intent started may be the system's permission request: the one to follow
        // names an activity of this app.
        Intent next = null;
        // At most 100 rounds of 100 ms, about 10 s: the real sleep lets the splash's delay pass,
        // and idle() runs whatever has been posted to the main looper by then.
        for (int i = 0; i < 100 && (next == null || next.getComponent() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        ListView list = main.findViewById(R.id.listRow);
        ListAdapter adapter = list.getAdapter();
        System.out.println(main.getClass().getSimpleName() + " shows " + adapter.getCount() + " rows:");
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a new row for each index.
            TextView title = adapter.getView(i, null, list).findViewById(R.id.title);
            System.out.println((i + 1) + ". " + title.getText());
        }
    }
}
