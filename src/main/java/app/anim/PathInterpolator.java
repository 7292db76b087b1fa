/*
 * Samples a Path into parallel x and y arrays at evenly spaced arc lengths when constructed, then
 * maps an animation fraction to a y value. getInterpolation finds the pair of samples whose x
 * values bracket the input by binary search over xs and blends their y values. The search assumes
 * xs never decreases along the path.
 */
package app.anim;

import numeric.SeriesMath;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * Interpolator that samples a path into points and interpolates
 * linearly between the sampled points.
 */
public final class PathInterpolator implements Interpolator {

    public final float[] xs;
    public final float[] ys;

    /**
     * @param path The path to sample.
     */
    public PathInterpolator(Path path) {
        // Spacing in path-length units between samples; for a path of length 1 this gives 1 /
        // 0.002 = 500 steps, plus one sample for the end point, so 501 samples.
        final float stepSize = 0.002f;
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        final int steps = (int) (length / stepSize) + 1;
        xs = new float[steps];
        ys = new float[steps];
        float[] coordinate = {0.0f, 0.0f};
        for (int i = 0; i < steps; i++) {
            // Dividing by steps - 1 rather than steps puts the last sample exactly at the path's
            // end.
            pathMeasure.getPosTan((i * length) / (steps - 1), coordinate, null);
            xs[i] = coordinate[0];
            ys[i] = coordinate[1];
        }
    }

    @Override
    public final float getInterpolation(float x) {
        // Inputs at or beyond either end are clamped to 0 and 1 without reading the samples.
        if (x <= 0f) {
            return 0f;
        }
        if (x >= 1f) {
            return 1f;
        }
        // Do a binary search for the correct x to interpolate between.
        int startIndex = 0;
        int endIndex = xs.length - 1;
        // While the samples are ascending, xs[startIndex] <= x < xs[endIndex] holds; the loop
        // stops when the two indices are adjacent, for example after about nine halvings of
        // 0..500.
        while (endIndex - startIndex > 1) {
            final int midIndex = (startIndex + endIndex) / 2;
            if (x < xs[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }
        final float xStart = xs[startIndex];
        final float xEnd = xs[endIndex];
        // Equal x values at both ends would make the fraction below divide by zero, so the start
        // sample's y is returned instead.
        if (xEnd == xStart) {
            return ys[startIndex];
        } else {
            final float t = (x - xStart) / (xEnd - xStart);
            // t is the input's position between the two x samples; both y values, t and the start
            // y go to SeriesMath.interpolate.
            return SeriesMath.interpolate(ys[endIndex], ys[startIndex], t, ys[startIndex]);
        }
    }
}
