package creatives.com.customcropping;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import creatives.com.customcropping.Activity.EditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: creates the Application from the manifest, opens EditActivity on
 * the photo given as -Dphoto=PATH at phone size and writes target/screenshot.png. Not a test;
 * the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotRun {

    @Test
    public void run() throws Exception {
        // Without -Dphoto the property is null, and new File(null) throws NullPointerException.
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.fromFile(new File(System.getProperty("photo"))));
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Only tasks due within the first 100 ms of the paused clock run before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        // At xhdpi (2 px per dp) the 411 x 891 dp screen is 822 x 1782 px.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Only NATIVE graphics mode gives real pixels here.
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and opening it fails if target does not
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
