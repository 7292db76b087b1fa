/*
 * Bundles a list of SkyObject entries with two range angles, flags and text labels. It also builds
 * an unmodifiable lookup from each entry's body id to the entry, while the list itself is kept as
 * given.
 */
package app.model;

import measure.Angle;
import astronomy.SkyData;
import astronomy.SkyObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ItemSet implements SkyData
{
    public final boolean active;
    public final Angle start;
    public final Angle end;
    public final boolean visible;
    public final List<SkyObject> entries;
    public final Map<String, SkyObject> entriesById;
    public final String title;
    public final String subtitle;
    public final String label;

    public ItemSet(boolean active, Angle start, Angle end, boolean visible, String title,
                   String subtitle, String label, List<SkyObject> list)
    {
        this.active = active;
        this.start = start;
        this.end = end;
        this.visible = visible;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.entries = list;
        Map map = new HashMap();

        SkyObject e;
        // Each entry is read, then stored under its body id. Entries that share an id leave only
        // the last one in the map. A null list, or an entry whose getItem returns null, throws
        // NullPointerException.
        for(Iterator i = list.iterator(); i.hasNext(); map.put(e.getItem().getId(), e))
        {
            e = (SkyObject)i.next();
        }

        this.entriesById = Collections.unmodifiableMap(map);
    }
}
