/*
 * Draws Jupiter as a body circle plus a spot circle of a second color, with a quarter of the
 * radius, centred half a radius below the centre. When alpha is below full, it paints both circles
 * opaquely into an offscreen bitmap and draws that with the alpha, so the body does not show
 * through the spot.
 */
package norromex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.res.ResourcesCompat;

import com.dalritix.skywheel.R;

public final class JupiterRenderer extends BaseGlyph {
    public final int spotColor;

    public JupiterRenderer(Context context, GlyphSettings shadowCache) {
        super(ResourcesCompat.getColor(context.getResources(), R.color.jupiter, context.getTheme()), shadowCache);
        this.spotColor = ResourcesCompat.getColor(context.getResources(), R.color.jupiter_spot, context.getTheme());
    }

    @Override  // norromex.BaseGlyph
    public final void drawBody(Canvas c, ProjectedPoint pp) {
        // Runs inside draw's lock; the lock is reentrant, so getAlpha can take it again.
        int alpha = this.getAlpha();
        if(alpha == 0xFF) {
            Paint paint = new Paint(1);
            paint.setColor(this.color);
            float cx = pp.getCenterX();
            float cy = pp.getCenterY();
            float r = pp.getRadius();
            c.drawCircle(cx, cy, r, paint);
            paint.setColor(this.spotColor);
            c.drawCircle(cx, cy + r / 2.0f, r / 4.0f, paint);
            return;
        }
        // Partially transparent: draw opaque into an offscreen bitmap, then blend it with the alpha.
        float r = pp.getRadius();
        float half = r * 2.0f;
        // The bitmap is twice the diameter: radius 10 gives a 40×40 bitmap with the body at (20,
        // 20). A radius below 0.25 gives size 0, and createBitmap throws.
        int size = (int)(r * 4.0f);
        Bitmap offscreen = null;
        try {
            offscreen = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(offscreen);
            Paint paint = new Paint(1);
            paint.setColor(this.color);
            canvas.drawCircle(half, half, r, paint);
            paint.setColor(this.spotColor);
            canvas.drawCircle(half, half + r / 2.0f, r / 4.0f, paint);
            Paint alphaPaint = new Paint(1);
            alphaPaint.setAlpha(alpha);
            // Shifting by minus twice the radius places the bitmap's centre on the projected
            // centre.
            c.drawBitmap(offscreen, -half + pp.getCenterX(), -half + pp.getCenterY(), alphaPaint);
        }
        finally {
            if(offscreen != null) {
                // Frees the pixel memory after every translucent draw; because it sits in finally,
                // it also runs if drawing throws.
                offscreen.recycle();
            }
        }
    }
}
