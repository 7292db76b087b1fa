package app.common;

import com.dalritix.skywheel.widgets.NorroMexNoTitleWidget;
import com.dalritix.skywheel.widgets.NorroMexWidget;

/** Widget type numbers to the provider names that prefix the per-widget settings keys. */
public final class SeriesMath {
    /** 1 is the titled widget and 2 the widget without a title; any other type has no name. */
    public static String toPrefix(int widgetType) {
        if (widgetType == 1) {
            return NorroMexWidget.class.getSimpleName();
        }
        return widgetType == 2 ? NorroMexNoTitleWidget.class.getSimpleName() : "";
    }
}
