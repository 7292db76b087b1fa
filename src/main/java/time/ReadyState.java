/*
 * Combines a place holder with a place listener, so one object can receive places and hand them
 * out.
 */
package time;

import core.ActiveTarget;

import listener.PlaceListener;

public interface ReadyState extends ActiveTarget, PlaceListener {
}
