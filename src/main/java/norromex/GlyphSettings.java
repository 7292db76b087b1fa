/*
 * Reads top and bottom shadow parameters (opacity, x and y offset, blur radius) from integer array
 * resources and turns them into paint pairs for each shadow level. getShadowPaints maps a level to
 * an index and, on first use, builds two black blurred paints under the lock and caches them.
 * Glyphs that share one instance therefore reuse the same Paint objects.
 */
package norromex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.dalritix.skywheel.R;

import java.util.concurrent.locks.ReentrantLock;

import holder.ShadowPaints;

public final class GlyphSettings {
    public final int[] bottomShadowBlurRadius;
    public final int[] bottomShadowOpacity;
    public final int[] bottomShadowXOffset;
    public final int[] bottomShadowYOffset;
    public final ShadowPaints[] cache;
    public final ReentrantLock lock;
    public final int[] shadowBlurRadius;
    public final int[] shadowOpacity;
    public final int[] shadowXOffset;
    public final int[] shadowYOffset;

    public GlyphSettings(Context context) {
        // There are five slots, for indexes 0 to 4; each resource array needs an entry at every
        // index that is built, or the lookup throws ArrayIndexOutOfBoundsException.
        this.cache = new ShadowPaints[5];
        this.lock = new ReentrantLock();
        Resources r = context.getResources();
        this.shadowOpacity = r.getIntArray(R.array.top_shadow_opacity);
        this.shadowXOffset = r.getIntArray(R.array.top_shadow_x_offset);
        this.shadowYOffset = r.getIntArray(R.array.top_shadow_y_offset);
        this.shadowBlurRadius = r.getIntArray(R.array.top_shadow_blur_radius);
        this.bottomShadowOpacity = r.getIntArray(R.array.bottom_shadow_opacity);
        this.bottomShadowXOffset = r.getIntArray(R.array.bottom_shadow_x_offset);
        this.bottomShadowYOffset = r.getIntArray(R.array.bottom_shadow_y_offset);
        this.bottomShadowBlurRadius = r.getIntArray(R.array.bottom_shadow_blur_radius);
    }

    // Paints are built once per level and cached; levels of 5 and above share the last entry.
    public final ShadowPaints getShadowPaints(int layerCount) {
        // Zero or negative levels return null without touching the cache.
        if(layerCount <= 0) {
            return null;
        }
        ShadowPaints paints;
        this.lock.lock();
        try {
            // Level 1 maps to index 0, level 4 to index 3, and level 7 to index 4.
            int index = layerCount < 5 ? layerCount - 1 : 4;
            paints = this.cache[index];
            // The whole check-and-build runs under the lock, so two threads asking for the same
            // new level build it only once.
            if(paints == null) {
                int topOpacity = this.shadowOpacity[index];
                int topX = this.shadowXOffset[index];
                int topY = this.shadowYOffset[index];
                int topBlur = this.shadowBlurRadius[index];
                Point topOffset = new Point(topX, topY);
                Paint topPaint = new Paint(1);
                // Opacity is a percentage: 40 gives (int)(0.4 × 255) = 102 as the alpha, over RGB
                // black.
                topPaint.setColor(Color.argb(((int)(((double)topOpacity) / 100.0 * 255.0)), 0, 0, 0));
                // The blur radius is stored in tenths, so a value of 25 gives 2.5.
                topPaint.setMaskFilter(new BlurMaskFilter(((float)topBlur) / 10.0f, BlurMaskFilter.Blur.NORMAL));
                int bottomOpacity = this.bottomShadowOpacity[index];
                int bottomX = this.bottomShadowXOffset[index];
                int bottomY = this.bottomShadowYOffset[index];
                int bottomBlur = this.bottomShadowBlurRadius[index];
                Point bottomOffset = new Point(bottomX, bottomY);
                Paint bottomPaint = new Paint(1);
                bottomPaint.setColor(Color.argb(((int)(((double)bottomOpacity) / 100.0 * 255.0)), 0, 0, 0));
                bottomPaint.setMaskFilter(new BlurMaskFilter(((float)bottomBlur) / 10.0f, BlurMaskFilter.Blur.NORMAL));
                paints = new ShadowPaints(topOffset, topPaint, bottomOffset, bottomPaint);
                this.cache[index] = paints;
            }
        }
        finally {
            this.lock.unlock();
        }
        return paints;
    }
}
