/*
 * Both activities run on Robolectric's paused main looper, so no delayed work runs until the test
 * advances its clock: 1500 ms for the splash's hand-off, then one second for the next screen to
 * settle. The started intent is read from the splash's shadow, and its class name is loaded
 * reflectively, so the test follows whichever screen the splash picks. The text dump and the image
 * both walk the same decor view. A dialog, if one is showing, is printed after the screen and
 * painted over it on the same canvas.
 */
package com.selnenia.wifitong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnenia.wifitong.view.activity.SplashActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric the way a launcher does (README): SplashActivity, its 1.5 s, then the
 * activity it opens. Prints the texts on screen and writes the window to target/screen.png.
 * Not part of the test suite (the name doesn't match surefire's patterns); run it with
 * mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // The MAIN action, the LAUNCHER category and an explicit component give the splash the
        // same intent a home-screen tap would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.selnenia.wifitong", SplashActivity.class.getName());
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Returns and removes the first intent the splash started. If the splash started nothing,
        // next is null and the next line throws NullPointerException.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("splash finishing: " + splash.get().isFinishing() + ", opens " + next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Builds the next screen with the splash's own intent, so any extras it set arrive as in a
        // real start.
        Activity main = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = main.getWindow().getDecorView();
        System.out.println("screen " + type.getSimpleName() + ":");
        print(decor, 1);
        // The bitmap takes the decor's laid-out size. createBitmap throws IllegalArgumentException
        // if either side is 0.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog over it:");
            print(dialog.getWindow().getDecorView(), 1);
            // Drawing the dialog's decor on the same canvas puts it on top of the screen in the
            // image.
            dialog.getWindow().getDecorView().draw(canvas);
        }
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (OutputStream os = new FileOutputStream("target/screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("window drawn to target/screen.png");
    }

    /**
     * Skips any view that is not shown, together with its whole subtree. It prints non-empty
     * TextView text (buttons included, since they are TextViews) indented two spaces per level.
     */
    private static void print(View v, int depth) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
