/*
 * Names the sixteen compass points clockwise from north. It also maps 1-based indices to them, so
 * a caller holding a sector number can look up its point.
 */
package astronomy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The point of the compass as an enumeration.
 *
 */
public enum CompassPoint {
    N, NNE, NE, ENE, E, ESE, SE, SSE, S, SSW, SW, WSW, W, WNW, NW, NNW;

    /**
     * Keys run 1 to 16, each one above its constant's ordinal; for example, 9 maps to S, whose
     * ordinal is 8. Looking up 0 or 17 returns null, and the map is read-only.
     */
    public static final Map<Integer, CompassPoint> POINTS_BY_INDEX = Collections
            .unmodifiableMap(new HashMap<Integer, CompassPoint>() {{
                put(1, N);
                put(2, NNE);
                put(3, NE);
                put(4, ENE);
                put(5, E);
                put(6, ESE);
                put(7, SE);
                put(8, SSE);
                put(9, S);
                put(10, SSW);
                put(11, SW);
                put(12, WSW);
                put(13, W);
                put(14, WNW);
                put(15, NW);
                put(16, NNW);
            }});
}
