/*
 * Builds and updates the background of a MaterialButton as a stack of drawables: a transparent
 * surface shape under the tinted background shape, offset by the insets and topped with a ripple.
 * On API 21 and up the stack is a RippleDrawable around an InsetDrawable of the two shapes, with a
 * shape mask; below 21 it is an InsetDrawable of a three-layer LayerDrawable whose last layer is a
 * RippleDrawableCompat. updateBackground builds the stack and installs it through the button's
 * hidden setInternalBackground. getShapeLayer and getRippleShape find layers by position in it, so
 * they return null until it has been built. The other setters update stored state and then either
 * rebuild the stack or patch its layers in place.
 */
package material.button.background;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;
import com.dalritix.skywheel.R;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.ripple.RippleDrawableCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import com.google.android.material.color.MaterialColors;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.core.view.ViewCompat;

import support.HiddenMembers;

public final class MaterialButtonHelper {
    public static final boolean IS_LOLLIPOP = (Build.VERSION.SDK_INT >= 21);
    /**
     * True only on API 21 and 22, where a shape change rebuilds the whole background.
     */
    public static final boolean IS_LOLLIPOP_ONLY = (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 22);

    public final MaterialButton materialButton;
    public LayerDrawable layerDrawable;
    public ShapeAppearanceModel shapeModel;
    public int insetBottom;
    public int insetTop;
    public int insetLeft;
    public int insetRight;
    public Drawable rippleMask;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public int cornerRadius;
    public int strokeWidth;
    public int elevation;
    public boolean hasCustomShape;
    /**
     * When set, the surface layer's stroke uses the theme's colorSurface; otherwise it is color 0.
     */
    public boolean useSurfaceColor = false;
    /**
     * Stops updateInsets and updateShapeModel from rebuilding the background.
     */
    public boolean updatesDisabled = false;
    public boolean pending = false;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeModel) {
        this.materialButton = materialButton;
        this.shapeModel = shapeModel;
    }

    /**
     * On API 21+ layerDrawable is the RippleDrawable, whose second layer is the mask; below 21 it
     * is the three-layer stack, whose third layer is the compat ripple. Returns null while no
     * stack with more than one layer exists.
     */
    public final Shapeable getRippleShape() {
        return !(layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) ?
                (Shapeable) (layerDrawable.getNumberOfLayers() > 2 ? layerDrawable.getDrawable(2) : layerDrawable.getDrawable(1)) : null;
    }

    /**
     * Passing true returns the surface layer at index 0 and false the background layer at index 1;
     * on API 21+ the two shapes sit inside the InsetDrawable that is the ripple's first layer.
     */
    public final MaterialShapeDrawable getShapeLayer(boolean surface) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            LayerDrawable layers = IS_LOLLIPOP ? (LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable() : layerDrawable;
            return (MaterialShapeDrawable) layers.getDrawable(!surface ? 1 : 0);
        }

        return null;
    }

    public final void setRippleColor(ColorStateList color) {
        // Compares by reference, so an equal but distinct list still updates; the sanitized color
        // is applied only if the current background is the ripple type built for this API level.
        if (rippleColor != color) {
            rippleColor = color;
            if (IS_LOLLIPOP && materialButton.getBackground() instanceof RippleDrawable)
                ((RippleDrawable) materialButton.getBackground()).setColor(RippleUtils.sanitizeRippleDrawableColor(color));
            else if (!IS_LOLLIPOP && materialButton.getBackground() instanceof RippleDrawableCompat)
                ((RippleDrawableCompat) materialButton.getBackground()).setTintList(RippleUtils.sanitizeRippleDrawableColor(color));
        }

    }

    /**
     * Padding is read before the new insets are stored and shifted by the change afterwards, so
     * content keeps its place: top padding 20 with the top inset going from 6 to 10 becomes 24.
     */
    public final void updateInsets(int insetTop, int insetBottom) {
        int paddingStart = ViewCompat.getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        if (!updatesDisabled) {
            updateBackground();
        }
        ViewCompat.setPaddingRelative(materialButton, paddingStart, paddingTop + insetTop - oldInsetTop, paddingEnd, paddingBottom + insetBottom - oldInsetBottom);
    }

    /**
     * Reapplies stroke width and color to the existing layers without rebuilding; the surface
     * layer is touched only when the background layer exists.
     */
    public final void updateShapeStyle() {
        MaterialShapeDrawable shapeLayer = getShapeLayer(false);
        MaterialShapeDrawable surfaceLayer = getShapeLayer(true);
        if (shapeLayer != null) {
            ColorStateList stroke = strokeColor;
            shapeLayer.setStrokeWidth(strokeWidth);
            shapeLayer.invalidateSelf();
            shapeLayer.setStrokeColor(stroke);
            if (surfaceLayer != null) {
                int colorSurface = useSurfaceColor ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : 0;
                surfaceLayer.setStrokeWidth(strokeWidth);
                surfaceLayer.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(colorSurface);
                surfaceLayer.setStrokeColor(surfaceStroke);
            }
        }
    }

    public final void updateBackground() {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeModel);
        backgroundDrawable.initializeElevationOverlay(materialButton.getContext());
        DrawableCompat.setTintList(backgroundDrawable, backgroundTint);
        PorterDuff.Mode tintMode = backgroundTintMode;
        if (tintMode != null) {
            DrawableCompat.setTintMode(backgroundDrawable, tintMode);
        }
        ColorStateList stroke = strokeColor;
        backgroundDrawable.setStrokeWidth(strokeWidth);
        backgroundDrawable.invalidateSelf();
        backgroundDrawable.setStrokeColor(stroke);

        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(shapeModel);
        // Tint 0 leaves the surface fill transparent, so only its stroke shows.
        surfaceDrawable.setTint(0);
        float surfaceStrokeWidth = strokeWidth;
        int colorSurface = useSurfaceColor ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : 0;
        surfaceDrawable.setStrokeWidth(surfaceStrokeWidth);
        surfaceDrawable.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(colorSurface);
        surfaceDrawable.setStrokeColor(surfaceStroke);

        Drawable internalBackground;
        if (IS_LOLLIPOP) {
            rippleMask = new MaterialShapeDrawable(shapeModel);
            DrawableCompat.setTint(rippleMask, -1);
            ColorStateList sanitizeRippleColor = RippleUtils.sanitizeRippleDrawableColor(rippleColor);
            LayerDrawable layers = new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable});
            InsetDrawable insetDrawable = new InsetDrawable(layers, insetLeft, insetTop, insetRight, insetBottom);
            RippleDrawable rippleDrawable = new RippleDrawable(sanitizeRippleColor, insetDrawable, rippleMask);
            internalBackground = rippleDrawable;
            // A RippleDrawable is itself a LayerDrawable, so it is stored as the stack that
            // getShapeLayer and getRippleShape search.
            this.layerDrawable = rippleDrawable;
        }
        else {
            rippleMask = new RippleDrawableCompat(shapeModel);
            DrawableCompat.setTintList(rippleMask, RippleUtils.sanitizeRippleDrawableColor(rippleColor));
            LayerDrawable layers = this.layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable, rippleMask});
            internalBackground = new InsetDrawable(layers, insetLeft, insetTop, insetRight, insetBottom);
        }
        // Installs the stack through a hidden MaterialButton method called reflectively, before
        // elevation is set on the background layer it just created.
        HiddenMembers.call(MaterialButton.class, this.materialButton, "setInternalBackground", new Class<?>[] {Drawable.class}, internalBackground);
        MaterialShapeDrawable shapeLayer = getShapeLayer(false);
        if (shapeLayer != null) {
            shapeLayer.setElevation(elevation);
        }
    }

    /**
     * Stores the model first, so a later build uses it even when no stack exists yet. On API 21
     * and 22 with updates enabled, the background is rebuilt and padding is restored to its
     * previous values. Otherwise each existing layer, the ripple mask included, takes the new
     * model in place, and missing layers are skipped.
     */
    public final void updateShapeModel(ShapeAppearanceModel model) {
        this.shapeModel = model;
        if (IS_LOLLIPOP_ONLY && !updatesDisabled) {
            int paddingStart = ViewCompat.getPaddingStart(materialButton);
            int paddingTop = materialButton.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
            int paddingBottom = materialButton.getPaddingBottom();
            updateBackground();
            ViewCompat.setPaddingRelative(materialButton, paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            if (getShapeLayer(false) != null) {
                getShapeLayer(false).setShapeAppearanceModel(model);
            }

            if (getShapeLayer(true) != null) {
                getShapeLayer(true).setShapeAppearanceModel(model);
            }

            if (getRippleShape() != null) {
                getRippleShape().setShapeAppearanceModel(model);
            }

        }
    }
}
