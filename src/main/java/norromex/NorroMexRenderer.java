/*
 * Lays out and paints a circular sky chart onto an Android Canvas. The constructor reads colours
 * and size ratios from resources once. drawPlanets calls drawSkyBackground to fill the disc in two
 * clipped halves. It then calls layout to turn each SkyObject's angles into pixel positions and
 * sizes. Finally it walks the sorted SkyLayout backwards, gets a phased or plain glyph for each
 * body from the GlyphFactory, draws it in two passes, and returns the layout for id lookups.
 */
package norromex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.core.content.res.ResourcesCompat;

import com.dalritix.skywheel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import app.context.AngleConverter;
import measure.Angle;
import app.model.ItemSet;
import astronomy.SkyData;
import astronomy.SkyObject;
import bodies.CelestialBody;
import bodies.SolarSystemBody;
import distance.DistanceUnit;

public final class NorroMexRenderer {
    public final GlyphFactory glyphs;
    public final AngleConverter skyModel;
    public final int daySkyColor, nightSkyColor;
    public final float widthRatioMax;
    public final float innerPaddingRatio;
    public final int planetElevation;
    public final boolean maximiseTouchArea;
    /**
     * Divisor of the chart width for each body, keyed by the same ids as planetWidthResIds and
     * read-only after construction.
     */
    public final Map<String, Float> planetWidthRatios;

    /**
     * Resource ids of the integer width ratios, keyed by the body id that layout matches against
     * item ids; layout rejects any body missing here.
     */
    public final static Map<String, Integer> planetWidthResIds = Collections.unmodifiableMap(
            new HashMap<String, Integer>() {{
                put("SUN", R.integer.width_ratio_sun);
                put("MOON", R.integer.width_ratio_moon);
                put("MERCURY", R.integer.width_ratio_mercury);
                put("VENUS", R.integer.width_ratio_venus);
                put("MARS", R.integer.width_ratio_mars);
                put("JUPITER", R.integer.width_ratio_jupiter);
                put("SATURN", R.integer.width_ratio_saturn);
                put("URANUS", R.integer.width_ratio_uranus);
                put("NEPTUNE", R.integer.width_ratio_neptune);
                put("PLUTO", R.integer.width_ratio_pluto);
            }}
    );

    public NorroMexRenderer(Context context, AngleConverter skyModel) {
        Resources resources = context.getResources();

        this.skyModel = skyModel;
        glyphs = new GlyphFactory(
                context,
                new GlyphSettings(context),
                skyModel
        );

        daySkyColor = ResourcesCompat.getColor(
                resources, R.color.day_sky, context.getTheme()
        );
        nightSkyColor = ResourcesCompat.getColor(
                resources, R.color.night_sky, context.getTheme()
        );

        // These integer resources hold tenths, so dividing by 10f turns a stored 25 into a ratio
        // of 2.5.
        widthRatioMax = resources.getInteger(R.integer.width_ratio_max)/10f;
        innerPaddingRatio = resources.getInteger(R.integer.norromex_inner_padding_ratio) / 10f;
        planetElevation = resources.getInteger(R.integer.norromex_planet_elevation);
        maximiseTouchArea = resources.getBoolean(R.bool.maximise_map_touch_area);

        Map<String, Float> planetWidthRatios = new HashMap<>();
        for (String planetName : planetWidthResIds.keySet()) {
            Integer planetWidthResId = planetWidthResIds.get(planetName);
            if (planetWidthResId != null) {
                planetWidthRatios.put(planetName, resources.getInteger(planetWidthResId) / 10f);
            }
        }
        this.planetWidthRatios = Collections.unmodifiableMap(planetWidthRatios);
    }

    public SkyLayout layout(
            float x, float y, float width,
            Angle lst,
            List<SkyObject> skyObjects
    ) {
        final ArrayList<PlacedBody> planets = new ArrayList<>();
        for (final SkyObject skyObject : skyObjects) {
            final Angle altitude = skyObject.getTopocentric();
            final Angle rightAscension = skyObject.getEquatorial();

            final float centreX = width/2;
            final float centreY = width/2;
            // Radius of the usable circle is half the width minus room for the largest glyph and
            // for the inner padding; e.g. width 100 with ratios 10 and 20 gives 50 − 10 − 5 = 35
            // pixels.
            final double raRange = centreX - width/widthRatioMax - width/innerPaddingRatio;
            // The horizontal offset is cos(altitude) × sin(normalized RA − LST) × raRange, so a
            // body whose right ascension equals the local sidereal time sits on the vertical
            // centre line.
            final float planetX = x + centreX + (float) (altitude.cos() * (((Angle) rightAscension.subtract(lst)).normalize().sin() * raRange));
            // Subtracting moves positive angles upward, because canvas y grows downward; at 90°
            // the body sits raRange pixels above the centre and cos gives no sideways offset.
            final float planetY = y + centreY - (float) (altitude.sin() * raRange);
            final PointF planetLocation = new PointF(planetX, planetY);

            // An id with no configured ratio fails with IllegalArgumentException instead of being
            // drawn at an undefined size.
            Float widthRatio = planetWidthRatios.get(skyObject.getItem().getId());
            if (widthRatio == null)
                throw new IllegalArgumentException();
            // A larger ratio gives a smaller glyph: width 100 with ratio 20 yields 5 pixels.
            final float planetWidth = width / widthRatio;
            planets.add(new PlacedPlanet(
                    skyObject.getItem(),
                    planetLocation.x,
                    planetLocation.y,
                    planetWidth,
                    skyObject.getHorizontal().convertTo(DistanceUnit.KILOMETRES)
            ));
        }
        // Sorting uses PlacedBody's natural ordering; drawPlanets paints this list backwards, so
        // the first element ends up on top.
        Collections.sort(planets);
        // The layout radius is width/widthRatioMax, the same margin raRange reserves for the
        // largest glyph.
        return new SkyLayout(planets, this.maximiseTouchArea, width / widthRatioMax);
    }

    /**
     * Paints the disc inscribed in the size × size square at (x, y) in two colours split by a
     * horizontal line; dayUp puts the day colour above the line.
     */
    public void drawSkyBackground(
            boolean dayUp,
            float x, float y, float size,
            Angle start,
            Canvas canvas
    ) {
        // Despite its name, this holds the split line's vertical pixel offset from the centre, not
        // an angle.
        final double degrees;
        // A null start angle keeps the day/night boundary on the horizontal centre line.
        if (start == null) {
            degrees = 0.0;
        } else {
            final float raRange = size/2 - size/widthRatioMax - size/innerPaddingRatio;
            // With start at 30° and raRange 35, sin gives 0.5, so the split sits 17.5 pixels below
            // the centre because the offset is added to y.
            final float verticalOffset = (float) (start.sin() * raRange);
            degrees = verticalOffset;
        }

        // Each half clips inside its own save/restore, so the day clip is gone before the night
        // half clips. Otherwise the second clipRect would intersect the first and draw nothing.
        final int saveCount = canvas.save();
        try {
            final RectF dayClippingRect;
            if (dayUp) {
                dayClippingRect = new RectF(
                        x, y,
                        x+size, y+size/2+((float)degrees)
                );
            } else {
                dayClippingRect = new RectF(
                        x, y+size/2+((float)degrees),
                        x+size, y+size
                );
            }

            canvas.clipRect(dayClippingRect);
            final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dayPaint.setColor(daySkyColor);
            final RectF dayBackgroundRect = new RectF(
                    x, y,
                    x+size, y+size
            );
            // The whole oval is drawn but only the clipped part shows, so the two halves meet
            // exactly on the split line.
            canvas.drawOval(dayBackgroundRect, dayPaint);
        } finally {
            canvas.restoreToCount(saveCount);
        }

        final int saveCount2 = canvas.save();
        try {
            final RectF nightClippingRect;
            // The night rectangle is the complement of the day rectangle within the square.
            if (dayUp) {
                nightClippingRect = new RectF(
                        x, y+size/2+((float)degrees),
                        x+size, y+size
                );
            } else {
                nightClippingRect = new RectF(
                        x, y,
                        x+size, y+size/2+((float)degrees)
                );
            }

            canvas.clipRect(nightClippingRect);
            final Paint nightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            nightPaint.setColor(nightSkyColor);
            final RectF nightBackgroundRect = new RectF(
                    x, y,
                    x+size, y+size
            );
            canvas.drawOval(nightBackgroundRect, nightPaint);
        } finally {
            canvas.restoreToCount(saveCount2);
        }
    }

    /**
     * skyData must be an ItemSet; any other type makes the cast throw ClassCastException.
     */
    public SkyLayout drawPlanets(
            float x, float y, float size,
            Angle localSideralTime,
            Canvas canvas,
            SkyData skyData
    ) {
        final ItemSet itemSet = (ItemSet) skyData;

        // active chooses whether day is on top, and start shifts the split line.
        drawSkyBackground(
                itemSet.active,
                x, y, size,
                itemSet.start,
                canvas
        );

        final SkyLayout skyLayout = layout(
                x, y,
                size,
                localSideralTime,
                itemSet.entries
        );

        // Looked up once, because every visible body's second pass is turned toward the sun's
        // position.
        final PlacedBody sun = skyLayout.findPlanet(SolarSystemBody.SUN);
        if (skyLayout.planets == null) {
            throw new NullPointerException("List must not be null.");
        }
        // Draw in reverse order.
        for (ListIterator<PlacedBody> iterator = skyLayout.planets.listIterator(
                skyLayout.planets.size()
        ); iterator.hasPrevious();) {
            final PlacedBody planet = iterator.previous();
            BaseGlyph glyph;
            CelestialBody body = planet.getBody();
            // A body gets a phased glyph built from its distance only if it has an entry in
            // entriesById and that entry reports isVisible; otherwise it gets a plain glyph.
            final SkyObject skyObject = itemSet.entriesById.get(
                    body.getId());
            final boolean visible = skyObject != null && skyObject.isVisible();
            if (visible) {
                glyph = glyphs.createPhasedGlyph(body,
                                                     skyObject.getDistance());
            } else {
                glyph = glyphs.createGlyph(body);
            }

            // Full alpha makes a PhasedGlyph draw straight onto the canvas instead of through an
            // offscreen bitmap.
            glyph.setAlpha(255);
            glyph.setShadowLevel(planetElevation);
            // Each glyph is drawn twice, with arguments 2 and 3; for visible bodies only the
            // second pass is rotated.
            glyph.draw(canvas, planet, 2);

            if (visible) {
                // atan2 of (planet y − sun y, sun x − planet x) gives the direction to the sun
                // with y flipped to point up. A sun straight to the right gives 0°, and one
                // straight above gives 90°.
                final app.geo.Angle angle = app.geo.Angle.atan2(
                        planet.getCenterY()-sun.getCenterY(),
                        sun.getCenterX()-planet.getCenterX()
                );

                final int saveCount = canvas.save();
                try {
                    // Negating the angle converts it to Canvas's clockwise-positive rotation about
                    // the body's centre; the save/restore keeps the turn off later bodies.
                    canvas.rotate(
                            (float) (-angle.getDegrees()),
                            planet.getCenterX(),
                            planet.getCenterY()
                    );
                    glyph.draw(canvas, planet, 3);
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            } else {
                glyph.draw(canvas, planet, 3);
            }
        }
        return skyLayout;
    }
}
