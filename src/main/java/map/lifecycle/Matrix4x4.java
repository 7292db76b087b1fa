/*
 * Depending on the constructor, holds a 4x4 matrix of doubles, a synchronized copy of a map, or an
 * owning MapDelegate. multiply and transform need the matrix form, and finish needs the delegate
 * form.
 */
package map.lifecycle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import astro.ephem.Searchable;

import com.google.android.gms.maps.MapHost;

import app.geometry.Vector3;

public class Matrix4x4 implements Searchable {
    // The 4x4 matrix of the no-argument constructor.
    public final double[][] data;
    // The synchronized map or the owning delegate of the other two constructors.
    public final Object content;

    public Matrix4x4() {
        content = null;
        data = new double[4][4];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                ((double[][]) data)[i][j] = 0.0;
    }

    public Matrix4x4(HashMap mat) {
        data = null;
        content = Collections.synchronizedMap(new HashMap());
        ((Map)content).putAll(mat);
    }

    public Matrix4x4(MapDelegate host) {
        data = null;
        content = host;
    }

    public final Matrix4x4 multiply(Matrix4x4 mat) {
        Matrix4x4 res = new Matrix4x4();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                for (int k = 0; k < 4; k++) {
                    ((double[][]) res.data)[i][j] += ((double[][]) data)[i][k] * ((double[][]) mat.data)[k][j];
                }
            }
        }
        return res;
    }

    public final Vector3 transform(Vector3 vec) {
        Vector3 res = new Vector3(0, 0, 0);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                res.components[i] += ((double[][]) data)[i][j] * vec.components[j];
            }
        }
        return res;
    }

    /**
     * Sets the host before draining, because each task reads delegate.host when it runs. Tasks run
     * in queue order; if one throws, the queue is not cleared and savedState is kept. Expects the
     * queue that an earlier runOrQueue created.
     */
    public final void finish(MapHost host) {

        ((MapDelegate) content).host = host;

        for (LifecycleTask task : ((MapDelegate<?>) content).pendingTasks)
            task.run();
        ((MapDelegate) content).pendingTasks.clear();

        ((MapDelegate) content).savedState = null;
    }
}
