/*
 * Runs MainActivityA on the host machine and records what it shows. It builds a launcher or share
 * intent, runs the activity through setup, answers any permission request, makes the activity
 * visible and advances the main looper by 11 s. Then it measures the decor view at a fixed
 * 480×800, prints its tree and draws it to a PNG. The permission answer comes before the looper is
 * advanced, so whatever the grant posts runs within that same 11 s. print and idName only read the
 * view tree.
 */
package com.elrivia.videodownloader.activities;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the app's host. This does the host's part only: it starts MainActivityA
 * with the launcher's intent (or, with -Dlink=URL, a SEND text/plain intent carrying that link),
 * answers the storage-permission request as a user tapping Allow, lets the main looper run past
 * the 10 s splash, prints what shows and saves target/start.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // With no property the link is empty, and the launcher intent is used.
        String link = System.getProperty("link", "");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        // Neither intent names a component, so setClass gives Robolectric the activity to build.
        intent.setClass(app, MainActivityA.class);
        ActivityController<MainActivityA> controller = Robolectric.buildActivity(MainActivityA.class, intent);
        MainActivityA activity = controller.setup().get();

        // This is null when the activity asked for no permission during setup.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Asked for: " + String.join(", ", request.requestedPermissions) + " -> Allow");
            // The shadow grant makes later permission checks agree with the result passed just
            // below.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        controller.visible();
        // idleFor runs every main-looper task due within 11 s, one second past the 10 s splash,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);

        View root = activity.getWindow().getDecorView();
        // An EXACTLY spec forces the 480×800 size of the bitmap, whatever the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels because of GraphicsMode NATIVE on the class.
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        // The mkdirs call creates target if it is missing, since FileOutputStream will not create
        // parent folders.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());
    }

    /** Prints the shown views that carry an id or a text, indented by depth. */
    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A check for an id greater than 0 leaves out views without an id (View.NO_ID is -1).
        String name = view.getId() > 0 ? idName(view) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Menu titles stand in for the text, so three items print as "t0 | t1 | t2".
        if (view instanceof BottomNavigationView) {
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < ((BottomNavigationView) view).getMenu().size(); i++) {
                items.append(i == 0 ? "" : " | ").append(((BottomNavigationView) view).getMenu().getItem(i).getTitle());
            }
            text = items.toString();
        }
        boolean shown = !name.isEmpty() || !text.isEmpty();
        if (shown) System.out.println(indent + view.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name)
                + (text.isEmpty() ? "" : " \"" + text + "\""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // A container with no name and no text adds no indent, so its children print at
                // its own depth.
                print(((ViewGroup) view).getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }

    private static String idName(View view) {
        try {
            // This throws for ids with no resource entry, such as ones from View.generateViewId;
            // those views then print only if they carry text.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
