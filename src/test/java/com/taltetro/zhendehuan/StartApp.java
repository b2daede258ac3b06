/*
 * Opens the app the way the launcher would, waits for its first screen to fill, then prints every
 * text in the window and saves the window as a PNG for inspection by hand. Beyond its waits it
 * asserts nothing: a screen that never shows more than twelve texts is reported and the run still
 * goes on.
 */
package com.taltetro.zhendehuan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the manifest's launcher activity against the stand-in server, prints the
 * texts on screen and writes target/screens/start.png. Not part of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // Returns null when the manifest declares no launcher activity, and the next line then
        // fails with a NullPointerException.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<?> cls = Class.forName(launcher.getComponent().getClassName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        View decor = Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class), launcher).setup().get()
                .getWindow().getDecorView();
        try {
            // The wait signals giving up with an AssertionError, which is caught so that a slow
            // screen is still printed and drawn.
            idleUntil(() -> texts(decor).size() > 12);
        } catch (AssertionError e) {
            System.out.println("(the screen is still loading)");
        }
        // The main looper keeps running while the deadline is polled, so late network replies and
        // image loads are delivered during these two seconds.
        long end = System.currentTimeMillis() + 2000;
        idleUntil(() -> System.currentTimeMillis() > end); // pictures arrive a little later
        System.out.println("Server: " + server.baseUrl());
        System.out.println("On screen:");
        for (String text : texts(decor)) {
            System.out.println("  " + text);
        }
        // With the configured w360dp-h640dp-xhdpi qualifiers (density 2), the decor view is 720 by
        // 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }
}
