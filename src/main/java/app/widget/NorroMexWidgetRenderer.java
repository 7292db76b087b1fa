/*
 * Renders the sky wheel of a home-screen widget into a square bitmap and wires up its taps.
 * drawWidget sizes the bitmap from the widget's size options and has the NorroMexRenderer draw the
 * wheel inside an outer padding. It sets the bitmap on the caller's RemoteViews and attaches two
 * intents: a refresh broadcast carrying the widget id and type, and an activity intent on the map.
 * The caller must still push the RemoteViews to AppWidgetManager.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.ui.activity.HomeActivity;
import com.dalritix.skywheel.widgets.WidgetClickReceiver;

import app.event.model.AstroRegistry;
import app.event.model.Services;
import app.model.ItemSet;
import norromex.NorroMexRenderer;
import app.common.WidgetTypes;

public class NorroMexWidgetRenderer {

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    public final int widgetType;
    /**
     * Inset in pixels on each side of the wheel, read from a dimension resource.
     */
    public final float outerPadding;
    public final Context context;
    public final NorroMexRenderer renderer;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public NorroMexWidgetRenderer(Context context, int widgetType) {
        this.context = context;
        this.widgetType = widgetType;

        // Takes the angle converter from the shared AstroRegistry instance, which must already be
        // populated when a renderer is constructed.
        Services services = AstroRegistry.instance.services;
        this.renderer = new NorroMexRenderer(context, services.angleConverter);
        this.outerPadding = context.getResources().getDimension(R.dimen.norromex_widget_outer_padding);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Widget Rendering
    ///////////////////////////////////////////////////////////////////////////

    // Draws the sky map into a bitmap and applies it to the widget layout
    public final void drawWidget(int appWidgetId, ItemSet data, boolean isShowUpdateButton, RemoteViews rv) {
        // Show the refresh button only when it is enabled
        int size = 0;
        int visibility = isShowUpdateButton ? View.VISIBLE : View.GONE;
        rv.setViewVisibility(R.id.widget_refresh_button, visibility);

        // Determine the square size from the largest reported widget dimension
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId);
        // Uses the largest size option present; e.g. max height 300, max width 250, min height 180
        // and min width 110 give 300.
        if (options != null) {
            if (options.containsKey("appWidgetMaxHeight")) {
                size = options.getInt("appWidgetMaxHeight");
            }
            if (options.containsKey("appWidgetMaxWidth")) {
                size = Math.max(size, options.getInt("appWidgetMaxWidth"));
            }
            if (options.containsKey("appWidgetMinHeight")) {
                size = Math.max(size, options.getInt("appWidgetMinHeight"));
            }
            if (options.containsKey("appWidgetMinWidth")) {
                size = Math.max(size, options.getInt("appWidgetMinWidth"));
            }
        }
        // Floors the side at 400, so a null bundle or smaller options still give a 400 by 400
        // bitmap.
        size = Math.max(size, 400);

        // Draw the map onto a bitmap sized like the widget cell
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Wheel side after padding on both edges; a size of 400 with padding 16 draws a 368 square
        // at offset 16.
        float side = size - (outerPadding * 2f);

        // Render the wheel
        renderer.drawPlanets(outerPadding, outerPadding, side, data.end, canvas, data);

        // Push the rendered bitmap into the widget image view
        rv.setImageViewBitmap(R.id.widget_map_image, bmp);

        // Attach click intent so tapping the refresh button refreshes the widget
        Intent clickIntent = new Intent(context, WidgetClickReceiver.class);
        clickIntent.setAction("com.dalritix.skywheel.widget.CLICK");
        clickIntent.putExtra("com.dalritix.skywheel.widget.receiver.param.WIDGET_ID", appWidgetId);
        clickIntent.putExtra("com.dalritix.skywheel.widget.receiver.param.WIDGET_TYPE", WidgetTypes.toPrefix(widgetType));
        // Using the widget id as the request code gives each widget its own broadcast, so
        // FLAG_UPDATE_CURRENT refreshes only that widget's extras; FLAG_IMMUTABLE is added only
        // from API 23, where it exists.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(
                context,
                appWidgetId,
                clickIntent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT
        );
        rv.setOnClickPendingIntent(R.id.widget_refresh_button, clickPendingIntent);

        // Tapping the map opens the HomeActivity
        Intent homeIntent = new Intent(context, HomeActivity.class);
        homeIntent.setAction(Intent.ACTION_MAIN);
        // Offsetting by 1000000 keeps this request code apart from the refresh broadcast's request
        // code for the same widget.
        PendingIntent homePendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId + 1000000,
                homeIntent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT
        );
        rv.setOnClickPendingIntent(R.id.widget_map_image, homePendingIntent);
    }

}
