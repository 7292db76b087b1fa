/*
 * Centre and radius of a circle, held in final fields. PlacedPlanet builds on it, and glyphs use
 * it as the target when they draw into an offscreen bitmap.
 */
package norromex;

public class ScaledBody implements ProjectedPoint {
    public final float centerX;
    public final float centerY;
    public final float radius;

    public ScaledBody(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    @Override
    public final float getCenterX() {
        return this.centerX;
    }

    @Override
    public final float getCenterY() {
        return this.centerY;
    }

    @Override
    public final float getRadius() {
        return this.radius;
    }
}
