package app.event.model;

import format.AngleFormatter;

import support.Toolkit;

public final class AstroRegistry {

    public final Services services = new Services();
    public final AngleFormatter frames = new AngleFormatter();
    public final Toolkit registry = new Toolkit(0);

    /**
     * Created at class load. SkyProjector.DEFAULT reads its settings during its own
     * initialization.
     */
    public static final AstroRegistry instance = new AstroRegistry();
}
