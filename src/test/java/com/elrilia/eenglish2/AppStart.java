/*
 * Drives the app from its launcher entry to the main menu under Robolectric and writes a PNG of
 * each screen it reaches. The launcher activity is resolved from the manifest through the package
 * manager instead of being named, so it follows whichever activity carries MAIN and LAUNCHER.
 * After the splash is built and saved, the run waits in real time, drains the main looper and
 * builds whatever activity the splash started, reusing that intent. save has to follow setup,
 * because it draws the decor view and needs it laid out.
 */
package com.elrilia.eenglish2;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test (surefire runs it only when named): launches the app as
 * Android does, by its MAIN/LAUNCHER intent, and saves each screen it shows under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        save(splash, "1-splash");
        // A real-time wait followed by idling the looper, the same way AppTest reaches the
        // splash's start; a shorter wait leaves the next started intent null and the following
        // step fails.
        Thread.sleep(5500);
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        save(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get(), "2-main-menu");
    }

    static void save(Activity activity, String name) throws Exception {
        shadowOf(getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // Needs a laid-out decor view, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; when it already exists, mkdirs just returns false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " screen saved: " + file.getAbsolutePath());
    }
}
