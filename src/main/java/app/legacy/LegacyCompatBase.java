/*
 * Deprecated, empty final subclass of LegacyBaseClass that adds no members.
 */
package app.legacy;

import app.platform.LegacyBaseClass;

@Deprecated
public final class LegacyCompatBase extends LegacyBaseClass {
}
