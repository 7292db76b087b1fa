/*
 * An immutable string key and value implementing KeyValue. ConfigBuilder.addPair creates one per
 * call, and a null name or value is stored as given.
 */
package app.model;

import astronomy.KeyValue;

public final class NameValuePair implements KeyValue
{
    public final String name;
    public final String value;

    public NameValuePair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    @Override
    public final String getKey()
    {
        return this.name;
    }

    @Override
    public final String getValue()
    {
        return this.value;
    }
}
