package icons;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import norromex.BaseGlyph;
import norromex.ScaledBody;

/**
 * Draws one body glyph, shadow and body, centred in its bounds. A ringed glyph gets a smaller
 * radius so its ring, 3.5 radii wide, fits the bounds.
 */
public final class CardIconDrawable extends Drawable {
    public final BaseGlyph glyph;
    public final boolean ringed;

    public CardIconDrawable(BaseGlyph glyph, boolean ringed) {
        this.glyph = glyph;
        this.ringed = ringed;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The smaller side is used, so the glyph fits a box that is not square.
        float size = Math.min(bounds.width(), bounds.height());
        // For a box 70 wide, ringed gives radius 20, so the ring spans 3.5 × 20 = 70; otherwise
        // the radius is 35.
        float radius = ringed ? size / 3.5f : size / 2.0f;
        // The exact centre keeps the glyph centred in bounds of odd size.
        glyph.draw(canvas, new ScaledBody(bounds.exactCenterX(), bounds.exactCenterY(), radius), 1);
    }

    @Override
    public void setAlpha(int alpha) {
        glyph.setAlpha(alpha);
        invalidateSelf();
    }

    /**
     * Colour filters are ignored.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Translucent, since shadows and alpha leave pixels partly covered.
        return PixelFormat.TRANSLUCENT;
    }
}
