/*
 * Boots the app the way a launcher would, under Robolectric. A real MusicService is created and
 * handed to any bindService for it, and every sound reports the same length. Then the manifest's
 * launcher activity is built, the main looper is drained and the decor view is drawn into a PNG.
 */
package org.sylalin.suaraburung;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.sylalin.suaraburung.services.MusicService;

/**
 * Starts the app in its host, Robolectric: `mvn -B test -Dtest=AppStart`. It does the host's part
 * only, then saves a picture of the window to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates no bound service by itself, and its MediaPlayer needs each sound's
        // duration.
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        // MediaInfo takes the duration, then the preparation delay: each source lasts 1500 ms and
        // is prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume and makes it visible, so the
        // decor view is laid out before drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs every task still queued on the main looper, so posted work shows in the picture.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Relative to the working directory; under Maven that is the project folder, where target
        // already exists.
        File picture = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("App started: " + picture);
    }
}
