/*
 * Boots the app the way the launcher does and checks that the purchase offer is visible. It then
 * draws the window's decor view into a PNG, using native graphics at a fixed 360×640 dp xhdpi
 * screen.
 */
package com.rallavex.videorecoveryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does (the manifest's Application, then its launcher activity)
 * and writes what the screen shows to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreenshotTest {

    @Test
    public void launcherShowsTheOffer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Confirms that Robolectric created the manifest's own Application class.
        assertTrue(app instanceof Application);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ComponentName component = launch.getComponent();
        // The activity class is resolved from the launch intent by name, so the test follows
        // whatever the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(component.getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View offer = activity.findViewById(R.id.txtPurchase);
        assertEquals(View.VISIBLE, offer.getVisibility());
        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after setup() has laid it out; native graphics mode makes
        // draw() render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; if target does not exist, the
        // stream fails to open.
        File out = new File("target", "launch.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("screenshot of " + launcher.getSimpleName() + " -> " + out.getAbsolutePath());
    }
}
