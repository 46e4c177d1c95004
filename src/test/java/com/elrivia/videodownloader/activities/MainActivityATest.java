/*
 * Most tests build the main activity through start, which answers the storage permission request
 * made at launch and idles the main looper. The tests then drive the screen through views, new
 * intents and lifecycle calls. The main looper is paused, so time moves only in idle, and the
 * splash timer, drawer changes and posted work run at known points. Before each test, reset clears
 * static state in FragmentNavigator, ImageLoader and the billing client as well as FileProvider's
 * cached roots. Tests that launch more than once call reset again between launches. Started
 * screens are read back from the activity shadow's queue of started intents.
 */
package com.elrivia.videodownloader.activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.recyclerview.widget.RecyclerView;
import app.download.twitter.*;
import app.ui.*;
import app.ui.manager.DownloadManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.etech.downloadvideo.allvideodownloader.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** The main screen's jobs, each started where the user starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityATest {
    /**
     * Kept from the last start so tests can send new intents and lifecycle changes to the same
     * activity.
     */
    private ActivityController<MainActivityA> controller;

    @Before
    public void reset() {
        // FileProvider keeps the first test's external folder in a static cache: each test has its own.
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once instead of letting cached roots from another
            // test stay in place.
            throw new AssertionError(e);
        }
        // Tab ids such as 1-tab and 2-tab depend on the counter starting at zero, and a fresh
        // factory keeps tabs from the previous test out of this one.
        FragmentNavigator.Companion.setDefaultFactory(new ServiceFactory());
        FragmentNavigator.Companion.setTabCounter(0);
        // Puts the splash back to showing with an empty action queue, so queued actions can be
        // shown to wait for the splash.
        ImageLoader.Companion.setSplashShowing(true);
        ImageLoader.Companion.getPendingActions().clear();
        // Offered product details are static; clearing them means each test starts with none on
        // offer.
        BillingClient.offeredSkuDetails.clear();
    }

    /**
     * Builds the activity through create, start and resume with the given intent, then answers its
     * permission request as allowed or denied. The component is set here, so tests can pass bare
     * intents that carry only extras or an action.
     */
    private MainActivityA start(Intent intent, boolean allow) {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivityA.class);
        controller = Robolectric.buildActivity(MainActivityA.class, intent).setup();
        MainActivityA activity = controller.get();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) { // asked once per test, as on a device
            assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            // The grant is recorded before the callback runs, so a permission check made from it
            // sees the permission as held.
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            // Drops intents started during launch, so later next calls see only what the test
            // itself starts.
            shadowOf(activity).clearNextStartedActivities();
        }
        // Zero seconds runs tasks that are already due without moving the clock, so the ten-second
        // splash is still up when start returns.
        idle(0);
        return activity;
    }

    private MainActivityA start() {
        return start(new Intent(Intent.ACTION_MAIN), true);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /**
     * The fragment now in the main container, whichever screen navigation or an intent put there.
     */
    private static Fragment shown(MainActivityA activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    private static String tab(MainActivityA activity) {
        // Casts to BrowserFragment, so callers use it only while a tab is showing.
        return ((BrowserFragment) shown(activity)).pageInfo().id;
    }

    /**
     * The drawer adapter's site list; the tests count one entry per open tab.
     */
    private static java.util.List<app.model.PageInfo> sites() {
        return ServiceLocator.INSTANCE.getDrawerAdapter().sites;
    }

    private static BottomNavigationView nav(MainActivityA activity) {
        return activity.findViewById(R.id.bottom_nav);
    }

    /**
     * The action is queued before launch. It must stay unrun while the splash shows and run once
     * ten seconds have passed.
     */
    @Test
    public void launchShowsMainLayoutAfterAllowAndEndsSplashAt10s() {
        boolean[] ran = {false};
        ImageLoader.Companion.whenReady(() -> { ran[0] = true; return Unit.INSTANCE; });
        MainActivityA activity = start();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        View splash = activity.binding.mainSplashId.viewSplash;
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(shown(activity) instanceof BrowserFragment);
        assertFalse(ran[0]);
        idle(10);
        assertEquals(View.GONE, splash.getVisibility());
        assertTrue(ran[0]);
    }

    /**
     * A denial shows an explanatory toast but still builds the drawer and a browser tab; the
     * closing back press must not throw.
     */
    @Test
    public void deniedPermissionIsExplainedAndTheAppStillBrowses() {
        MainActivityA activity = start(new Intent(Intent.ACTION_MAIN), false);
        assertEquals("Storage permission is needed to save downloads", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertTrue(shown(activity) instanceof BrowserFragment);
        activity.onBackPressed();
    }

    /**
     * The curent_index extra picks the first screen: 1 opens DownloadTask and 2 opens
     * FinishedFragment.
     */
    @Test
    public void startIntentsOpenScreensAndLinks() {
        assertTrue(shown(start(new Intent().putExtra("curent_index", 1), true)) instanceof DownloadTask);
        reset();
        assertTrue(shown(start(new Intent().putExtra("curent_index", 2), true)) instanceof FinishedFragment);
        reset();
        // A url extra opens a second tab after the first, so there are two entries and the current
        // id is 2-tab.
        start(new Intent().putExtra("url", "https://example.com/a"), true);
        assertEquals(2, sites().size());
        assertEquals("https://example.com/a", sites().get(1).url);
        assertEquals("2-tab", FragmentNavigator.currentFrag.pageInfo().id);
        reset();
        // A shared text link instead loads into the single existing tab, and that tab is the one
        // shown.
        MainActivityA shared = start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://example.com/v"), true);
        assertEquals(1, sites().size());
        assertSame(FragmentNavigator.currentFrag, shown(shared));
        assertEquals("https://example.com/v", shadowOf(FragmentNavigator.currentFrag.binding.web).getLastLoadedUrl());
    }

    /**
     * The running activity is sent intents through newIntent while the finished screen shows. A
     * share opens a new tab, switches navigation back to tabs and loads the link there; a
     * following url extra adds a third tab at index 2.
     */
    @Test
    public void shareAndNotificationUrlReachTheRunningScreen() {
        MainActivityA activity = start();
        nav(activity).setSelectedItemId(R.id.nav_finished);
        idle(0);
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://example.com/v"));
        idle(0);
        assertEquals(2, sites().size());
        assertSame(FragmentNavigator.currentFrag, shown(activity));
        assertEquals(R.id.nav_tabs, nav(activity).getSelectedItemId());
        assertEquals("https://example.com/v", shadowOf(FragmentNavigator.currentFrag.binding.web).getLastLoadedUrl());
        controller.newIntent(new Intent().putExtra("url", "https://example.com/a"));
        idle(0);
        assertEquals(3, sites().size());
        assertEquals("https://example.com/a", sites().get(2).url);
        assertSame(FragmentNavigator.currentFrag, shown(activity));
    }

    /**
     * A count set while another screen shows appears as a badge and is removed when that screen is
     * selected. Returning to tabs shows the same fragment instance, not a new one.
     */
    @Test
    public void bottomNavigationSwitchesScreensAndBadges() {
        MainActivityA activity = start();
        Fragment tab = shown(activity);
        nav(activity).setSelectedItemId(R.id.nav_progress);
        idle(0);
        assertTrue(shown(activity) instanceof DownloadTask);
        FragmentNavigator.Companion.setFinishedBadge(4);
        assertEquals(4, nav(activity).getBadge(R.id.nav_finished).getNumber());
        nav(activity).setSelectedItemId(R.id.nav_finished);
        idle(0);
        assertTrue(shown(activity) instanceof FinishedFragment);
        assertNull(nav(activity).getBadge(R.id.nav_finished));
        nav(activity).setSelectedItemId(R.id.nav_tabs);
        idle(0);
        assertSame(tab, shown(activity));
        FragmentNavigator.Companion.setProgressBadge(3);
        assertEquals(3, nav(activity).getBadge(R.id.nav_progress).getNumber());
    }

    @Test
    public void drawerAddsSwitchesAndClosesTabs() {
        MainActivityA activity = start();
        // Makes the activity visible, so drawer rows are laid out and their holders can be found.
        controller.visible();
        // The add button opens a second tab and makes it current.
        click(activity, R.id.add);
        idle(1);
        assertEquals(2, sites().size());
        assertEquals("2-tab", tab(activity));
        RecyclerView rows = activity.findViewById(R.id.rec_drawer);
        // Row 0 switches back to the first tab; deleting row 1 then closes the second tab and
        // leaves 1-tab current.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1);
        assertEquals("1-tab", tab(activity));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.site_delete).performClick();
        idle(1);
        assertEquals(1, sites().size());
        assertEquals("1-tab", tab(activity));
        activity.openDrawer();
        idle(1);
        click(activity, R.id.main_close);
        idle(1);
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void helpMenuOpensItsItemsAndScreens() {
        MainActivityA activity = start();
        View settingHelp = activity.findViewById(R.id.settingHelp);
        click(activity, R.id.helpTutorials);
        idle(1);
        assertEquals(View.VISIBLE, settingHelp.getVisibility());
        assertEquals(-activity.getResources().getDimension(R.dimen.standard_190), settingHelp.getTranslationY(), 0.1);
        click(activity, R.id.fabBGLayout);
        idle(1);
        assertEquals(View.GONE, settingHelp.getVisibility());
        // Each fab starts its own screen, which is checked by the class in the started intent.
        assertEquals(TwitterDownloadHelperActivityA.class.getName(), click(activity, R.id.twitterHelpFab).getComponent().getClassName());
        assertEquals(DownloadHelperActivityA.class.getName(), click(activity, R.id.downloadHelpFab).getComponent().getClassName());
        // Feedback starts a chooser whose wrapped intent streams a log file through the app's
        // FileProvider authority.
        Uri log = click(activity, R.id.feedBackFab).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.etech.downloadvideo.allvideodownloader.provider", log.getAuthority());
        // The settings intent is used to build the settings screen, whose home page preference
        // reads Default.
        SettingsActivityA screen = Robolectric.buildActivity(SettingsActivityA.class, click(activity, R.id.settingHelpFab)).setup().get();
        SettingsFragment fragment = (SettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertEquals("Default", ((EditTextPreference) fragment.findPreference("pref_home_page")).getText());
    }

    private static Intent next(MainActivityA activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a view; returns the screen that tap started, if any. */
    private static Intent click(MainActivityA activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /**
     * Content at half the screen height is treated as the keyboard being open, so the bottom bar
     * and help button hide. At full height the bar returns and the home helper's bottom margin is
     * 60 dp in pixels, e.g. 60 at density 1.0 or 120 at 2.0.
     */
    @Test
    public void keyboardHidesAndRestoresBottomBar() {
        MainActivityA activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        content.layout(0, 0, 300, height / 2);
        // Laying out by hand fires no listener here, so the global layout event is dispatched
        // directly.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, activity.findViewById(R.id.bottomNavBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.helpTutorials).getVisibility());
        content.layout(0, 0, 300, height);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavBar).getVisibility());
        View home = activity.findViewById(R.id.contentHomeHelper);
        assertEquals(Math.round(60 * activity.getResources().getDisplayMetrics().density),
                ((CoordinatorLayout.LayoutParams) home.getLayoutParams()).bottomMargin);
    }

    /**
     * Each back press undoes one layer in turn: the help menu, the drawer, a non-tab screen (back
     * to the first navigation item), the tab switcher, and only then the exit dialog.
     */
    @Test
    public void backClosesMenuDrawerScreensThenAsksToExit() {
        MainActivityA activity = start();
        click(activity, R.id.helpTutorials);
        activity.onBackPressed();
        assertFalse(activity.isFabMenuOpen());
        activity.openDrawer();
        idle(1);
        activity.onBackPressed();
        idle(1);
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        nav(activity).setSelectedItemId(R.id.nav_progress);
        idle(0);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof BrowserFragment);
        assertTrue(nav(activity).getMenu().getItem(0).isChecked());
        View switcher = FragmentNavigator.currentFrag.binding.tabFragmentsHb;
        switcher.setVisibility(View.VISIBLE);
        activity.onBackPressed();
        assertEquals(View.GONE, switcher.getVisibility());
        activity.onBackPressed();
        idle(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("exit_fragment_myapp") instanceof ExitDialogFragment);
    }

    /**
     * Files in the primary folder before launch end up in the secondary folder. same.mp4 is placed
     * in both folders, and both copies keep their contents afterwards.
     */
    @Test
    public void oldDownloadsMoveToNewFolderAtStart() throws Exception {
        File old = new File(DownloadManager.Companion.getPrimaryFilePath(), "clip.mp4");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), "video".getBytes());
        new File(DownloadManager.Companion.getSecondaryFilePath()).mkdirs();
        File clash = new File(old.getParentFile(), "same.mp4");
        File standing = new File(DownloadManager.Companion.getSecondaryFilePath(), "same.mp4");
        Files.write(clash.toPath(), "old".getBytes());
        Files.write(standing.toPath(), "new".getBytes());
        MainActivityA activity = start();
        idle(10);
        File moved = new File(DownloadManager.Companion.getSecondaryFilePath(), "clip.mp4");
        // Waits up to five seconds for an empty task on the ImageLoader worker, then idles so that
        // results posted back to the main thread are applied before the checks.
        ImageLoader.Companion.getWorker().submit(() -> { }).get(5, TimeUnit.SECONDS);
        idle(0);
        assertEquals("video", new String(Files.readAllBytes(moved.toPath())));
        assertFalse(old.exists());
        assertEquals("old", new String(Files.readAllBytes(clash.toPath())));
        assertEquals("new", new String(Files.readAllBytes(standing.toPath())));
        assertEquals("100/100", activity.getNavigator().progressText.getText().toString());
    }

    /**
     * Opening the subscription starts nothing while no product details exist.
     */
    @Test
    public void subscriptionOpensOnlyWithProductDetails() throws Exception {
        MainActivityA activity = start();
        idle(3);
        activity.openSubscription();
        assertNull(next(activity));
        BillingClient.offeredSkuDetails.add(new SkuDetails("{\"productId\":\"com.downloadvideo.allvideodownloader.monthly\","
                + "\"type\":\"subs\",\"price\":\"$2\",\"freeTrialPeriod\":\"P3D\",\"description\":\"Monthly\"}"));
        // Pause and resume reload the details, and each one is flattened to
        // id|price|trial|description.
        controller.pause().resume();
        idle(3);
        assertEquals(Arrays.asList("com.downloadvideo.allvideodownloader.monthly|$2|P3D|Monthly"), activity.getSubscriptionSkus());
        // With two entries set by hand, price_1 takes the first entry's price, $20, and text_2
        // takes the second entry's trial, P3D.
        activity.setSubscriptionSkus(Arrays.asList("y|$20|P7D|Yearly", "m|$2|P3D|Monthly"));
        activity.openSubscription();
        Intent offer = next(activity);
        assertEquals(SubscriptionActivityA.class.getName(), offer.getComponent().getClassName());
        assertEquals("$20", offer.getStringExtra("price_1"));
        assertEquals("P3D", offer.getStringExtra("text_2"));
    }

    /**
     * The default handler writes the throwable to crash.log in the crash folder and then passes it
     * to the handler held by PreviousHandler. Once the folder is replaced with a plain file, the
     * log cannot be written, but the throwable is still passed on.
     */
    @Test
    public void crashIsLoggedAndHandedOn() throws Exception {
        Throwable[] handed = {null};
        // The handed-on target is replaced with one that records what it receives.
        PreviousHandler.INSTANCE.setHandler((thread, e) -> handed[0] = e);
        IllegalStateException crash = new IllegalStateException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        String log = new String(Files.readAllBytes(new File(FileUtils.INSTANCE.getAllVideoCrashDir(), "crash.log").toPath()));
        assertTrue(log.contains("IllegalStateException: boom"));
        assertSame(crash, handed[0]);
        File dir = new File(FileUtils.INSTANCE.getAllVideoCrashDir());
        assertTrue(new File(dir, "crash.log").delete() && dir.delete() && dir.createNewFile()); // no folder can be made
        IllegalStateException unlogged = new IllegalStateException("again");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), unlogged);
        assertSame(unlogged, handed[0]);
    }
}
