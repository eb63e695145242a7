/*
 * Starts from the package's launch intent and builds each activity in turn with Robolectric. After
 * each one it drains the main looper and takes the next intent that activity started. It stops
 * after five hops, or when no further activity was started. It then walks the last activity's view
 * tree for visible texts and draws its decor view into a bitmap.
 */
package com.brirovio.mybook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: opens the launcher activity that the manifest names, follows the
 * activities it starts, prints the one it reaches with its visible texts and saves the screen as
 * target/start.png. It asserts nothing and is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // The hop count caps the walk at five activities, so two screens that keep starting each
        // other cannot loop forever; an intent with no component also ends the walk.
        for (int hop = 0; intent != null && intent.getComponent() != null && hop < 5; hop++) {
            Class<? extends Activity> next =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume, and visible() attaches the window so the
            // decor view gets a real size for drawing.
            activity = Robolectric.buildActivity(next, intent).setup().visible().get();
            // Runs the tasks the activity posted, so any activity it starts from a posted task is
            // recorded before it is read below.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each hop sees only what the
            // latest activity started.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Reached: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // createBitmap rejects a zero width or height, so an unmeasured view still yields a 1x1
        // bitmap instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // With NATIVE graphics mode this renders real pixels, not a blank image.
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, and the target folder must
        // already exist for the stream to open.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    /**
     * Depth-first; isShown is false when this view or any ancestor is hidden, so a whole hidden
     * subtree is skipped at its root.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
