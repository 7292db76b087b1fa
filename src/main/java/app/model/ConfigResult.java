/*
 * Pairs a ConfigHeader with its key/value items and exposes both through DataSource. getItems
 * returns the stored list itself, which is an unmodifiable view when it comes from ConfigBuilder.
 */
package app.model;

import astronomy.DataSource;
import astronomy.KeyValue;
import java.util.List;

public final class ConfigResult implements DataSource
{
    public final ConfigHeader header;
    public final List<KeyValue> pairs;

    public ConfigResult(ConfigHeader header, List<KeyValue> pairs)
    {
        this.header = header;
        this.pairs = pairs;
    }

    @Override
    public final List<KeyValue> getItems()
    {
        return this.pairs;
    }

    @Override
    public final ConfigHeader getSource()
    {
        return this.header;
    }
}
