/*
 * Tests the finished-files screen against real files in the download folder. clearCache() empties
 * FileProvider's static root cache and CacheRegistry's static scan state, then makes sure the
 * folder exists. make() creates empty files, and show() hosts a fresh FinishedFragment in a plain
 * AppCompatActivity. settle() waits for a marker task on AppExecutors, drains the main looper and
 * lays the list out at 480 by 800, so rows exist for row(), titles() and menu() to read and click.
 * Tests then check started intents, the clipboard, toasts and the files left on disk.
 */
package app.download.twitter;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.videodownloader.activities.ImageActivityA;
import com.elrivia.videodownloader.activities.MainActivityA;
import com.elrivia.videodownloader.activities.PlayerActivityA;
import com.etech.downloadvideo.allvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.model.PageInfo;
import app.storage.CacheRegistry;
import app.ui.AppExecutors;
import app.ui.ServiceLocator;
import app.ui.manager.DownloadManager;
import kotlin.Unit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The finished screen, hosted as the app hosts it, over files in Robolectric's external storage. */
@RunWith(RobolectricTestRunner.class)
public class FinishedFragmentTest {
    /**
     * Set by clearCache and show(), or directly by the website test, and read by the helpers.
     */
    private File dir;
    private FragmentActivity activity;
    private FinishedFragment fragment;
    private RecyclerView list;

    @Before
    public void clearCache() {
        // FileProvider keeps the first test's external folder in a static cache: each test has its own.
        try {
            // sCache is a private static map. If the field cannot be reached, setup fails with an
            // AssertionError and the test does not run against stale roots.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The registry's list, flags and listener are static, so each test starts with nothing
        // scanned and no listener attached.
        CacheRegistry.items = new ArrayList<>();
        CacheRegistry.scanned = false;
        CacheRegistry.isScanning = false;
        CacheRegistry.listener = null;
        dir = new File(DownloadManager.Companion.getDownloadPath());
        // mkdirs returns false when the folder already exists, so isDirectory accepts a folder
        // that is already there.
        assertTrue(dir.mkdirs() || dir.isDirectory());
    }

    @Test
    public void listsFinishedFilesAndAddsOneThatCompletes() throws Exception {
        // The name ending in .TEMP in capitals is left out of the list, while the other files
        // show.
        make("a.mp4", "b.jpg", "c.mp4.TEMP");
        show();
        // Row order is not what is tested here, so titles are sorted before comparing.
        assertEquals(Arrays.asList("a.mp4", "b.jpg"), sorted(titles()));

        File done = make("d.mp4").get(0);
        // Reporting a finished download adds its row to the list already shown, without another
        // show().
        CacheRegistry.downloadFinished(activity, done.getPath(), "http://127.0.0.1/page");
        settle();
        assertEquals(Arrays.asList("a.mp4", "b.jpg", "d.mp4"), sorted(titles()));
    }

    @Test
    public void videoRowPlaysAtItsIndexAndImageRowOpensViewer() throws Exception {
        // get(2) is pic.png, the third name passed.
        File image = make("one.mp4", "two.mp4", "pic.png").get(2);
        show();
        int video = titles().indexOf("two.mp4");
        // The player intent must carry the tapped row's position as its window extra.
        row(video).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivityA.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getIntExtra("window", -1));

        // Image rows open ImageActivityA with the file's absolute path.
        row(titles().indexOf("pic.png")).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivityA.class.getName(), view.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), view.getStringExtra("current_path"));
    }

    @Test
    public void locationShowsThePathAndCopiesIt() throws Exception {
        File file = make("clip.mp4").get(0);
        show();
        // Location shows the absolute path as the dialog message. Its positive button copies that
        // path to the clipboard and shows the Link Copied toast.
        menu(0, R.id.download_location);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(file.getAbsolutePath(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(file.getAbsolutePath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        make("clip.mp4");
        show();
        menu(0, R.id.download_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.etech.downloadvideo.allvideodownloader.provider", uri.getAuthority());
    }

    @Test
    public void renameKeepsTheExtensionAndRenamesFileAndRow() throws Exception {
        File file = make("clip.mp4").get(0);
        show();
        // Rename offers the name without its extension, clip for clip.mp4, and adds .mp4 back to
        // what is typed: holiday becomes holiday.mp4 on disk and in the row.
        menu(0, R.id.download_rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        assertEquals("clip", input.getText().toString());
        input.setText("holiday");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(file.exists());
        assertTrue(new File(dir, "holiday.mp4").isFile());
        assertEquals(Arrays.asList("holiday.mp4"), titles());
    }

    @Test
    public void deleteRemovesFileAndRow() throws Exception {
        make("a.mp4", "b.mp4");
        show();
        // Whichever file fills the first row is the one deleted.
        String gone = titles().get(0);
        menu(0, R.id.download_delete);
        settle();
        assertFalse(new File(dir, gone).exists());
        assertEquals(1, titles().size());
        assertFalse(titles().contains(gone));
    }

    @Test
    public void websiteOpensTheSourcePageInANewTab() throws Exception {
        // The extra curent_index 2 makes MainActivityA show a FinishedFragment in main_fragment,
        // which the cast below relies on. The website action needs the app's tabs, so this test
        // cannot use the plain host from show().
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), MainActivityA.class).putExtra("curent_index", 2);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivityA main = Robolectric.buildActivity(MainActivityA.class, intent).setup().get();
        File file = make("clip.mp4").get(0);
        // The file is reported with its source page, which the website item later opens.
        CacheRegistry.downloadFinished(main, file.getPath(), "http://127.0.0.1/page");
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);
        activity = main;
        fragment = (FinishedFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        list = fragment.getView().findViewById(R.id.finished_list);
        settle();
        // Website opens the recorded page as the newest drawer tab and switches the main container
        // to a BrowserFragment.
        menu(0, R.id.download_website);
        settle();
        List<PageInfo> tabs = ServiceLocator.drawerAdapter.sites;
        assertEquals("http://127.0.0.1/page", tabs.get(tabs.size() - 1).url);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof BrowserFragment);
    }

    @Test
    public void selectAllThenDeleteRemovesEverySelectedFile() throws Exception {
        make("a.mp4", "b.mp4", "c.jpg");
        show();
        // A long click enters selection mode and shows the selection bar. A plain click then
        // selects a row and starts no viewer.
        row(0).performLongClick();
        settle();
        View bar = fragment.getView().findViewById(R.id.selection_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        row(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Select all checks all three boxes, and delete in the bar then removes every file and
        // row.
        bar.findViewById(R.id.selection_all).performClick();
        settle();
        for (int i = 0; i < 3; i++) assertTrue(((CheckBox) row(i).findViewById(R.id.finished_check)).isChecked());
        bar.findViewById(R.id.selection_delete).performClick();
        settle();
        assertEquals(0, titles().size());
        assertEquals(0, dir.list().length);
    }

    @Test
    public void closingTheSelectionBarResetsTheList() throws Exception {
        make("a.mp4", "b.mp4");
        show();
        View bar = fragment.getView().findViewById(R.id.selection_bar);
        row(0).performLongClick();
        settle();
        row(1).performClick();
        settle();
        assertTrue(((CheckBox) row(1).findViewById(R.id.finished_check)).isChecked());
        // Closing the bar returns the adapter to normal_mode and hides and unchecks every box,
        // including the one checked before.
        bar.findViewById(R.id.selection_close).performClick();
        settle();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("normal_mode", fragment.getAdapter().mode);
        for (int i = 0; i < 2; i++) {
            CheckBox check = row(i).findViewById(R.id.finished_check);
            assertEquals(View.GONE, check.getVisibility());
            assertFalse(check.isChecked());
        }
    }

    private List<File> make(String... names) throws Exception {
        List<File> files = new ArrayList<>();
        for (String name : names) {
            File file = new File(dir, name);
            // createNewFile returns false for a name that already exists, which fails the test.
            assertTrue(file.createNewFile());
            files.add(file);
        }
        return files;
    }

    private void show() throws Exception {
        // A bare AppCompatActivity hosts the fragment in android.R.id.content. commitNow creates
        // its view at once, so the list can be looked up before settle.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new FinishedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.finished_list);
        settle();
    }

    /** Waits for the scan thread, then runs what it posted and lays the rows out. */
    private void settle() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        // The marker task only signals that the executor reached it, and the wait for it is capped
        // at 10 seconds.
        AppExecutors.instance.run(() -> {
            latch.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing draws the list in the test, so measure and layout are forced at 480 by 800 to
        // create the row views that titles() and row() read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Reads only child rows that are laid out, in child order.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.finished_title)).getText().toString());
        }
        return titles;
    }

    private static List<String> sorted(List<String> titles) {
        // A null comparator sorts in natural order, in place, and the same list is returned.
        titles.sort(null);
        return titles;
    }

    private View row(int position) {
        // Fails with a NullPointerException if no holder is laid out at that position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void menu(int position, int item) {
        // Opens the row's overflow PopupMenu and calls its click listener directly with the chosen
        // item, as a tap on that item would.
        row(position).findViewById(R.id.finished_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /**
     * Depth-first search for the first view of the given type, the starting view included; returns
     * null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
