package com.dalritix.skywheel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import astronomy.SkyData;
import astronomy.SkyObject;
import bodies.CelestialBody;
import bodies.SolarSystemBody;
import app.context.AngleConverter;
import measure.Angle;
import androidx.core.view.GestureDetectorCompat;
import app.listener.NorroMexListener;
import app.listener.NorroMexTouchListener;
import app.event.model.AstroRegistry;
import app.model.ItemSet;
import norromex.BaseGlyph;
import norromex.Layout;
import norromex.PlacedBody;
import norromex.PlacedPlanet;
import norromex.ProjectedPoint;
import norromex.SkyLayout;
import norromex.NorroMexRenderer;

import com.dalritix.skywheel.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

/**
 * View responsible for drawing the sky map. Also responsible for user interaction.
 */
public class NorroMexView extends View implements GestureDetector.OnGestureListener {

    /**
     * Guards every mutable field below; touch, draw and data updates may come from different
     * threads, so reads and writes go through the locked accessors.
     */
    public final ReentrantLock lock;
    public SkyData norroMexData;
    public Angle direction;
    public Layout mapLayoutData;
    public NorroMexListener onNorroMexViewTouchedListener;
    public float outerPadding;
    public NorroMexRenderer renderer;
    public boolean scrolling;
    public AngleConverter angleConverter;
    /**
     * Wraps the platform gesture detector; handleTouch reaches the inner detector through its
     * nested fields.
     */
    public GestureDetectorCompat gestureDetector;

    public NorroMexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        norroMexData = null;
        mapLayoutData = null;
        onNorroMexViewTouchedListener = null;
        scrolling = false;
        angleConverter = null;
        gestureDetector = null;
        lock = new ReentrantLock();
        initialize(context);
    }

    private void initialize(Context context) {
        // Software layer so the canvas rotation and alpha used for phased glyphs render the same
        // on every device.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        angleConverter = AstroRegistry.instance.services.angleConverter;
        // Starts facing zero radians until setNorroMexData supplies a direction.
        Angle initialAngle = AngleConverter.fromDegrees(0.0);
        direction = initialAngle;
        outerPadding = context.getResources().getDimension(R.dimen.norromex_outer_padding);
        renderer = new NorroMexRenderer(context, angleConverter);
        setClickable(true);
        gestureDetector = new GestureDetectorCompat(context, this);
        setOnTouchListener(new NorroMexTouchListener(this));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Forces a square view using the smaller side, e.g. 1080x1920 measures as 1080x1080.
        final int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    /**
     * Handle touch controls. When a scroll ends on touch release, the registered listener is notified
     * of the new direction.
     *
     * @param view  view on which touch event was registered
     * @param event touch event
     * @return true if the event has been consumed. False if event was ignored
     */
    public static boolean handleTouch(NorroMexView view, MotionEvent event) {
        // Gestures get the event first; only events the detector ignores fall through to the
        // release check and default handling.
        boolean result = view.gestureDetector.onTouchEvent(event);

        if (!result) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release after scrolling ends the scroll, redraws with full layout and reports
                // the final direction once.
                if (view.isScrolling()) {
                    view.setScrolling(false);
                    view.invalidate();
                    NorroMexListener listener = view.getOnNorroMexViewTouchedListener();
                    if (listener != null) {
                        listener.onViewChanged(view.getDirection());
                    }
                }
            }
            // Lets the base view handle clicks it has not consumed, since the view is clickable.
            result = view.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        SkyData skyData = getNorroMexData();
        // Nothing is drawn until data has been set; null data also means no direction.
        if (skyData == null) {
            return;
        }
        // Clear map view
        canvas.drawColor(0x00000000);

        int width = getWidth();
        int height = getHeight();
        // Drawing square inside the outer padding, e.g. width 1080 and padding 40 gives 1000,
        // centred at offset 40.
        float squareDim = (float) Math.min(width, height) - 2 * outerPadding;
        float x = (width - squareDim) / 2;
        float y = (height - squareDim) / 2;

        // While scrolling, objects are laid out around the live direction and drawn back to front
        // in two passes; the tap layout is not updated.
        if (isScrolling()) {
            // Draw current sky data centered on last direction
            NorroMexRenderer activeRenderer = renderer;
            Angle viewDirection = getDirection();
            // Scrolling assumes the data is an ItemSet; any other SkyData type fails the
            // cast.
            ItemSet data = (ItemSet) skyData;
            activeRenderer.drawSkyBackground(data.active, x, y, squareDim, data.start, canvas);
            SkyLayout skyLayout = activeRenderer.layout(x, y, squareDim, viewDirection, data.entries);
            ProjectedPoint sun = skyLayout.findPlanet(SolarSystemBody.SUN);
            HashSet visibleIds = new HashSet<>();
            HashMap sizeFactors = new HashMap<>();
            HashMap alphas = new HashMap<>();

            // First pass: draw objects with non-negative depth and remember them
            List<SkyObject> objects = data.entries;
            if (objects == null) {
                throw new NullPointerException("List must not be null.");
            }
            // Iterates from the last object to the first, so earlier list entries are drawn on
            // top.
            ListIterator<SkyObject> iterator = objects.listIterator(objects.size());
            while (iterator.hasPrevious()) {
                SkyObject skyObject = iterator.previous();
                CelestialBody item = skyObject.getItem();
                // Depth is how far the body lies beyond the wheel's plane, seen along the view
                // direction: cos(altitude) cos(azimuth - direction); negative means nearer.
                double depth = skyObject.getTopocentric().cos() * ((Angle) skyObject.getEquatorial().subtract(viewDirection)).cos();
                // Objects shrink with depth, e.g. depth 0.5 gives factor 0.9.
                double shrink = 0.2 * depth;
                sizeFactors.put(item.getId(), (float) (1.0 - shrink));
                boolean inFront = depth >= 0.0;
                // Alpha fades with depth: depth 0 gives 191, depth 1 gives 127, and negative depth
                // raises it above 191.
                int alpha = 191 - (int) (depth * 64.0);
                alphas.put(item.getId(), alpha);
                if (inFront) {
                    visibleIds.add(item.getId());
                    ProjectedPoint placement = skyLayout.findPlanet(item);
                    BaseGlyph glyph;
                    if (skyObject.isVisible()) {
                        glyph = activeRenderer.glyphs.createPhasedGlyph(item, skyObject.getDistance());
                    } else {
                        glyph = activeRenderer.glyphs.createGlyph(item);
                    }
                    glyph.setAlpha(alpha);
                    glyph.setShadowLevel(activeRenderer.planetElevation);
                    // Each glyph is drawn in two layers; only layer 3 is rotated for phased
                    // bodies.
                    glyph.draw(canvas, placement, 2);
                    if (skyObject.isVisible()) {
                        // Rotate the glyph according to the position of the sun
                        double dy = placement.getCenterY() - sun.getCenterY();
                        float dx = sun.getCenterX() - placement.getCenterX();
                        // Turns the lit side toward the sun; the y difference is flipped because
                        // screen y grows downward.
                        app.geo.Angle towardsSun = app.geo.Angle.atan2(dy, dx);
                        int save = canvas.save();
                        try {
                            canvas.rotate((float) -towardsSun.getDegrees(), placement.getCenterX(), placement.getCenterY());
                            glyph.draw(canvas, placement, 3);
                        } finally {
                            // Restores the rotation even if drawing throws, so later glyphs are
                            // not rotated.
                            canvas.restoreToCount(save);
                        }
                    } else {
                        glyph.draw(canvas, placement, 3);
                    }
                }
            }

            // Second pass: draw the remaining objects with adjusted size and alpha
            List<SkyObject> remainingObjects = data.entries;
            if (remainingObjects == null) {
                throw new NullPointerException("List must not be null.");
            }
            ListIterator<SkyObject> remainingIterator = remainingObjects.listIterator(remainingObjects.size());
            while (remainingIterator.hasPrevious()) {
                SkyObject skyObject = remainingIterator.previous();
                CelestialBody item = skyObject.getItem();
                // Skips objects already drawn in the first pass so each body is drawn exactly
                // once.
                if (visibleIds.contains(item.getId())) {
                    continue;
                }
                PlacedBody placement = skyLayout.findPlanet(item);
                BaseGlyph glyph;
                if (skyObject.isVisible()) {
                    glyph = activeRenderer.glyphs.createPhasedGlyph(item, skyObject.getDistance());
                } else {
                    glyph = activeRenderer.glyphs.createGlyph(item);
                }
                // Factors and alphas are recorded for every object in the first pass, so the 255
                // fallback applies only to ids missing from it.
                Float sizeFactor = (Float) sizeFactors.get(item.getId());
                if (sizeFactor != null) {
                    float size = placement.getRadius();
                    float scaledSize = sizeFactor * size;
                    // Rebuilds the placement because only its size changes; position and label are
                    // kept.
                    placement = new PlacedPlanet(item, placement.getCenterX(), placement.getCenterY(), scaledSize, placement.getDistance());
                }
                Integer alpha = (Integer) alphas.get(item.getId());
                glyph.setAlpha(alpha == null ? 255 : alpha.intValue());
                glyph.setShadowLevel(activeRenderer.planetElevation);
                glyph.draw(canvas, placement, 2);
                if (skyObject.isVisible()) {
                    // Rotate the glyph according to the position of the sun
                    double dy = placement.getCenterY() - sun.getCenterY();
                    float dx = sun.getCenterX() - placement.getCenterX();
                    app.geo.Angle towardsSun = app.geo.Angle.atan2(dy, dx);
                    int save = canvas.save();
                    try {
                        canvas.rotate((float) -towardsSun.getDegrees(), placement.getCenterX(), placement.getCenterY());
                        glyph.draw(canvas, placement, 3);
                    } finally {
                        canvas.restoreToCount(save);
                    }
                } else {
                    glyph.draw(canvas, placement, 3);
                }
            }
        } else {
            // Draw current sky data centered on active direction
            Layout layout = renderer.drawPlanets(x, y, squareDim, getDirection(), canvas, skyData);

            // assign to be used in detection when the user taps on a planet
            setMapLayoutData(layout);
        }
    }

    /**
     * Called when user scrolls the sky map view with a touch event.
     * Updates last direction, invalidates view and notifies the registered listener.
     *
     * @param event1    first touch event
     * @param event2    second touch event
     * @param distanceX distance in pixels along the X axis since user last scrolled
     * @param distanceY distance in pixels along the Y axis since user last scrolled
     * @return true, because the event has been handled
     */
    @Override
    public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        // Marks the scroll so onDraw uses the live layout path until release or stopScrolling.
        setScrolling(true);

        // scale distanceX to degrees
        float displayDimension = Math.min(getWidth(), getHeight()) - 2 * outerPadding;
        // Only horizontal motion rotates the view; dragging the full drawing width turns it 90
        // degrees, and dragging right turns it negatively.
        Angle heading = AngleConverter.fromDegrees((-distanceX / displayDimension) * 90.0);
        Angle dir = getDirection();
        // Normalised so repeated scrolling keeps the angle within one turn.
        Angle angle = ((Angle) heading.plus(dir)).normalize();
        Angle newDirection = angle;
        setDirection(newDirection);
        invalidate();

        NorroMexListener listener = getOnNorroMexViewTouchedListener();
        if (listener != null) {
            // Reports each intermediate position; onViewChanged is sent only when scrolling stops.
            listener.onObserverMoved(newDirection);
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    /**
     * Handle fling interaction: currently no smooth scrolling is supported.
     *
     * @param e1        touch event
     * @param e2        touch event
     * @param velocityX horizontal velocity as calculated by android SDK
     * @param velocityY vertical velocity as calculated by android SDK
     * @return false, because this event was not handled
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Responds to user tapping on the sky map. If user tapped on a planet, its on screen position will
     * be looked up. If found, the view's registered listeners will be notified.
     *
     * @param motionEvent touch event
     * @return true, because the event has been handled
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        PointF point = new PointF(motionEvent.getX(), motionEvent.getY());

        CelestialBody found = null;

        Layout layout = getMapLayoutData();
        if (layout != null) {
            // Assumes the stored layout is a SkyLayout.
            SkyLayout skyLayout = (SkyLayout) layout;
            for (PlacedBody placedBody : skyLayout.planets) {
                // distance from point to centre of planet placement
                double dx = point.x - placedBody.getCenterX();
                double dy = point.y - placedBody.getCenterY();
                double distance = Math.sqrt((dx * dx) + (dy * dy));
                // Hit area is either a shared radius or each body's own drawn size; the first
                // matching body in list order wins.
                boolean withinClickArea = (distance <= (skyLayout.maximiseTouchArea ? skyLayout.radius : placedBody.getRadius()));
                if (withinClickArea) {
                    found = placedBody.getBody();
                    break;
                }
            }
        } else {
            // Before the first non-scrolling draw there is no layout, so taps are consumed without
            // selection.
            return true;
        }

        NorroMexListener listener = getOnNorroMexViewTouchedListener();
        if ((found != null) && (listener != null)) {
            listener.onBodySelected(found);
        }
        return true;

    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Returning false here leaves the event to handleTouch's fallback path.
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    public void setOnSkyViewTouchedListener(NorroMexListener listener) {
        try {
            lock.lock();
            onNorroMexViewTouchedListener = listener;
        } finally {
            lock.unlock();
        }
    }

    public SkyData getNorroMexData() {
        try {
            lock.lock();
            return norroMexData;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Set the sky data to be visualised. Passing null clears both the data and the direction.
     *
     * @param skyData sky data container
     */
    @SuppressWarnings("unused")
    public void setNorroMexData(SkyData skyData) {
        try {
            lock.lock();
            norroMexData = skyData;
            // The direction always comes from the new snapshot, discarding any scrolled direction.
            direction = (skyData == null) ? null : ((ItemSet) skyData).end;
            // postInvalidate because this may be called off the UI thread.
            postInvalidate();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Retrieves direction field in a thread-safe manner
     *
     * @return last recorded direction field. This may be null
     */
    public Angle getDirection() {
        try {
            lock.lock();
            return direction;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sets direction field in a thread-safe manner. This may be null.
     *
     * @param newValue direction to be set
     */
    private void setDirection(Angle newValue) {
        try {
            lock.lock();
            direction = newValue;
        } finally {
            lock.unlock();
        }
    }

    /**
     * retrieves mapLayoutData field in a thread-safe manner
     *
     * @return mapLayoutData field. This may be null
     */
    private Layout getMapLayoutData() {
        try {
            lock.lock();
            return mapLayoutData;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sets mapLayoutData field in a thread-safe manner. Passed in Layout may be null.
     *
     * @param layout map layout container
     */
    private void setMapLayoutData(Layout layout) {
        try {
            lock.lock();
            mapLayoutData = layout;
        } finally {
            lock.unlock();
        }
    }

    private void setScrolling(boolean scrolling) {
        try {
            lock.lock();
            this.scrolling = scrolling;
        } finally {
            lock.unlock();
        }
    }

    public final boolean isScrolling() {
        try {
            lock.lock();
            return scrolling;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Stops any current scroll. Will call any registered change listeners
     * with the new direction.
     */
    public final void stopScrolling() {
        // Does nothing when not scrolling, so the listener is never told of an unchanged
        // direction.
        if (isScrolling()) {
            setScrolling(false);
            invalidate();
            NorroMexListener listener = getOnNorroMexViewTouchedListener();
            if (listener != null) {
                listener.onViewChanged(getDirection());
            }
        }
    }

    public NorroMexListener getOnNorroMexViewTouchedListener() {
        try {
            lock.lock();
            return onNorroMexViewTouchedListener;
        } finally {
            lock.unlock();
        }
    }
}
