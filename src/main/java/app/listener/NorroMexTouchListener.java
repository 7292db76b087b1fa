/*
 * Forwards every touch on the view it is attached to into NorroMexView's static handler for the
 * stored map view. It returns the handler's result as the consumed flag.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import com.dalritix.skywheel.ui.view.NorroMexView;

public final class NorroMexTouchListener implements View.OnTouchListener {
    public final NorroMexView mapView;

    public NorroMexTouchListener(NorroMexView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return NorroMexView.handleTouch(this.mapView, event);
    }
}
