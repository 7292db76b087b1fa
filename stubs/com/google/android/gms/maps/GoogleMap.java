package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for play-services-maps' GoogleMap (the real map needs Google Play services on the
 * device). It keeps the camera position and the markers, and shows a plain view without tiles:
 * the markers sit at the camera target, a drag moves them and the target with them (right/up is
 * east/north), and the camera idle listener is called when a move ends. With zoom controls on,
 * a tap on the "+" or "−" at the bottom right zooms in or out.
 */
public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    private OnCameraIdleListener idleListener;
    final View view;

    GoogleMap(Context context) {
        view = new PlainMapView(context);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        cameraMoved();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    /** Moves the target by a drag of dx, dy pixels (screen y grows downwards). */
    void dragBy(float dx, float dy) {
        // The world is 256 dp wide and doubles with each zoom step. At zoom 2 and density 1, a
        // pixel is 360 / 1024 ≈ 0.35 degrees. Latitude takes the same linear scale, not the
        // Mercator scale of the real map.
        double degreesPerPixel = 360.0 / (256.0 * view.getResources().getDisplayMetrics().density
                * Math.pow(2.0, camera.zoom));
        LatLng target = new LatLng(camera.target.latitude - dy * degreesPerPixel,
                camera.target.longitude + dx * degreesPerPixel);
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        for (Marker marker : markers) {
            marker.setPosition(target);
        }
        view.invalidate();
    }

    private void cameraMoved() {
        view.invalidate();
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }

    private final class PlainMapView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX, lastY;
        private boolean dragged;

        PlainMapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(170, 211, 223));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float density = getResources().getDisplayMetrics().density;
            if (!markers.isEmpty()) {
                paint.setColor(Color.rgb(200, 30, 30));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 10f * density, paint);
            }
            if (uiSettings.zoomControlsEnabled) {
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(32f * density);
                canvas.drawText("\u2212   +", getWidth() - 90f * density, getHeight() - 12f * density, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                lastX = event.getX();
                lastY = event.getY();
                dragged = false;
            } else if (action == MotionEvent.ACTION_MOVE && uiSettings.scrollGesturesEnabled) {
                dragBy(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                dragged = true;
            } else if (action == MotionEvent.ACTION_UP) {
                float strip = 48f * getResources().getDisplayMetrics().density;
                if (!dragged && uiSettings.zoomControlsEnabled && event.getY() > getHeight() - strip
                        && event.getX() > getWidth() - 2 * strip) {
                    float zoom = Math.max(2f, Math.min(21f, camera.zoom + (event.getX() > getWidth() - strip ? 1f : -1f)));
                    camera = new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
                }
                cameraMoved();
            }
            return true;
        }
    }
}
