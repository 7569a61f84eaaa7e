/*
 * Checks the main screen under Robolectric: each test builds MainActivity afresh, takes its list
 * adapter, then drives rows, the row popup, the drawer, the navigation menu, e-mail and sound
 * playback. Results are read from the shadow application's queue of started intents, where each
 * getNextStartedActivity call removes the intent it returns.
 */
package welvanex.thehollow.pencilmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.hsalf.smilerating.SmileRating;
import com.huawei.hms.ads.banner.BannerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The store page of this package; share, rate and more-apps must all point at exactly this
     * string.
     */
    private final String store = "https://play.google.com/store/apps/details?id=welvanex.thehollow.pencilmate";
    private MainActivity activity;
    private ListAdapter adapter;

    @Before
    public void openMain() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        adapter = activity.listView.getAdapter();
    }

    /** Taps the row and picks the popup's item. */
    private Intent pick(View row, int item) {
        row.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric shows no popup window to tap, so the item's listener is invoked directly
        // with the item found by id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listShowsEveryBookWithBannerAndDrawerToggle() {
        assertEquals(activity.mList.size(), adapter.getCount());
        // Every entry gets a row, and the list must hold more than 100.
        assertTrue(adapter.getCount() > 100);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, activity.listView);
            // The row title comes from getText(), not getTitle().
            assertEquals(activity.mList.get(i).getText(), ((TextView) row.findViewById(R.id.title)).getText().toString());
            // A drawable must be present as soon as getView returns, with no looper idling.
            assertNotNull(((ImageView) row.findViewById(R.id.mainimage)).getDrawable());
        }
        assertTrue(((FrameLayout) activity.findViewById(R.id.banner_space)).getChildAt(0) instanceof BannerView);

        assertNotNull(activity.getSupportActionBar());
        // android.R.id.home is the id the action bar's home button sends; true means the activity
        // consumed it.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // Robolectric draws no frames: step the drawer's slide as drawing would.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.drawerLayout.computeScroll();
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void playOpensTheTappedEntry() {
        View row = adapter.getView(2, null, activity.listView);
        // Row 7 is built after row 2, so the popup must act on the entry of the row tapped, not
        // the last row built.
        adapter.getView(7, null, activity.listView);
        Intent intent = pick(row, R.id.play);

        assertEquals(Activity_show_content.class.getName(), intent.getComponent().getClassName());
        book tapped = activity.mList.get(2);
        // Extras cross the getter names: image is getImageId, title is getText and desc is
        // getTitle.
        assertEquals(tapped.getImageId(), intent.getStringExtra("image"));
        assertEquals(tapped.getText(), intent.getStringExtra("title"));
        assertEquals(tapped.getTitle(), intent.getStringExtra("desc"));
    }

    @Test
    public void shareSendsTheAppAndItsStoreLink() {
        // The first started intent is the chooser; the send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = pick(adapter.getView(0, null, activity.listView), R.id.share);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.title_menu_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(app.getString(R.string.app_name)));
        assertTrue(text.contains(store));
    }

    @Test
    public void drawerHeaderFlipsOnePagePerImage() {
        // One flipper page per config.images entry, flipping every 2000 ms and starting on its
        // own.
        assertEquals(config.images.size(), activity.viewFlipper.getChildCount());
        assertEquals(2000, activity.viewFlipper.getFlipInterval());
        assertTrue(activity.viewFlipper.isAutoStart());
    }

    @Test
    public void rateShowsTheSmileysAndAFaceOpensTheStore() {
        NavigationView navigation = activity.navigationView;
        // performIdentifierAction with flags 0 runs the item's handler as a tap would.
        navigation.getMenu().performIdentifierAction(R.id.rate, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        SmileRating rating = dialog.findViewById(R.id.smile_rating);
        // SmileRating here adds its faces as children in order, so index BAD (1) is the Bad face;
        // even this low rating must lead to the store.
        rating.getChildAt(SmileRating.BAD).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(store, market.getDataString());
    }

    @Test
    public void moreAppsOpensTheStoreAtOnce() {
        activity.navigationView.getMenu().performIdentifierAction(R.id.more_apps, 0);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(store, market.getDataString());
    }

    @Test
    public void composeEmailStartsOnlyWhenAnAppResolvesIt() {
        String[] to = {"someone@example.org"};
        activity.composeEmail(to, "Hello");
        // Robolectric resolves no activity for ACTION_SENDTO by default, so nothing may start.
        assertNull(shadowOf(app).getNextStartedActivity());

        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        // Registers a handler for an intent with the same action and data, so resolution now finds
        // one.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        activity.composeEmail(to, "Hello");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:", intent.getDataString());
        assertEquals(to[0], intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void playStopsTheSoundPlayingFirst() {
        int sound = R.drawable.icone;
        // MediaInfo(60000, 0) gives a 60 s sound with no preparation delay, registered for the
        // resource URI built from the id, which is all the shadow player needs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        main_adapter list = (main_adapter) adapter;

        list.play(sound);
        // mediaPlayer is static, so every adapter shares this one field.
        MediaPlayer first = main_adapter.mediaPlayer;
        assertEquals(sound, shadowOf(first).getSourceResId());
        assertTrue(first.isPlaying());
        list.play(sound);
        // A second play releases the first player, leaving it in END, and starts a new one.
        assertFalse(first.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(main_adapter.mediaPlayer.isPlaying());

        // A plain row click must also stop the sound.
        adapter.getView(0, null, activity.listView).performClick();
        assertFalse(main_adapter.mediaPlayer.isPlaying());
    }
}
