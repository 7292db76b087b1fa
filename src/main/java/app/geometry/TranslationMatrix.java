/*
 * Builds a 4x4 matrix that is the identity except for x, y and z in column 3, so it shifts any
 * point whose fourth component is 1.
 */
package app.geometry;

import map.lifecycle.Matrix4x4;

public final class TranslationMatrix extends Matrix4x4 {
    public TranslationMatrix(double x, double y, double z) {
        data[0][0] = 1.; data[0][1] = 0.; data[0][2] = 0.; data[0][3] = x;
        data[1][0] = 0.; data[1][1] = 1.; data[1][2] = 0.; data[1][3] = y;
        data[2][0] = 0.; data[2][1] = 0.; data[2][2] = 1.; data[2][3] = z;
        data[3][0] = 0.; data[3][1] = 0.; data[3][2] = 0.; data[3][3] = 1.;
    }
}
