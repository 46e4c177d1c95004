/*
 * Runs real downloads against an in-process HTTP server on a loopback port. setUp fills a
 * 300,000-byte body from a seeded Random, serves it at /clip.mp4 with Range support, and starts
 * MainActivityA with storage already granted. enqueue() confirms a MediaItem through
 * DownloadConfirmDialog and switches to the progress tab, which yields the DownloadTask whose
 * items and row views the tests watch. Each test scripts the server by pushing modes onto plan and
 * can hold a transfer halfway on the gate latch. waitFor() polls while idling the main looper so
 * posted progress reaches the views. tearDown opens the gate before stopping the server so no
 * handler thread stays blocked.
 */
package app.download.twitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DownloadItem;
import app.model.MediaItem;
import app.storage.CacheRegistry;
import app.ui.FragmentNavigator;
import app.ui.ServiceFactory;
import app.ui.ServiceLocator;
import app.ui.manager.DownloadManager;

import com.elrivia.videodownloader.activities.MainActivityA;
import com.etech.downloadvideo.allvideodownloader.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

/** The downloads in progress, against a local server that honours Range. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    /**
     * With every response sending half of what remains before any pause, a download from zero
     * stops at 150,000 of 300,000 bytes while the gate is shut. The tests expect that point to
     * show as 50.
     */
    private final byte[] body = new byte[300_000];
    /**
     * Server pool threads add to this list while the test thread reads it, hence the copy-on-write
     * list.
     */
    private final List<Headers> requests = new CopyOnWriteArrayList<>();
    /** What each request gets in turn: "ok", "gate" (half, then wait for the gate), "error" (500), "drop" (half, then close). */
    private final Deque<String> plan = new ConcurrentLinkedDeque<>();
    /**
     * There is only one gate. Once it is counted down, every later gate request runs straight
     * through.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    private HttpServer server;
    private String base;
    private MainActivityA activity;
    private BottomNavigationView nav;
    private DownloadTask task;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/clip.mp4", exchange -> {
            requests.add(exchange.getRequestHeaders());
            // An empty plan means ok, so attempts after the scripted ones get the whole body.
            String mode = plan.isEmpty() ? "ok" : plan.poll();
            if (mode.equals("error")) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Takes the start offset by dropping every non-digit: bytes=150000- gives 150000, and
            // a missing header gives 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            int length = body.length - from;
            // Sends 206 for a ranged request and 200 from zero. The declared length is always the
            // rest of the body from the offset.
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, length);
            OutputStream out = exchange.getResponseBody();
            // Half of what remains is sent and flushed before the mode is checked; from offset
            // 150000 that is 75,000 bytes.
            out.write(body, from, length / 2);
            out.flush();
            // drop throws out of the handler after the first half, so the client receives fewer
            // bytes than the declared length.
            if (mode.equals("drop")) throw new java.io.IOException("connection dropped");
            try {
                // gate parks this thread for up to 10 seconds. The result of await is ignored, so
                // the second half is sent either way.
                if (mode.equals("gate")) gate.await(10, TimeUnit.SECONDS);
                out.write(body, from + length / 2, length - length / 2);
                exchange.close();
            } catch (Exception ignored) {
                // the client went away (pause or delete)
            }
        });
        server.start();
        // Port 0 let the system choose a free port, which is read back here to build the URLs.
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        FragmentNavigator.Companion.setDefaultFactory(new ServiceFactory());
        // The permission is granted before the activity is built, and 11 seconds of looper time
        // let delayed startup work run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivityA.class).setup().get();
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        nav = activity.findViewById(R.id.bottom_nav);
    }

    @After
    public void tearDown() {
        gate.countDown();
        server.stop(0);
    }

    /** Confirms a found file as the download dialog does, and opens the progress tab. */
    private DownloadItem enqueue() {
        // The file URL and the referring /page both point at the local server. The cookie set for
        // /page is what the first request must carry, along with /page as Referer.
        MediaItem media = new MediaItem("0.3", "clip.mp4", base + "/clip.mp4", base + "/page", "00:10");
        CookieManager.getInstance().setCookie(base + "/page", "sid=42");
        DownloadConfirmDialog dialog = DownloadConfirmDialog.newInstance(media);
        dialog.show(activity.getSupportFragmentManager(), "cnfrm_download");
        ShadowLooper.idleMainLooper();
        // Starts the download as the dialog's button would, then selects the progress tab and
        // idles 100 ms so its fragment is attached. Item 0 is the download just started.
        dialog.startDownload("download");
        nav.setSelectedItemId(R.id.nav_progress);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        task = (DownloadTask) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        return task.items.get(0);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus 20 ms of main-looper time, about 5 seconds of
        // wall time, then one final check of the condition.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private View row() {
        RecyclerView list = task.requireView().findViewById(R.id.progress_list);
        // Fails unless the progress list shows exactly one row.
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }

    private String text(int id) {
        return ((TextView) row().findViewById(id)).getText().toString();
    }

    private int icon(DownloadItem item) {
        // Resource id of the drawable on the row's action icon, as DownloadItem.iconOf finds it.
        return shadowOf(DownloadItem.iconOf(item).getDrawable()).getCreatedFromResId();
    }

    private File file() {
        return new File(DownloadManager.Companion.getDownloadPath(), "clip.mp4");
    }

    private File partial() {
        // The in-progress file next to the target. It holds the bytes kept across a pause and must
        // be gone once the download lands.
        return new File(file().getPath() + ".temp");
    }

    private void assertLanded() throws Exception {
        // A download has landed when its item leaves the list, the final file matches the body
        // byte for byte, and no .temp file is left behind.
        waitFor(() -> task.items.isEmpty());
        assertArrayEquals(body, Files.readAllBytes(file().toPath()));
        assertFalse(partial().exists());
    }

    @Test
    public void enqueuedDownloadShowsItsRowAndLandsAsFinished() throws Exception {
        plan.add("gate");
        DownloadItem item = enqueue();
        // With the gate shut, progress settles at 50. The row text, orange icon, progress badge
        // count of 1 and the forwarded Cookie and Referer are checked while the transfer waits.
        waitFor(() -> item.progress == 50);
        assertEquals("clip.mp4", text(R.id.progress_name));
        assertEquals("50%", text(R.id.progress_text));
        assertEquals(R.drawable.web_icon_orange, icon(item));
        assertEquals(1, nav.getBadge(R.id.nav_progress).getNumber());
        assertEquals("sid=42", requests.get(0).getFirst("Cookie"));
        assertEquals(base + "/page", requests.get(0).getFirst("Referer"));

        // Opening the gate lets the rest arrive. The progress badge clears, the finished badge
        // counts 1, and CacheRegistry lists the new file once its scan is done.
        gate.countDown();
        assertLanded();
        assertNull(nav.getBadge(R.id.nav_progress));
        assertEquals(1, nav.getBadge(R.id.nav_finished).getNumber());
        waitFor(() -> CacheRegistry.scanned);
        assertEquals("clip.mp4", CacheRegistry.items.get(0).getFileName());
    }

    @Test
    public void rowIconPausesAndResumesFromWhereItStopped() throws Exception {
        plan.add("gate");
        DownloadItem item = enqueue();
        waitFor(() -> item.progress == 50);
        // A tap on the icon pauses the download. The gate is then opened only to release the
        // server thread.
        DownloadItem.iconOf(item).performClick();
        gate.countDown();
        waitFor(() -> text(R.id.progress_text).startsWith("Paused"));
        assertEquals(R.drawable.engine_play_icon, icon(item));
        long kept = partial().length();
        // The kept file holds at least the first half but not the whole body.
        assertTrue(kept >= body.length / 2 && kept < body.length);

        // A second tap resumes: state becomes resume, the icon turns orange, and the final request
        // asks for bytes=<kept length>-, e.g. bytes=150000-.
        DownloadItem.iconOf(item).performClick();
        assertEquals("resume", item.state);
        assertEquals(R.drawable.web_icon_orange, icon(item));
        assertLanded();
        assertEquals("bytes=" + kept + "-", requests.get(requests.size() - 1).getFirst("Range"));
    }

    @Test
    public void serverErrorAndLostConnectionFailTheRowAndRestartCompletesIt() throws Exception {
        // The first attempt gets a 500 and fails the row. The restart gets half a body and then a
        // dropped connection, and fails again. The third attempt finds the plan empty and gets the
        // whole body.
        plan.addAll(Arrays.asList("error", "drop"));
        DownloadItem item = enqueue();
        waitFor(() -> "handleError".equals(item.state));
        assertEquals("Failed, tap to restart", text(R.id.progress_text));
        assertEquals(R.drawable.engine_error_icon, icon(item));

        DownloadItem.iconOf(item).performClick();
        waitFor(() -> requests.size() == 2 && "handleError".equals(item.state));
        // A restart after failure requests from byte zero with no Range header.
        assertNull(requests.get(1).getFirst("Range"));

        DownloadItem.iconOf(item).performClick();
        assertLanded();
        assertNull(requests.get(2).getFirst("Range"));
    }

    @Test
    public void deleteConfirmedStopsTheDownloadAndRemovesFilesAndRow() throws Exception {
        plan.add("gate");
        DownloadItem item = enqueue();
        waitFor(() -> item.progress == 50);
        // Delete asks for confirmation in an AlertDialog titled Deleting, and its positive button
        // goes ahead.
        row().findViewById(R.id.progress_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Deleting", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The gate opens after the delete to free the server thread. The sleep and idle give the
        // download time to stop and post its updates before the checks.
        gate.countDown();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertTrue(task.items.isEmpty());
        assertEquals(0, ((RecyclerView) task.requireView().findViewById(R.id.progress_list)).getChildCount());
        assertFalse(partial().exists());
        assertFalse(file().exists());
        assertNull(nav.getBadge(R.id.nav_progress));
    }

    @Test
    public void sourceOpensTheDownloadUrlInANewTab() throws Exception {
        plan.add("gate");
        DownloadItem item = enqueue();
        // Source opens the item's download URL as the newest drawer tab and puts a BrowserFragment
        // in the main container.
        row().findViewById(R.id.progress_source).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof BrowserFragment);
        List<app.model.PageInfo> tabs = ServiceLocator.INSTANCE.drawerAdapter().sites;
        assertEquals(item.download.url, tabs.get(tabs.size() - 1).url);
    }
}
