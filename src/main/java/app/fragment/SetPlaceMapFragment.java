/*
 * Lets the user pick a place by panning a map, and shows the picked latitude and longitude as
 * degree text with direction labels. onCreateView sets the start position from the arguments or a
 * fixed default. onAttach arranges for the child map fragment to hand the map to onMapReady.
 * onMapReady centres the camera there and attaches a MapStateListener, which updates position and
 * the labels each time the camera stops. position is the state shared by these paths.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalritix.skywheel.R;

import measure.Angle;
import app.event.model.AstroRegistry;
import app.context.AngleConverter;
import app.sky.text.DegreeAngle;
import app.sky.text.SkyTextFormatter;

public class SetPlaceMapFragment extends ApplicationContextFragment implements OnMapReadyCallback {
    public static final int defaultIndex;
    public LatLng position = null;
    public TextView latitudeValueView = null,
            latitudeDirectionView = null,
            longitudeValueView = null,
            longitudeDirectionView = null;
    public SkyTextFormatter formatter = null;
    public AngleConverter coordinateUnits = null;
    static {
        defaultIndex = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_place_map,container,false);
        latitudeValueView = (TextView) view.findViewById(R.id.text_latitude_value);
        latitudeDirectionView = (TextView) view.findViewById(R.id.text_latitude_direction);
        longitudeValueView = (TextView) view.findViewById(R.id.text_longitude_value);
        longitudeDirectionView = (TextView) view.findViewById(R.id.text_longitude_direction);
        formatter = new SkyTextFormatter(getContextOrApplication());
        coordinateUnits = AstroRegistry.instance.services.angleConverter;

        Bundle arguments = getArguments();
        // Both keys are required; if only one is present, the default position is used.
        if(arguments != null && arguments.containsKey("Latitude") && arguments.containsKey("Longitude")) {
            double lat = arguments.getDouble("Latitude");
            double lng = arguments.getDouble("Longitude");
            position = new LatLng(lat, lng);
        }
        else
            // Default position when no coordinates were passed in
            position = new LatLng(41.9028, 12.4964);
        // The labels are filled before the map exists, so the text appears even while the map is
        // still loading.
        showPosition(position);
        return view;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        UiSettings uiSettings;
        CameraUpdate cameraUpdate;
        MarkerOptions markerOptions;
        LatLng markerPosition;
        MapStateListener cameraChangeListener;
        uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings = map.getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);
        // The camera starts at position with zoom 12 and no tilt or bearing.
        cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(position, 12.0f, 0.0f, 0.0f));
        map.moveCamera(cameraUpdate);
        markerOptions = new MarkerOptions();
        markerPosition = position;
        if (markerPosition == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        markerOptions.position(markerPosition);
        // The marker stays at the starting point, while position follows the camera target as the
        // user pans.
        map.addMarker(markerOptions);
        cameraChangeListener = new MapStateListener(this, map);
        map.setOnCameraIdleListener(cameraChangeListener);
    }

    /**
     * arg must not be null. Each sign becomes a direction label and only the magnitude is
     * formatted, so a latitude of -33.87 shows 33.87 with the south label.
     */
    public final void showPosition(LatLng arg) {
        double latitude = arg.latitude;
        double longitude = arg.longitude;
        int latitudeDirection;
        if(latitude < 0.0) {
            latitudeDirection = R.string.description_south;
            latitude = Math.abs(latitude);
        }
        else
            latitudeDirection = R.string.description_north;
        int longitudeDirection;
        if(longitude < 0.0) {
            longitudeDirection = R.string.description_west;
            longitude = Math.abs(longitude);
        }
        else
            longitudeDirection = R.string.description_east;
        Angle angle = coordinateUnits.fromDegrees(latitude);
        String rendered = new DegreeAngle(angle).format();
        latitudeValueView.setText(rendered);
        latitudeDirectionView.setText(latitudeDirection);
        angle = coordinateUnits.fromDegrees(longitude);
        rendered = new DegreeAngle(angle).format();
        longitudeValueView.setText(rendered);
        longitudeDirectionView.setText(longitudeDirection);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach, before the layout's child fragments attach, lets the listener
        // see the SupportMapFragment when it attaches.
        getChildFragmentManager().addFragmentOnAttachListener(new MapFragmentAttachListener(this));
    }
}
