package androidx.lifecycle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import selection.Selectable;

/**
 * App class (not AndroidX; R8 parked it here): the base of the event details (eclipse,
 * conjunction, elongation). Keeps a copy of the details map; its DATA_TYPE entry names the kind
 * of details, which selects the codec that stores them in the events cache.
 */
public class o_2 implements Selectable {
    public final Map<String, Object> details;

    public o_2(final HashMap details, final int classId) {
        this.details = Collections.synchronizedMap(new HashMap<String, Object>(details));
    }

    @Override
    public boolean isSelected() {
        return details.containsKey("DATA_TYPE");
    }

    @Override
    public Object getValue() {
        return details.get("DATA_TYPE");
    }
}
