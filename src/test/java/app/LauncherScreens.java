/*
 * Renders every launcher page to a PNG file inside a Robolectric test, with native graphics so
 * drawing produces real pixels. The screen qualifiers fix the size, and the launcher reports it
 * through screenWidth and screenHeight, which size both the layout pass and the bitmap. Pages are
 * drawn in list order, and each file is numbered by its list position.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.LauncherTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the Launcher under Robolectric on a 1080 x 2340 screen,
 * draws each page and writes it to target/screens/page-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class LauncherScreens {
    @Test
    public void drawPages() throws Exception {
        android.os.BatteryManager battery = (android.os.BatteryManager) org.robolectric.RuntimeEnvironment
            .getApplication().getSystemService(android.content.Context.BATTERY_SERVICE);
        // Fixes the reported battery capacity at 80 before the launcher starts, so battery views
        // draw the same level on every run.
        org.robolectric.Shadows.shadowOf(battery).setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        Launcher launcher = LauncherTest.start();
        File dir = new File("target/screens");
        dir.mkdirs();
        int w = launcher.screenWidth;
        int h = launcher.screenHeight;
        for (int i = 0; i < launcher.pages.size(); i++) {
            View page = launcher.pages.get(i);
            // Null entries are skipped but i still advances, so file numbers always match list
            // positions and may leave gaps.
            if (page == null) {
                continue;
            }
            // A page with no parent, or one never laid out, gets an exact measure and layout at
            // full screen size; otherwise draw would render a zero-sized view.
            if (page.getParent() == null || page.getWidth() == 0) {
                page.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                page.layout(0, 0, w, h);
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filling opaque black first makes transparent parts of the page come out black in the
            // PNG rather than transparent.
            canvas.drawColor(0xff000000);
            page.draw(canvas);
            File file = new File(dir, "page-" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("page " + i + ": " + page.getClass().getSimpleName() + " "
                + w + "x" + h + " -> " + file.getPath());
        }
    }
}
