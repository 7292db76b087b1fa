package com.dalritix.skywheel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.dalritix.skywheel.ui.activity.HomeActivity;
import settings.PreferencesSkyProvider;

/**
 * The start of the app here, where Robolectric is its host: the Application starts, a place is
 * set as the Set place screen sets it (Greenwich), HomeActivity opens and its screen is written to
 * target/home-screen.png. Run it with: mvn test -Dtest=StartHomeScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHomeScreen {

    @Test
    public void start() throws IOException {
        SkyWheelApplication app = SkyWheelApplication.getInstance();
        // The place goes into the preferences of the application's own state manager, where the
        // next onCreate reads it.
        PreferencesSkyProvider settings = app.stateManager.settings;
        settings.saveProviderPlace(settings.resolvePlace("Greenwich", 51.4769, 0.0, 46));
        // onCreate runs again so the application rebuilds its state from the stored place. The
        // state built at startup had no place.
        app.onCreate();

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Posted work on the main looper runs before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The size comes from the configured qualifiers: at xhdpi, 360 dp is 720 px wide.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + png.getAbsolutePath());
    }
}
