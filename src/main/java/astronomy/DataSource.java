package astronomy;

import app.model.ConfigHeader;

import java.util.List;

/**
 * Generic data for display.
 *
 */
public interface DataSource
{
    /**
     * Identifies the configuration these items come from.
     */
    ConfigHeader getSource();
    List<KeyValue> getItems();
}
