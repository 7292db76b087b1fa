package app.platform;

/**
 * Base of the deprecated app.legacy.LegacyCompatBase; it declares nothing.
 */
public class LegacyBaseClass {
}
