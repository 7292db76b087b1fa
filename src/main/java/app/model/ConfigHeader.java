/*
 * An immutable record of a configuration's name, active flag, target body, skip flag and Options.
 * ConfigBuilder.build creates it, and ConfigResult returns it as its source.
 */
package app.model;

import bodies.CelestialBody;

public final class ConfigHeader
{
    public final String name;
    public final boolean isActive;
    public final CelestialBody target;
    public final boolean allowSkip;
    public final Options options;

    public ConfigHeader(String name, boolean isActive, CelestialBody target, boolean allowSkip, Options options)
    {
        this.name = name;
        this.isActive = isActive;
        this.target = target;
        this.allowSkip = allowSkip;
        this.options = options;
    }
}
