/*
 * Tracks the device position through the fused location provider and turns each fix into a named
 * GeoPlace. startUpdates opens a session: it shows the cached place, asks once for the last
 * location and subscribes to periodic updates on its own handler thread. stopUpdates tears all of
 * that down. Each fix passes through handleLocation, which either posts a geocoding job to the
 * lookup thread or builds an unnamed place at once. Both paths save the place to settings, store
 * it in the static lastLocationInfo and show it on uiTarget if one is attached. The instance lock
 * guards the session fields and uiTarget, and the class monitor guards lastLocationInfo.
 */
package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import app.context.AngleConverter;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.TaskExecutors;
import com.dalritix.skywheel.R;
import com.dalritix.skywheel.ui.activity.HomeActivity;

import place.GeoPlace;
import place.GeoPlaceFactory;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.event.model.AstroRegistry;
import app.event.model.DistanceFactory;
import app.event.model.Services;

import settings.PreferencesSkyProvider;

import android.text.TextUtils;

import settings.SkySettings;

import distance.DistanceUnit;

/**
 * Registered as the callback of the periodic request, so onLocationAvailability and
 * onLocationResult run on the updatesThread looper.
 */
public final class LocationTracker extends LocationCallback {
    // Configuration state
    public final long updateIntervalMillis;
    public final long fastestIntervalMillis;
    /**
     * Cached result of Geocoder.isPresent(); when it is false, no lookup thread is ever created
     * and places get an empty name.
     */
    public final boolean geocoderPresent;
    // Instance state
    public final android.content.Context context;
    public final SkySettings settings;
    public final GeoPlaceFactory locationFactory;
    public final AngleConverter converter;
    public final DistanceFactory units;
    /**
     * Session resources are null outside a session; startUpdates creates them and stopUpdates
     * resets them to null, always while holding the lock.
     */
    public FusedLocationProviderClient locationClient = null;
    public android.os.HandlerThread updatesThread = null;
    public android.os.HandlerThread lookupThread = null;
    public android.os.Handler lookupHandler = null;
    /**
     * Only read in this code through getUiTarget, which takes the lock.
     */
    public LocationDisplay uiTarget = null;
    /**
     * Reentrant because startUpdates holds it while calling stopUpdates and getUiTarget, which
     * lock it again.
     */
    public final ReentrantLock lock;
    // Shared state
    public static GeoPlace lastLocationInfo;
    // Lifecycle functions
    public LocationTracker(
            android.content.Context context, PreferencesSkyProvider settings
    ) {
        this.lock = new ReentrantLock();
        this.context = context;
        this.settings = settings;
        // All collaborators come from the shared service registry, so AstroRegistry.instance must
        // be set up before a tracker is built.
        Services hub = AstroRegistry.instance.services;
        this.converter = hub.angleConverter;
        this.units = hub.distanceFactory;
        this.locationFactory = new GeoPlaceFactory(
                this.converter,
                this.units,
                hub.placeModel,
                hub.getStateVector()
        );
        // The integer resources are converted to milliseconds.
        this.updateIntervalMillis = (1000L * (
                (long) this.context.getResources().getInteger(
                        R.integer.location_update_interval
                )
        ));
        this.fastestIntervalMillis = (1000L * (
                (long) this.context.getResources().getInteger(
                        R.integer.location_update_interval_min
                )
        ));
        this.geocoderPresent = Geocoder.isPresent();
        // Restores the last stored place, if one exists.
        GeoPlace storedLocation = settings.loadStoredPlace();
        // A stored place seeds lastLocationInfo so startUpdates can show it before any fix
        // arrives; with nothing stored, the previous static value is kept.
        if (storedLocation != null) {
            synchronized (LocationTracker.class) {
                LocationTracker.lastLocationInfo = storedLocation;
            }
        }
    }
    // Lifecycle delegate functions
    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        // Unavailability is only logged, and only while a UI target is attached; the session keeps
        // running.
        boolean hasLocation = availability.isLocationAvailable();
        if (!hasLocation) {
            if (this.getUiTarget() != null) {
                Log.w("HomeActivity", "No location available from the system");
            }
        }
    }
    @Override
    public final void onLocationResult(LocationResult locationResult) {
        List<Location> locations = locationResult.getLocations();
        // Only the first location of the batch is used, and an empty batch is ignored.
        if (!locations.isEmpty()) {
            this.handleLocation(locations.get(0));
        }
    }
    // Location handling
    public final GeoPlace buildAddress(Location location, Address address) {
        // An administrative area is a country region, such as
        // a US state or a Japanese prefecture.
        String countryCode = address.getCountryCode();  // ISO 3166-1
        String countryName = address.getCountryName();
        String administrativeAreaName = address.getLocality();  // City
        String regionName = address.getAdminArea();
        // Examples: locality Austin, admin area Texas and code US give "Austin, Texas"; locality
        // Lyon, country France and code FR give "Lyon, France". With no locality, the name is just
        // the region or the country, and with none of these parts it is empty.
        StringBuilder name = new StringBuilder();
        if (administrativeAreaName != null) {
            name.append(administrativeAreaName);
        }
        if (
                regionName == null
                || TextUtils.isEmpty(countryCode)
                || !countryCode.equals(
                        "US"
        ) ) {
            // Only displays the full country name if an administrative
            // region name for the address does not exist, or the country is
            // not the US
            if (countryName != null) {
                if (administrativeAreaName != null) {
                    name.append(", ");
                }
                name.append(countryName);
            }
        } else {
            if (administrativeAreaName != null) {
                name.append(", ");
            }
            name.append(regionName);
        }
        return this.createInfo(name.toString(), location);
    }
    /**
     * Called on the main thread by the one-shot listener and on the updates thread by
     * onLocationResult.
     */
    public final void handleLocation(Location location) {
        // Only looks up the full address of the location if a geocoder
        // provider is available on the system. If it is not, the location
        // is named with an empty string.
        if (this.geocoderPresent) {
            try {
                this.lock.lock();
                // A null handler means no session is active, so a fix that arrives after
                // stopUpdates is dropped.
                if (this.lookupHandler != null) {
                    // Looks up the address on the lookup thread; a place
                    // with an empty name is used if the lookup fails.
                    this.lookupHandler.post(new DispatchRunnable(0, this, location));
                }
            } finally {
                this.lock.unlock();
            }
        } else {
            // Without a geocoder, the place is built and published on the calling thread with the
            // same effects as the lookup job.
            GeoPlace info = this.createInfo("", location);
            ((PreferencesSkyProvider) this.settings).savePlace(info);
            synchronized (LocationTracker.class) {
                LocationTracker.lastLocationInfo = info;
            }
            final LocationDisplay display = this.getUiTarget();
            if (display != null) {
                display.showPlace(info);
            }
        }
    }

    /**
     * Latitude and longitude are converted from degrees, and the altitude is taken as metres; the
     * name may be empty.
     */
    public final GeoPlace createInfo(String name, Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        double altitude = location.getAltitude();
        return this.locationFactory.create(
                name,
                AngleConverter.fromDegrees(latitude),
                AngleConverter.fromDegrees(longitude),
                this.units.create(
                        altitude,
                        DistanceUnit.METRES
        ));
    }

    public final LocationDisplay getUiTarget() {
        try {
            this.lock.lock();
            return this.uiTarget;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Calling this again restarts the session, because the old one is stopped first; each start
     * must eventually be matched by stopUpdates.
     */
    public final void startUpdates() {
        try {
            this.lock.lock();
            // Stops any pre-existing location update session.
            this.stopUpdates();
            // Attempts to update the last known location in the
            // previous UI if possible.
            LocationDisplay ui = this.getUiTarget();
            if (ui != null) {
                GeoPlace place;
                synchronized (LocationTracker.class) {
                    place = LocationTracker.lastLocationInfo;
                }
                if (place != null) {
                    ui.showPlace(place);
                }
            }
            // Only the coarse permission is checked; without it no session starts and only the
            // cached place is shown.
            boolean granted = ContextCompat.checkSelfPermission(
                    this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED;
            if (granted) {
                // Starts a background thread for address lookups if a geocoder exists
                if (this.geocoderPresent) {
                    this.lookupThread = new android.os.HandlerThread("address_lookup");
                    this.lookupThread.start();
                    this.lookupHandler = new android.os.Handler(
                            this.lookupThread.getLooper()
                    );
                }
                // Kept in locationClient so that stopUpdates can remove this callback later.
                FusedLocationProviderClient client = this.locationClient = LocationServices.getFusedLocationProviderClient(this.context);
                // Requests a single current location
                LocationCallbackHolder lHandler = new LocationCallbackHolder(this);
                // The listener runs on the main thread, and LocationCallbackHolder skips a null
                // last location.
                client.getLastLocation().addOnSuccessListener(TaskExecutors.MAIN_THREAD, lHandler);
                // Listens for user location updates
                this.updatesThread = new android.os.HandlerThread("location_updates");
                this.updatesThread.start();
                long interval = this.updateIntervalMillis;
                // A negative fastest interval resource makes this throw IllegalArgumentException,
                // and the finally block still releases the lock.
                if (this.fastestIntervalMillis >= 0L) {
                    // Uses balanced power accuracy; for example, updates every 60000 ms with at
                    // most one every 30000 ms.
                    LocationRequest trackingRequest = new LocationRequest.Builder(
                            LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
                            interval)
                            .setMinUpdateIntervalMillis(this.fastestIntervalMillis).build();
                    this.locationClient.requestLocationUpdates(
                            trackingRequest, this, this.updatesThread.getLooper());
                } else {
                    throw new IllegalArgumentException(
                            String.format(
                                    "illegal fastest interval: %d",
                                    this.fastestIntervalMillis
                            )
                    );
                }
            }
        } finally {
            this.lock.unlock();
        }
    }
    /**
     * Removes updates before their thread quits, and clears queued lookups before the lookup
     * thread quits; each field is nulled in a finally block even if its release throws.
     */
    public final void stopUpdates() {
        try {
            this.lock.lock();
            // Stops location updates and resources for the session if they exist
            if (this.locationClient != null) {
                try {
                    this.locationClient.removeLocationUpdates(this);
                } finally {
                    this.locationClient = null;
                }
            }
            if (this.updatesThread != null) {
                try {
                    this.updatesThread.quit();
                } finally {
                    this.updatesThread = null;
                }
            }
            if (this.lookupHandler != null) {
                try {
                    // Drops lookup jobs still queued, so they never publish a place after the
                    // session ends.
                    this.lookupHandler.removeCallbacksAndMessages(null);
                } finally {
                    this.lookupHandler = null;
                }
            }
            if (this.lookupThread != null) {
                try {
                    this.lookupThread.quit();
                } finally {
                    this.lookupThread = null;
                }
            }
        } finally {
            this.lock.unlock();
        }
    }
}
