package holder;

/** The two shadow layers of a glyph: the top offset and paint, and the bottom (spot) offset and paint. */
public final class ShadowPaints {
    public final Object first;
    public final Object second;
    public final Object spot;
    public final Object spotShadow;

    /**
     * All four are held as Object and are not checked, so any of them may be null.
     */
    public ShadowPaints(Object first, Object second, Object spot, Object spotShadow) {
        this.first = first;
        this.second = second;
        this.spot = spot;
        this.spotShadow = spotShadow;
    }
}
