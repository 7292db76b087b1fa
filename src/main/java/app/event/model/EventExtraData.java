package app.event.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import selection.Selectable;

/**
 * The base of the event details (eclipse, conjunction, elongation). Keeps a copy of the details
 * map; its DATA_TYPE entry names the kind of details, which selects the codec that stores them in
 * the events cache.
 */
public class EventExtraData implements Selectable {
    public final Map<String, Object> details;

    public EventExtraData(final HashMap details, final int classId) {
        // The copy is taken once, so later changes to the caller's map do not show here; each
        // single map call is synchronized.
        this.details = Collections.synchronizedMap(new HashMap<String, Object>(details));
    }

    @Override
    public boolean isSelected() {
        // True even when DATA_TYPE is mapped to null.
        return details.containsKey("DATA_TYPE");
    }

    @Override
    public Object getValue() {
        return details.get("DATA_TYPE");
    }
}
