/*
 * Holds one shared set of services, a time scale and a Toolkit, reached through the static
 * instance.
 */
package app.event.model;

import time.SystemTimeScale;

import support.Toolkit;

public final class AstroRegistry {

    public final Services services = new Services();
    public final SystemTimeScale frames = new SystemTimeScale();
    public final Toolkit registry = new Toolkit(0);

    public static final AstroRegistry instance = new AstroRegistry();
}
