package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra values handed to a ViewModel factory when it creates a model.
 */
public abstract class CreationExtras {
    /**
     * Keeps the extras in insertion order.
     */
    public final Map<Object, Object> map = new LinkedHashMap<>();

    /**
     * Extras with no entries.
     */
    public static final class Empty extends CreationExtras {
        /**
         * One shared instance whose map starts empty.
         */
        public static final Empty INSTANCE = new Empty();
    }
}
