/*
 * Collects header fields and name/value pairs, then build packs them into a ConfigResult. The
 * pairs reach the result as an unmodifiable view backed by the live list, so pairs added after
 * build also appear in results already built.
 */
package app.model;

import bodies.CelestialBody;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigBuilder
{
    public String header;
    public boolean timeMode;
    public CelestialBody type;
    public boolean includeDefault;
    public Options options;
    public final ArrayList pairs;

    public ConfigBuilder()
    {
        this.pairs = new ArrayList();
    }

    public final void addPair(String name, String value)
    {
        this.pairs.add(new NameValuePair(name, value));
    }

    public final ConfigResult build()
    {
        // Fields map by position: timeMode becomes isActive, type becomes target, and
        // includeDefault becomes allowSkip.
        ConfigHeader h = new ConfigHeader(this.header, this.timeMode, this.type, this.includeDefault, this.options);
        List p = Collections.unmodifiableList(this.pairs);
        return new ConfigResult(h, p);
    }
}
