package app.event.model;

import ephemeris.BasicEphemeris;

/**
 * Holds the shared ephemeris constants.
 */
public final class Environment {

    /**
     * One shared instance, so every ephemeris built by StateVectorFactory uses the same constants.
     */
    public static final Environment DEFAULT = new Environment();

    public final BasicEphemeris ephemeris;

    /**
     * Constructs the {@code Environment} scope.
     */
    public Environment() {
        this.ephemeris = new BasicEphemeris();
    }

}
