/*
 * Callback interface for body selection, observer movement and view changes.
 */
package app.listener;

import bodies.CelestialBody;

import measure.Angle;

public interface NorroMexListener {
    void onBodySelected(CelestialBody body);

    void onObserverMoved(Angle longitude);

    void onViewChanged(Angle angle);
}
