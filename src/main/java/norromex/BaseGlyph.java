/*
 * Draws a filled circle for a projected body, with two blurred shadow circles under it, while
 * holding a per-glyph ReentrantLock. The draw method takes the lock and then calls drawShadow and
 * drawBody, which subclasses override. Because the lock is reentrant, those overrides can call
 * getAlpha and getShadowLevel, which take the same lock again, without blocking.
 */
package norromex;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.concurrent.locks.ReentrantLock;

import holder.ShadowPaints;

public abstract class BaseGlyph {
    /**
     * Ranges over 0 to 255, as Paint.setAlpha uses it, and starts at 0xFF (fully opaque);
     * subclasses test for 0xFF to decide whether to draw offscreen.
     */
    public int alpha;
    public final int color;
    public final ReentrantLock lock;
    public final GlyphSettings shadowCache;
    /**
     * Zero means no shadow; a positive level selects cached paints from shadowCache.
     */
    public int shadowLevel;

    public BaseGlyph(int color, GlyphSettings shadowCache) {
        this.alpha = 0xFF;
        this.shadowLevel = 0;
        this.lock = new ReentrantLock();
        this.color = color;
        this.shadowCache = shadowCache;
    }

    /**
     * Draws the main shadow and then the spot shadow over it, each at the body's radius and
     * shifted by its own offset; the field is read here without the lock, so it is guarded only
     * when called through draw.
     */
    public void drawShadow(Canvas c, ProjectedPoint pp) {
        int level = this.shadowLevel;
        if(level > 0) {
            ShadowPaints pair = this.shadowCache.getShadowPaints(level);
            Point offs = (Point)pair.first;
            Paint shadow = (Paint)pair.second;
            c.drawCircle(pp.getCenterX() + offs.x, pp.getCenterY() + offs.y, pp.getRadius(), shadow);
            Point spOffs = (Point)pair.spot;
            Paint spShadow = (Paint)pair.spotShadow;
            c.drawCircle(pp.getCenterX() + spOffs.x, pp.getCenterY() + spOffs.y, pp.getRadius(), spShadow);
        }
    }

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, and setting alpha after the color replaces the color's own
     * alpha.
     */
    public void drawBody(Canvas c, ProjectedPoint pp) {
        Paint paint = new Paint(1);
        paint.setColor(this.color);
        paint.setAlpha(this.alpha);
        c.drawCircle(pp.getCenterX(), pp.getCenterY(), pp.getRadius(), paint);
    }

    // layerMask 1 draws shadow and body, 2 only the shadow, 3 only the body.
    public final void draw(Canvas c, ProjectedPoint pp, int layerMask) {
        // Holding the lock across both layers keeps alpha and shadow level from changing between
        // the shadow and the body.
        this.lock.lock();
        try {
            if((layerMask == 1) || (layerMask == 2)) {
                this.drawShadow(c, pp);
            }
            if((layerMask == 1) || (layerMask == 3)) {
                this.drawBody(c, pp);
            }
        }
        finally {
            this.lock.unlock();
        }
    }

    public final int getAlpha() {
        this.lock.lock();
        try {
            return this.alpha;
        }
        finally {
            this.lock.unlock();
        }
    }

    public final int getShadowLevel() {
        this.lock.lock();
        try {
            return this.shadowLevel;
        }
        finally {
            this.lock.unlock();
        }
    }

    public final void setAlpha(int alpha) {
        this.lock.lock();
        try {
            this.alpha = alpha;
        }
        finally {
            this.lock.unlock();
        }
    }

    public final void setShadowLevel(int shadowLevel) {
        this.lock.lock();
        try {
            this.shadowLevel = shadowLevel;
        }
        finally {
            this.lock.unlock();
        }
    }
}
