/*
 * Maps an input in the open range 0 to 1 onto a table of evenly spaced samples and clamps inputs
 * at or beyond either end to 0 or 1; at least two samples are needed.
 */
package interpolation;

import numeric.SeriesMath;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float stepSize;
    public final float[] values;

    public LookupInterpolator(final float[] values) {
        this.values = values;
        this.stepSize = 1f / (values.length - 1);
    }

    @Override public final float getInterpolation(final float input) {
        if (input >= 1) return 1;
        if (input <= 0) return 0;

        // Example with five values, so stepSize 0.25: input 0.6 gives position 2, fraction 0.5 and
        // weight 0.4 between values[2] and values[3]; min keeps position + 1 inside the array.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantizedFraction = position * stepSize;

        float difference = input - quantizedFraction;

        float weight = difference / stepSize;

        return SeriesMath.interpolate(values[position + 1], values[position], weight, values[position]);
    }
}
