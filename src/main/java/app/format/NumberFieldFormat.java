package app.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Reads and writes the numbers typed into the place and date forms: decimal degrees, heights and
 * date fields. A comma is read as the decimal point.
 */
public final class NumberFieldFormat {

    /**
     * Null, blank or unparsable text gives false, as do "NaN" and values like "1e999" that
     * overflow to infinity.
     */
    public final boolean isValidNumber(String text) {
        try {
            double value = parseNumber(text);
            return !Double.isNaN(value) && !Double.isInfinite(value);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * Throws on null or unparsable text. Every comma becomes a point, so "48,85" reads 48.85 but
     * "1,2,3" fails.
     */
    public final double parseNumber(String text) {
        return Double.parseDouble(text.trim().replace(',', '.'));
    }

    /** Up to six decimals without trailing zeros, for example 48.8566. */
    public final String formatDecimal(double value) {
        // toPlainString keeps plain digits where stripTrailingZeros alone would turn 100 into
        // "1E+2". NaN or infinity throws.
        return new BigDecimal(value).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public final String formatInteger(int value) {
        return Integer.toString(value);
    }

    public final boolean isInteger(String text) {
        try {
            parseInteger(text);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * Unlike parseNumber, commas and decimals are rejected, so "12.0" throws.
     */
    public final int parseInteger(String text) {
        return Integer.parseInt(text.trim());
    }

    // The Set place form's names for the same reads and writes.

    public final boolean isValid(String text) {
        return isValidNumber(text);
    }

    public final boolean isDouble(String text) {
        return isValidNumber(text);
    }

    public final double parseDegrees(String text) {
        return parseNumber(text);
    }

    public final double parseDouble(String text) {
        return parseNumber(text);
    }

    public final String formatDegrees(double value) {
        return formatDecimal(value);
    }

    public final String formatDouble(double value) {
        return formatDecimal(value);
    }

    public final String formatInt(int value) {
        return formatInteger(value);
    }

    public final String format(int value) {
        return formatInteger(value);
    }
}
