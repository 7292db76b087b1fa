/*
 * Fills the inherited 4x4 data array with a rotation about one coordinate axis, chosen by an int
 * code, from the cosine and sine of the given angle. The last row and column stay those of the
 * identity, so the matrix adds no translation.
 */
package app.geometry;

import app.geo.Angle;
import map.lifecycle.Matrix4x4;

public final class RotationMatrix extends Matrix4x4 {
    public RotationMatrix(int axis, Angle angle) {
        // axis: 1 = X, 2 = Y, 3 = Z; 0 stands for a missing axis
        if (axis == 0) {
            // Throwing null raises a NullPointerException, so axis 0 never yields a matrix.
            throw null;
        }
        // Any axis value other than 0 to 3 matches no case and writes nothing to data.
        switch(axis) {
            case 1:
                double cosA = angle.cos();
                double sinA = angle.sin();
                // With cos 0 and sin 1, a quarter turn, row 1 becomes [0, 0, -1, 0] and row 2
                // becomes [0, 1, 0, 0], while row and column 0 stay fixed.
                data[0][0] = 1.; data[0][1] = 0.;    data[0][2] = 0.;    data[0][3] = 0.;
                data[1][0] = 0.;  data[1][1] = cosA; data[1][2] = -sinA; data[1][3] = 0.;
                data[2][0] = 0.;  data[2][1] = sinA; data[2][2] = cosA;  data[2][3] = 0.;
                data[3][0] = 0.;  data[3][1] = 0.;  data[3][2] = 0.;    data[3][3] = 1.;
                break;

            case 2:
                double cosB = angle.cos();
                double sinB = angle.sin();
                // The sine signs here are placed opposite to the other two cases: +sin in row 0
                // and -sin in row 2.
                data[0][0] = cosB; data[0][1] = 0.;    data[0][2] = sinB;  data[0][3] = 0.;
                data[1][0] = 0.;    data[1][1] = 1.;    data[1][2] = 0.;    data[1][3] = 0.;
                data[2][0] = -sinB; data[2][1] = 0.;    data[2][2] = cosB;  data[2][3] = 0.;
                data[3][0] = 0.;    data[3][1] = 0.;    data[3][2] = 0.;    data[3][3] = 1.;
                break;

            case 3:
                double cosG = angle.cos();
                double sinG = angle.sin();
                data[0][0] = cosG;  data[0][1] = -sinG; data[0][2] = 0.;   data[0][3] = 0.;
                data[1][0] = sinG;  data[1][1] = cosG;  data[1][2] = 0.;   data[1][3] = 0.;
                data[2][0] = 0.;    data[2][1] = 0.;    data[2][2] = 1.;   data[2][3] = 0.;
                data[3][0] = 0.;    data[3][1] = 0.;    data[3][2] = 0.;   data[3][3] = 1.;
                break;
        }
    }
}
