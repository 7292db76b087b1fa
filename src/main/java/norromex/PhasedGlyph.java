/*
 * Draws a body as a disc split into a lit and a dark part. Each constructor turns an illuminated
 * fraction into phaseAngle as 180° − arccos(2p − 1) and picks a rotation. At full alpha drawBody
 * calls drawPhase directly; otherwise it renders drawPhase into an offscreen bitmap and blends
 * that at the glyph's alpha. drawPhase paints the base disc, then the lit right half, then an
 * elliptical terminator.
 */
package norromex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.context.AngleConverter;
import app.geo.Angle;
import app.model.Options;

public abstract class PhasedGlyph extends BaseGlyph {
    /** Represents rotation of the phase on the canvas. */
    public final Angle rotationAngle;
    /** Represents the angle of the phase in degrees. */
    public final Angle phaseAngle;
    public final int darkColor;
    public final AngleConverter skyModel;

    public PhasedGlyph(
            int color, int darkColor, Options options, GlyphSettings settings, AngleConverter skyModel
    ) {
        super(color, settings);

        this.darkColor = darkColor;
        this.skyModel = skyModel;

        // A fraction of 1 gives 180°, 0.5 gives 90° and 0 gives 0°.
        this.phaseAngle = skyModel.ofDegrees(
                180.0 - Angle.arccos(2 * options.threshold - 1).getDegrees()
        );
        // Half turn when the two flags differ.
        this.rotationAngle = skyModel.ofDegrees(
                options.isTopocentric == options.useUniversalTime ? 0.0 : 180.0
        );
    }

    public PhasedGlyph(
            int color, int darkColor, double percent, GlyphSettings settings, AngleConverter skyModel
    ) {
        super(color, settings);

        this.darkColor = darkColor;
        this.skyModel = skyModel;

        this.phaseAngle = skyModel.ofDegrees(
                180.0 - Angle.arccos(2 * percent - 1).getDegrees()
        );
        // The percent form always uses a half turn, which drawPhase turns into no canvas rotation.
        this.rotationAngle = skyModel.ofDegrees(180.0);
    }

    @Override
    public final void drawBody(final Canvas canvas, final ProjectedPoint projectedPoint) {
        final int alpha = getAlpha();
        // At full alpha there is nothing to blend, so the bitmap round trip is skipped.
        if (alpha == 255) {
            drawPhase(canvas, projectedPoint);
            return;
        }

        final float radius = projectedPoint.getRadius();

        final float w = 2 * radius;
        final float h = w;

        // The bitmap is 4 × radius on a side, twice the disc's diameter, leaving room around a
        // body centred at (w, h).
        final int size = (int) (2 * w);

        final ScaledBody scaledBody = new ScaledBody(w, h, radius);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(
                    size,
                    size,
                    Bitmap.Config.ARGB_8888
            );
            final Canvas bitmapCanvas = new Canvas(bitmap);
            drawPhase(bitmapCanvas, scaledBody);

            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAlpha(alpha);

            // Offsetting by w and h puts bitmap point (w, h) on the projected centre. The paint's
            // alpha fades the finished glyph as a whole, so its overlapping layers don't show
            // through each other.
            canvas.drawBitmap(
                    bitmap,
                    projectedPoint.getCenterX() - w,
                    projectedPoint.getCenterY() - h,
                    paint
            );
        } finally {
            // Recycling in finally frees the pixel memory even when drawing throws.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    public final void drawPhase(final Canvas canvas, final ProjectedPoint projectedPoint) {
        final float centreX = projectedPoint.getCenterX();
        final float centreY = projectedPoint.getCenterY();
        final float radius = projectedPoint.getRadius();
        final double phaseDegrees = this.phaseAngle.getDegrees();

        // Only a phase of exactly 180° starts from the lit colour; anything else starts dark and
        // has light painted on.
        int color = (phaseDegrees == 180.0) ? this.color : darkColor;
        final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(color);
        canvas.drawCircle(centreX, centreY, radius, backgroundPaint);

        // At 0° and 180° the plain disc is already the whole picture.
        if (phaseDegrees > 0.0 && phaseDegrees < 180.0) {
            final int saveCount = canvas.save();

            try {
                // A rotation of 180 gives 0° here and a rotation of 0 gives 180°, which moves the
                // lit half from the right side to the left.
                canvas.rotate(
                        (float) (180.0 - this.rotationAngle.getDegrees()),
                        centreX,
                        centreY
                );

                final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                shadowPaint.setColor(this.color);

                final int innerSaveCount = canvas.save();
                try {
                    // Clipping to the right half of the bounding square leaves a lit half disc.
                    final RectF circleRect = new RectF(
                            centreX,
                            centreY - radius,
                            centreX + radius,
                            centreY + radius
                    );
                    canvas.clipRect(circleRect);
                    canvas.drawCircle(centreX, centreY, radius, shadowPaint);
                } finally {
                    canvas.restoreToCount(innerSaveCount);
                }

                // Above 90° a lit oval widens the light past the half, and below 90° a dark oval
                // eats into the lit half; at exactly 90° no oval is drawn.
                final boolean decreasing = phaseDegrees > 90;
                final boolean increasing = phaseDegrees < 90;
                if (decreasing || increasing) {
                    final Angle emptyArc = skyModel.ofDegrees(
                            Math.abs(90 - phaseDegrees)
                    );
                    // The oval's half-width is radius × sin(|90 − phase|). Phase 120 gives sin 30°
                    // = 0.5, so light reaches half a radius past the centre; phase 60 paints the
                    // same width dark, leaving a crescent half a radius wide.
                    final float ovalX = (float) (radius * emptyArc.sin());
                    if (increasing) {
                        shadowPaint.setColor(darkColor);
                    }
                    final RectF arcRect = new RectF(
                            centreX - ovalX,
                            centreY - radius,
                            centreX + ovalX,
                            centreY + radius
                    );
                    canvas.drawOval(arcRect, shadowPaint);
                }
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
