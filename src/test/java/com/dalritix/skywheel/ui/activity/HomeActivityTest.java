package com.dalritix.skywheel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.astro2.PreferencesSkyProvider;
import app.julian.CalendarType;
import app.model.ItemSet;
import astronomy.Display;
import bodies.CelestialBody2;
import com.dalritix.skywheel.SkyWheelApplication;
import com.dalritix.skywheel.ui.view.NorroMexView;
import norromex.SkyLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    /** 2021 June 21, 12:02 UT: the Sun stands due south of Greenwich, 62 degrees up. */
    static final long NOON = 1624276920000L;

    /** Stores a place set by hand and a fixed instant, then lets the application read them again. */
    static void storePlaceAndTime() {
        SkyWheelApplication app = SkyWheelApplication.getInstance();
        PreferencesSkyProvider settings = app.stateManager.settings;
        settings.saveProviderPlace(settings.resolvePlace("Greenwich", 51.4769, 0.0, 46));
        settings.saveTimeProvider(NOON, System.currentTimeMillis(), CalendarType.GREGORIAN, TimeZone.getTimeZone("UTC"));
        app.onCreate();
    }

    static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Draws the wheel the way the screen does, into a bitmap. */
    static Bitmap drawWheel(HomeActivity activity) {
        NorroMexView view = activity.mapFragment.norroMexView;
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 800);
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void theWheelIsDrawnForTheStoredPlaceAndTime() {
        storePlaceAndTime();
        HomeActivity activity = start();

        assertEquals(Display.Mode.MAP, activity.presenter.getMode());
        assertEquals("Greenwich", activity.headerPlace.getText().toString());
        assertTrue(activity.headerDate.getText().toString(), activity.headerDate.getText().toString().contains("Jun 21"));
        assertEquals("12:02 PM", activity.headerTime.getText().toString());
        ItemSet wheel = (ItemSet) activity.mapFragment.skyData;
        assertTrue(wheel.active);
        // East on the right: facing north, south is behind and east a quarter turn on.
        assertEquals("South", activity.mapFragment.leftText.getText().toString());
        assertEquals("East", activity.mapFragment.rightText.getText().toString());

        Bitmap bitmap = drawWheel(activity);
        SkyLayout layout = (SkyLayout) activity.mapFragment.norroMexView.mapLayoutData;
        assertEquals(wheel.entries.size(), layout.planets.size());
        // The Sun is due south, so it sits on the vertical centre line, above the middle.
        norromex.PlacedBody sun = layout.findPlanet(CelestialBody2.SUN);
        assertEquals(400.0, sun.getCenterX(), 2.0);
        assertTrue(sun.getCenterY() < 400.0f);
        assertNotNull(bitmap);
        assertEquals(activity.getColor(com.dalritix.skywheel.R.color.sun),
                bitmap.getPixel((int) sun.getCenterX(), (int) sun.getCenterY()));
    }
}
