/*
 * Routes each event to one of four codecs keyed by its name, wrapping the codec's field text as
 * "NAME {fields}" and, on decode, dispatching by the name before the first brace.
 */
package app.astro.codec;

import selection.Selectable;
import app.util.StringUtils;

import java.util.HashMap;

public final class ExtraDataCodec
  implements EventCodec
{
  /**
   * The int argument picks the codec variant: 0 for the planet events and 1 for the eclipses.
   */
  public final HashMap<String, EventCodec> codecsByName;
  
  public ExtraDataCodec()
  {
    codecsByName = new HashMap<>();
    codecsByName.put("SOLAR_ECLIPSE", new ElongationSolarCodec(1));
    codecsByName.put("LUNAR_ECLIPSE", new ConjunctionLunarCodec(1));
    codecsByName.put("INNER_PLANET_CONJUNCTION", new ConjunctionLunarCodec(0));
    codecsByName.put("INNER_PLANET_MAX_ELONGATION", new ElongationSolarCodec(0));
  }
  
  // Output has the form "TYPE {fields}"
  @Override
  public final String encode(Selectable event)
  {
    if (event == null) {
      return null;
    }
    if (!event.isSelected()) {
      return null;
    }
    // The event's value serves as its name and must be a String, or the cast throws
    // ClassCastException.
    String name = (String)event.getValue();
    EventCodec codec = codecsByName.get(name);
    if (codec == null) {
      return null;
    }
    return name + " {" + codec.encode(event) + "}";
  }
  
  @Override
  public final Selectable decode(String text)
  {
    if (StringUtils.isEmpty(text)) {
      return null;
    }
    // The name is the trimmed text before the first "{" and the body runs to the last "}", so
    // "LUNAR_ECLIPSE {a}" gives name "LUNAR_ECLIPSE" and body "a".
    int openIndex = text.indexOf("{");
    if (openIndex < 0) {
      return null;
    }
    String name = text.substring(0, openIndex).trim();
    if (StringUtils.isEmpty(name)) {
      return null;
    }
    EventCodec codec = codecsByName.get(name);
    if (codec == null) {
      return null;
    }
    int closeIndex = text.lastIndexOf("}");
    if (closeIndex < 0) {
      return null;
    }
    return codec.decode(text.substring(openIndex + 1, closeIndex));
  }
}
