/*
 * Builds each launcher screen through Robolectric's full create, start and resume sequence and
 * writes a PNG of its whole window to target/screens, named after the screen. Native graphics mode
 * makes drawing the decor view produce real pixels. The tests assert nothing, so they fail only if
 * building, drawing or writing throws.
 */
package com.design.graph;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.design.graph.Acts.AboutActivity;
import com.design.graph.Acts.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: builds each launcher screen as the host would and saves a picture of its window in
 * target/screens. Run with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void about() throws Exception {
        save(Robolectric.buildActivity(AboutActivity.class).setup().get(), "about");
    }

    @Test
    public void settings() throws Exception {
        save(Robolectric.buildActivity(SettingsActivity.class).setup().get(), "settings");
    }

    private static void save(Activity activity, String name) throws Exception {
        // The decor view covers the whole window, action bar included, so the picture shows the
        // full screen.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
