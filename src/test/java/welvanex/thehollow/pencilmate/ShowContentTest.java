/*
 * Tests the content screen under Robolectric against a local HTTP server that serves a one-frame
 * GIF. Each test opens Activity_show_content with image, title and desc extras, then polls the
 * main looper while the image is fetched in the background, checking the views, the toast and what
 * a download writes through the shadow content resolver.
 */
package welvanex.thehollow.pencilmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import com.huawei.hms.ads.banner.BannerView;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowContentTest {
    /** A 1x1 GIF: header, screen, a two-colour table, one image block of one red pixel. */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, 0, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler; the server answers any other, such as /missing.gif, with
        // 404.
        server.createContext("/dance.gif", exchange -> {
            exchange.sendResponseHeaders(200, GIF.length);
            exchange.getResponseBody().write(GIF);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // Delay 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private Activity_show_content open(String image) {
        Intent intent = new Intent().putExtra("image", image).putExtra("title", "Dance").putExtra("desc", "");
        return Robolectric.buildActivity(Activity_show_content.class, intent).setup().get();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, 5 s in all, idling the main looper so work posted from
        // background threads runs; the result is the last check, false on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    @Test
    public void showsTheEntryOfTheExtras() throws Exception {
        Activity_show_content activity = open(base + "/dance.gif");

        // The latest dialog must exist yet be hidden once setup returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Dance", activity.title.getText().toString());
        assertEquals("", activity.desc.getText().toString());
        assertTrue(((FrameLayout) activity.findViewById(R.id.banner_space)).getChildAt(0) instanceof BannerView);
        assertTrue(await(() -> activity.imageView.getDrawable() != null));
    }

    @Test
    public void openingWithoutExtrasDoesNotFreeze() {
        // Without extras the activity must still open, with an empty title.
        Activity_show_content activity = Robolectric.buildActivity(Activity_show_content.class).setup().get();
        assertEquals("", activity.title.getText().toString());
    }

    @Test
    public void downloadSavesTheImageToTheGallery() throws Exception {
        Activity_show_content activity = open(base + "/dance.gif");
        ContentResolver resolver = activity.getContentResolver();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The shadow resolver gives the first insert its URI with /1 appended; the stream
        // registered there captures the bytes the activity writes.
        shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);

        activity.download_content.performClick();
        assertTrue(await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Image saved to the gallery", ShadowToast.getTextOfLatestToast());
        assertEquals("Gif", shadowOf(resolver).getInsertStatements().get(0).getContentValues().get(MediaStore.Images.Media.DISPLAY_NAME));
        byte[] jpeg = saved.toByteArray();
        // 0xFF 0xD8 starts a JPEG, so the GIF is saved re-encoded as JPEG.
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xff && jpeg[1] == (byte) 0xd8);
    }

    @Test
    public void failedFetchSavesNothing() throws Exception {
        Activity_show_content activity = open(base + "/missing.gif");

        activity.download_content.performClick();
        // Always waits the full 5 s so the failed fetch can finish before checking that nothing
        // was saved.
        await(() -> false);
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }
}
