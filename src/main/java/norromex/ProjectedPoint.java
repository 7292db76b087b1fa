/*
 * The screen centre and radius of a circle that glyphs are drawn at.
 */
package norromex;

public interface ProjectedPoint {
    float getCenterX();

    float getCenterY();

    float getRadius();
}
