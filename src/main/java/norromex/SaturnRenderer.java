/*
 * Draws Saturn as a circle plus a flat ellipse for the rings, and casts both shapes as shadows. It
 * overrides both drawing steps: at full alpha they draw straight to the canvas; otherwise they
 * render into an offscreen bitmap, centred on a ScaledBody at twice the radius, and blend that
 * bitmap with the alpha. Shadows are skipped when the shadow level is zero or less.
 */
package norromex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import androidx.core.content.res.ResourcesCompat;

import com.dalritix.skywheel.R;

import holder.ShadowPaints;

public final class SaturnRenderer extends BaseGlyph {    
    public static RectF ringBounds(ProjectedPoint pp) {
        float cx = pp.getCenterX();
        float cy = pp.getCenterY();
        float r = pp.getRadius();
        // The rings are 3.5 radii wide and 0.6 radii tall: for radius 10 at (100, 50) the box runs
        // from 82.5 to 117.5 across and from 47 to 53 down.
        float whalf = 1.75f * r;
        float hhalf = 0.3f * r;
        return new RectF(cx - whalf, cy - hhalf, cx + whalf, cy + hhalf);
    }

    /**
     * Draws the circle and the ring ellipse once for each shadow paint, shifted by that paint's
     * offset. Callers must have a positive shadow level, since a level of zero or less gets a null
     * pair.
     */
    public final void drawRingsShaded(Canvas c, ProjectedPoint pp) {
        ShadowPaints pair = this.shadowCache.getShadowPaints(this.getShadowLevel());
        Point offs = (Point)pair.first;
        Paint shadow = (Paint)pair.second;

        c.drawCircle(pp.getCenterX() + offs.x, pp.getCenterY() + offs.y, pp.getRadius(), shadow);
        RectF ring = ringBounds(pp);
        // The shadow ring is the ring box moved by the same offset as the shadow circle.
        RectF shRing = new RectF(ring.left + ((float)offs.x), ring.top + ((float)offs.y), ring.right + ((float)offs.x), ring.bottom + ((float)offs.y));
        c.drawOval(shRing, shadow);

        Point spOffs = (Point)pair.spot;
        Paint spShadow = (Paint)pair.spotShadow;

        c.drawCircle(pp.getCenterX() + spOffs.x, pp.getCenterY() + spOffs.y, pp.getRadius(), spShadow);
        RectF spRing = new RectF(ring.left + ((float)spOffs.x), ring.top + ((float)spOffs.y), ring.right + ((float)spOffs.x), ring.bottom + ((float)spOffs.y));
        c.drawOval(spRing, spShadow);
    }

    /**
     * Body and rings share one paint and one color, so they merge into a single shape.
     */
    public final void drawRingsFlat(Canvas c, ProjectedPoint pp) {
        Paint paint = new Paint(1);
        paint.setColor(this.color);
        c.drawCircle(pp.getCenterX(), pp.getCenterY(), pp.getRadius(), paint);
        c.drawOval(ringBounds(pp), paint);
    }

    public SaturnRenderer(Context context, GlyphSettings shadowCache) {
        super(ResourcesCompat.getColor(context.getResources(), R.color.saturn, context.getTheme()), shadowCache);
    }

    @Override  // norromex.BaseGlyph
    public final void drawShadow(Canvas c, ProjectedPoint pp) {
        int level;
        this.lock.lock();
        try {
            // The lock is reentrant, so taking it while draw already holds it does not block.
            level = this.getShadowLevel();
        }
        finally {
            this.lock.unlock();
        }
        if(level > 0) {
            int alpha = this.getAlpha();
            if(alpha == 0xFF) {
                this.drawRingsShaded(c, pp);
                return;
            }
            float r = pp.getRadius();
            float half = r * 2.0f;
            // The ring reaches 1.75 radii from the centre, inside the bitmap's half-width of 2
            // radii, so any shadow offset beyond 0.25 radii is clipped at the bitmap's edge.
            int size = (int)(r * 4.0f);
            // Redraws the glyph centred in the bitmap instead of at its screen position.
            ScaledBody renderTarget = new ScaledBody(half, half, r);
            Bitmap offscreen = null;
            try {
                offscreen = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas temp = new Canvas(offscreen);
                this.drawRingsShaded(temp, renderTarget);
                Paint paint = new Paint(1);
                paint.setAlpha(alpha);
                // The alpha applies to the finished offscreen shadow, so all four shapes fade
                // together.
                c.drawBitmap(offscreen, -half + pp.getCenterX(), -half + pp.getCenterY(), paint);
            }
            finally {
                if(offscreen != null) {
                    offscreen.recycle();
                }
            }
        }
    }

    @Override  // norromex.BaseGlyph
    public final void drawBody(Canvas c, ProjectedPoint pp) {
        int alpha = this.getAlpha();
        if(alpha == 0xFF) {
            this.drawRingsFlat(c, pp);
            return;
        }
        float r = pp.getRadius();
        float half = r * 2.0f;
        int size = (int)(r * 4.0f);
        // Radius 10 gives a 40×40 bitmap with the body at (20, 20), placed 20 pixels up and left
        // of the screen centre.
        ScaledBody renderTarget = new ScaledBody(half, half, r);
        Bitmap offscreen = null;
        try {
            offscreen = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas temp = new Canvas(offscreen);
            this.drawRingsFlat(temp, renderTarget);
            Paint paint = new Paint(1);
            paint.setAlpha(alpha);
            c.drawBitmap(offscreen, -half + pp.getCenterX(), -half + pp.getCenterY(), paint);
        }
        finally {
            if(offscreen != null) {
                offscreen.recycle();
            }
        }
    }
}
