/*
 * Adds nothing to AngleConverter; ListUtils extends it.
 */
package app.util;

import app.context.AngleConverter;

public class CollectionBase extends AngleConverter {
}
