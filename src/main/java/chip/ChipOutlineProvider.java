/*
 * Gives a chip's view its outline, and with it the elevation shadow, from the outline of the
 * chip's drawable. When the chip has no drawable, the outline is made fully transparent instead.
 */
package chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

// Chip: outline taken from the chip's drawable
public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }


    /**
     * TargetApi(21) matches ViewOutlineProvider and Outline, which exist from API level 21.
     */
    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        Drawable background = chip.getChipDrawable();
        if (background != null) {
            background.getOutline(outline);
        } else {
            // Give it no shadow.
            outline.setAlpha(0.0f);
        }
    }

}
