/*
 * Turns a Selectable event into text and parses it back.
 */
package app.astro.codec;

import selection.Selectable;

public interface EventCodec
{
  public abstract Selectable decode(String text);
  
  public abstract String encode(Selectable event);
}
