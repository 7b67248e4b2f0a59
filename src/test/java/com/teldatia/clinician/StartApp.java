package com.teldatia.clinician;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.teldatia.clinician.screens.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric is the app's host here. Launches the manifest's
 * Application and the launcher activity as Android would, follows each activity it starts, prints
 * the screen it reaches and saves a screenshot of it to target/screenshot.png. Not a test: surefire
 * runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in backend: " + StandInBackend.start(RuntimeEnvironment.getApplication()));
        Activity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        Intent next;
        // Follows each started activity in turn and stops at the first one that starts none.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> screen =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed on so that the screen gets its extras.
            activity = Robolectric.buildActivity(screen, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen reached: " + activity.getClass().getName());

        // After setup() the decor view has been laid out. createBitmap throws if either size is
        // zero.
        View root = activity.getWindow().getDecorView();
        // Drawing yields real pixels only under the NATIVE graphics mode set on the class.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/screenshot.png");
        // Creates the target directory when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
