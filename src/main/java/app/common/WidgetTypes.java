package app.common;

/** Widget type numbers to the provider names that prefix the per-widget settings keys. */
public final class WidgetTypes {
    /**
     * 1 is the titled widget and 2 the widget without a title (the simple names of their
     * providers, as WidgetClickReceiver matches them); any other type has no name.
     */
    public static String toPrefix(int widgetType) {
        if (widgetType == 1) {
            return "NorroMexWidget";
        }
        // Every other type yields an empty string, never null.
        return widgetType == 2 ? "NorroMexNoTitleWidget" : "";
    }
}
