package eu.inloop.confirme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import eu.inloop.confirme.ui.scan.ScanActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the backend stand-in, then the app through its manifest
 * (App, then ScanActivity), and writes the scan screen to target/scan-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends HostTest {

    @Test
    public void run() throws Exception {
        System.out.println("Backend stand-in at " + backend.url());
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        waitFor(() -> true);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/scan-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Scan screen written to target/scan-screen.png");
    }
}
