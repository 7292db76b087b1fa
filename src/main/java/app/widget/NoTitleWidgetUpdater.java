package app.widget;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import com.dalritix.skywheel.R;

import app.data.DataHolder;
import app.model.ItemSet;
import app.snapshot.SkySnapshot;
import settings.SettingsStore;

/**
 * Updater for the wheel-only widget, stored under widget type 2 to match its renderer.
 */
public final class NoTitleWidgetUpdater extends WidgetSlotStore {

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    public final NoTitleWidgetRenderer renderer;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public NoTitleWidgetUpdater(
            NoTitleWidgetRenderer renderer,
            DataHolder host) {
        // Type 2 selects the stored keys. It must match the type the configuration saved under.
        super(host, 2);
        this.renderer = renderer;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Update
    ///////////////////////////////////////////////////////////////////////////

    // Updates the wheel-only widget when it is configured
    public final void updateNoTitleWidget(int appWidgetId) {
        // An unconfigured widget is left as it is, with no views pushed to it.
        if (!isConfigured(appWidgetId)) {
            return;
        }

        // Load the widget's time and place
        SkySnapshot snapshot = loadEntry(appWidgetId);
        // On null, the widget keeps whatever it showed before.
        if (snapshot == null) {
            return;  // Missing observer context aborts rendering
        }

        // Convert the snapshot into drawing calculations
        ItemSet data = buildSkyData(snapshot);

        // Render using the no-title renderer so only the sky map is shown
        boolean showUpdateButton = ((SettingsStore) host.settings).preferenceStore.getPreferences()
                .getBoolean("pref_widget_show_update_button", true);
        // This layout has no date, time or place text views, so only the map image and refresh
        // button are filled.
        RemoteViews views = new RemoteViews(renderer.context.getPackageName(), R.layout.sky_map_no_title_widget);
        // The update button shows unless its preference was turned off, since the default is true.
        // Fresh RemoteViews each time mean nothing from an earlier update carries over.
        renderer.drawWidget(
                appWidgetId,
                data,
                showUpdateButton,
                views);
        // Replaces the whole widget content with these views.
        AppWidgetManager.getInstance(renderer.context).updateAppWidget(appWidgetId, views);
    }

}
