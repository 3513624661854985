/*
 * Runs the app's launcher activity under Robolectric, then follows up to five screens it opens in
 * a row. It prints the visible texts of the last screen and writes a rendering of it to a PNG. The
 * backend replacement is started first so the screens' requests get answers. Native graphics mode
 * lets the drawing produce real pixels.
 */
package com.lorvanix.ky3h.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvanix.ky3h.testsupport.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The host's part of the start (README): launches the manifest's LAUNCHER activity through the app's own
 * Application class, follows the screens it opens, prints the texts on screen and saves a PNG of it under
 * target/. Everything the app does, the app's own classes do. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The launcher query is limited to the app's own package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("START: no launcher activity is declared in the manifest");
            return;
        }
        Backend.state();
        System.out.println("START: backend replacement listening on " + System.getProperty("backend.address"));
        // If several LAUNCHER activities are declared, only the first one found is used.
        String name = found.get(0).activityInfo.name;
        System.out.println("START: launching " + name);
        Activity shown = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                main.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        idle();
        // Follows at most five hops. It stops at the first step that starts nothing or starts an
        // intent without an explicit component, since no activity class could be built from that.
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("START: the app opened " + next.getComponent().getClassName());
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            idle();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("START: texts on screen of " + shown.getClass().getName() + ":");
        printTexts(root);
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects a zero width or
        // height, so both are held at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The start.png system property overrides the output path.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: screen saved to " + png.getAbsolutePath());
    }

    /**
     * Runs the main looper thirty times with 100 ms sleeps, about three seconds, so background
     * HTTP work can post its results.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * Depth-first over the view tree: a view that is not VISIBLE hides its whole subtree, and
     * blank texts are skipped. Buttons and other TextView subclasses are printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
