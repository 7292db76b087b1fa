/*
 * Runs the app's main screen: a toolbar header, a navigation drawer, a floating action button and
 * one content slot whose fragment is swapped between a wait screen, a no-location screen, a
 * details grid and a sky map. Lifecycle callbacks start and stop location tracking and two
 * ChartTickers, and they ask for location permission when it is missing. Sky callbacks from the
 * map, the tickers and the location tracker go to the SkyInfoPresenter, which holds the model, the
 * formatter and the paused flag. Most UI work is posted through runOnUiThread as small runnables,
 * each taking the activity cast from presenter.view and an integer code. The snackbar, the sky
 * ticker restart and the screen switch each have their own lock or monitor.
 */
package com.dalritix.skywheel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import app.event.model.AstroRegistry;
import app.event.model.StateVector;
import app.event.model.JulianInstant;

import astronomy.CompassPoint;
import astronomy.Display;

import bodies.CelestialBody;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;

import androidx.core.app.ActivityCompat;

import app.fragment.ApplicationContextFragment;
import app.fragment.DetailsFragment;
import app.fragment.NorroMexFragment;
import app.fragment.WaitFragment;

import place.GeoPlace;

import measure.Angle;


import app.home.ActionClickListener;
import app.home.ActivityAction;
import app.home.DateClickListener;
import app.home.HomeActivityRunnable;
import app.home.HomeCallbacks;
import app.home.HomeTaskRunnable;
import app.home.StatusRunnable;
import app.home.MapOrPermissionAction;
import app.home.TickHandler;

import icons.CardIconDrawable;
import icons.IconLoader;
import norromex.GlyphFactory;

import app.listener.NorroMexListener;

import app.location.DispatchRunnable;
import app.location.LocationDisplay;
import app.location.LocationPermissions;
import app.location.LocationTracker;

import app.events.SkyStateManager;

import app.model.Options;
import app.model.SkyInfoPresenter;

import settings.PreferencesSkyProvider;

import app.snapshot.SkySnapshot;

import app.sky.text.SkyTextFormatter;

import app.ticker.ChartTicker;
import app.ticker.TickListener;

import app.julian.JulianDateTime;

import app.context.AngleConverter;

import widget.WidgetUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * As HomeCallbacks, Display, NorroMexListener, TickListener and LocationDisplay, this activity
 * receives callbacks from the presenter, the map, the tickers and the location tracker, as well as
 * from the navigation drawer.
 */
public class HomeActivity
        extends AppCompatActivity
        implements HomeCallbacks, Display, NavigationView.OnNavigationItemSelectedListener, NorroMexListener,
                   TickListener, LocationDisplay
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Built in onCreate with this activity as its view; almost every callback below reaches the
     * model, settings and formatter through it and needs it to be non-null.
     */
    public SkyInfoPresenter presenter = null;
    /**
     * Created in onCreate only after fab and navView are set, because the ScreenSwitcher
     * constructor and switchScreen use both.
     */
    public ScreenSwitcher screens = null;
    public NorroMexFragment mapFragment = null;
    public DetailsFragment detailsFragment = null;
    public NavigationView navView = null;
    public FloatingActionButton fab = null;
    public TextView headerDate = null;
    public TextView headerTime = null;
    public TextView headerPlace = null;
    public TextView headerCalendar = null;
    public CoordinatorLayout coordinatorLayout = null;
    /**
     * Its listener is this activity, so each tick runs onTick; onStart, onResume and the
     * permission result set the listener and start it, and onStop and onResume clear the listener
     * and stop it.
     */
    public ChartTicker locationUpdater = null;
    /**
     * Its listener is a TickHandler; only onResume restarts it, under updateLock, and only when
     * auto location and auto update are both on.
     */
    public ChartTicker skyUpdater = null;
    public IconLoader iconLoader = null;
    public Snackbar snackbar = null;
    public LocationTracker locationHelper = null;
    /**
     * Null until onCreateOptionsMenu runs; until then setNavigationEnabled can change only the
     * drawer items.
     */
    public Menu optionsMenu = null;
    /**
     * Guards the snackbar field so that showSnackbar and dismissSnackbar, which may run on
     * different threads, see the same bar.
     */
    public final ReentrantLock snackbarLock = new ReentrantLock();
    /**
     * Held while skyUpdater is stopped, restarted and rescheduled in onResume, so that the three
     * steps are not interleaved with another restart.
     */
    public final ReentrantLock updateLock = new ReentrantLock();

    /**
     * One screen the content slot can show; a null menuId means no drawer item is checked for it,
     * and a null iconRes leaves the fab image unchanged.
     */
    public static final class ScreenEntry
    {
        public Display.Mode state = null;
        public Integer menuId = null;
        public ApplicationContextFragment fragment = null;
        public String title = null;
        public Integer iconRes = null;
        public boolean showFab = true;
        public boolean showMenu = true;
    }

    /**
     * Keeps one fragment instance per mode for the life of the activity and swaps them into
     * R.id.content_container; current is read under this object's monitor in onCreateOptionsMenu
     * and written inside the synchronized switchScreen.
     */
    public final class ScreenSwitcher
    {
        public final Map<Display.Mode, ScreenEntry> entries;

        public ScreenEntry current = null;

        /**
         * Entries are built in a fixed order: WAIT, NO_LOCATION_SERVICE, DETAILS, then MAP. The
         * local entry ends on MAP, so the map fragment is the one first added to the container and
         * the fab takes the map icon. Reordering these blocks changes the starting screen.
         */
        public ScreenSwitcher()
        {
            Map<Display.Mode, ScreenEntry> temp = new HashMap<>();
            ScreenEntry entry = new ScreenEntry();

            entry.state = Display.Mode.WAIT;
            entry.fragment = new WaitFragment();
            entry.title = "WAIT";
            entry.showFab = false;
            entry.showMenu = false;
            temp.put(entry.state, entry);

            entry = new ScreenEntry();
            entry.state = Display.Mode.NO_LOCATION_SERVICE;
            entry.fragment = new WaitFragment();
            // The only difference from the WAIT screen is this argument, which the WaitFragment
            // reads to hide its progress wheel.
            Bundle b = new Bundle();
            b.putBoolean("HideProgressWheel", true);
            entry.fragment.setArguments(b);
            entry.title = "NO_LOCATION_SERVICE";
            entry.showFab = false;
            entry.showMenu = false;
            temp.put(entry.state, entry);

            entry = new ScreenEntry();
            entry.state = Display.Mode.DETAILS;
            entry.menuId = R.id.nav_details;
            entry.fragment = new DetailsFragment();
            entry.title = "DETAILS";
            entry.iconRes = R.drawable.ic_panorama_fish_eye_white_24dp;
            temp.put(entry.state, entry);

            entry = new ScreenEntry();
            entry.state = Display.Mode.MAP;
            entry.menuId = R.id.nav_sky_map;
            entry.fragment = new NorroMexFragment();
            entry.title = "MAP";
            entry.iconRes = R.drawable.ic_list_white_24dp;
            temp.put(entry.state, entry);

            // Fixed once built; switchScreen quietly ignores any mode that is not one of these
            // four keys.
            entries = Collections.unmodifiableMap(temp);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            // Uses add rather than replace, since the container is still empty at this point; the
            // tag "MAP" matches entry.title.
            trans.add(R.id.content_container, entry.fragment, entry.title);
            trans.commit();
            if ((null != fab) && (null != entry.iconRes))
            {
                fab.setImageResource(entry.iconRes);
            }
            current = entry;
        }

        /**
         * Does nothing when s is already the current mode or has no entry. Otherwise it replaces
         * the fragment, shows or hides the fab, enables or disables navigation, and checks the
         * matching drawer item. It sets current last, so a failure partway leaves the old mode
         * recorded.
         */
        public final synchronized void switchScreen(Display.Mode s)
        {
            if (s != current.state)
            {
                ScreenEntry entry = entries.get(s);

                if (null == entry)
                {
                    return;
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction trans = fm.beginTransaction();
                trans.replace(R.id.content_container, entry.fragment, entry.title);
                trans.commit();
                // Unlike the constructor, this does not check fab for null, so it relies on
                // onCreate having set fab first.
                fab.setVisibility(entry.showFab ? View.VISIBLE : View.GONE);
                HomeActivity.this.setNavigationEnabled(entry.showMenu);
                if (null != entry.iconRes)
                {
                    fab.setImageResource(entry.iconRes);
                }
                if (null != entry.menuId)
                {
                    MenuItem mi = HomeActivity.this.navView.getMenu().findItem(entry.menuId);

                    if ((null != mi) && mi.isCheckable())
                    {
                        mi.setChecked(true);
                    }
                }
                current = entry;
            }
        }
    }

    /**
     * Safe to call with no snackbar. Whether or not dismiss throws, the stored reference is
     * cleared under the lock, so a second call finds nothing to do.
     */
    public final void dismissSnackbar()
    {
        try
        {
            snackbarLock.lock();
            if (null != snackbar)
            {
                // dismissing may fail; the reference is dropped either way
                try
                {
                    if (snackbar.isShownOrQueued())
                    {
                        snackbar.dismiss();
                    }
                }
                catch(Exception ex)
                {
                    Log.e("HomeActivity", "Problem dismissing snackBar!", ex);
                }
                finally
                {
                    snackbar = null;
                }
            }
        }
        finally
        {
            snackbarLock.unlock();
        }
    }

    /**
     * Builds a long snackbar that puts the body's icon before its label and has a details action
     * bound to the body. If the snackbar's text view cannot be found, it shows the label without
     * the icon.
     */
    public final void showSnackbar(CelestialBody body, String label, CardIconDrawable icon)
    {
        Snackbar bar = Snackbar.make(coordinatorLayout, label, Snackbar.LENGTH_LONG);

        View sbView = bar.getView();
        TextView textView = null;

        try
        {
            textView = sbView.findViewById(R.id.snackbar_text);
        }
        catch(Exception e)
        {
            Log.e("HomeActivity", "Error getting text view from snackBar", e);
        }
        if (null != textView)
        {
            int iconSize = getResources().getDimensionPixelSize(R.dimen.snackbar_icon_size);
            int padding = getResources().getDimensionPixelSize(R.dimen.snackbar_icon_padding);

            // Sun and moon get twice the gap between icon and text; for example a padding
            // dimension of 8 px becomes 16 px.
            if ("SUN".equals(body.getId()) || "MOON".equals(body.getId()))
            {
                padding += padding;
            }
            // The icon is made a square of the dimension size, because compound drawables are
            // drawn at their bounds.
            icon.setBounds(0, 0, iconSize, iconSize);
            textView.setGravity(Gravity.CENTER);
            textView.setCompoundDrawablePadding(padding);
            textView.setCompoundDrawablesRelative(icon, null, null, null);
        }
        // The action opens details for this body through a DateClickListener; the label comes from
        // R.string.label_details.
        bar.setAction(R.string.label_details, new DateClickListener(this, body));
        try
        {
            snackbarLock.lock();
            // Stored before show(), so a dismissSnackbar from another thread can already reach the
            // new bar.
            snackbar = bar;
        }
        finally
        {
            snackbarLock.unlock();
        }
        bar.show();
    }

    /**
     * Two separate critical sections on the same tracker lock: the first points the tracker's UI
     * target at this activity, and the second seeds the shared last location and starts updates.
     * locationHelper must already be set by onCreate.
     */
    public final void startLocationTracking()
    {
        LocationTracker tracker = locationHelper;

        try
        {
            tracker.lock.lock();
            tracker.uiTarget = this;
        }
        finally
        {
            tracker.lock.unlock();
        }
        LocationTracker starter = locationHelper;

        try
        {
            starter.lock.lock();
            // A stored place, if there is one, is copied into the static
            // LocationTracker.lastLocationInfo under the class lock before updates start; if there
            // is none, the static value is left as it was.
            GeoPlace place = starter.settings.loadStoredPlace();

            if (null != place)
            {
                synchronized(LocationTracker.class)
                {
                    LocationTracker.lastLocationInfo = place;
                }
            }
            starter.startUpdates();
        }
        finally
        {
            starter.lock.unlock();
        }
    }

    /**
     * Reverses startLocationTracking: it clears the UI target first so no further place reaches
     * this activity, then stops updates, each step under the tracker lock.
     */
    public final void stopLocationTracking()
    {
        LocationTracker tracker = locationHelper;

        try
        {
            tracker.lock.lock();
            tracker.uiTarget = null;
        }
        finally
        {
            tracker.lock.unlock();
        }
        LocationTracker stopper = locationHelper;

        try
        {
            stopper.lock.lock();
            stopper.stopUpdates();
        }
        finally
        {
            stopper.lock.unlock();
        }
    }

    /**
     * Removes the location dialog if it is still attached, clears the paused flag so a later
     * onResume checks location again, and posts StatusRunnable code 0, as the denied branch of
     * onRequestPermissionsResult also does.
     */
    @Override
    public final void onOpenSettingsDeclined()
    {
        FragmentManager fm = getSupportFragmentManager();
        Fragment dialog = fm.findFragmentByTag("LocationDialog");

        if (null != dialog)
        {
            fm.beginTransaction().remove(dialog).commit();
        }
        presenter.setPaused(false);
        HomeActivity activity = (HomeActivity) presenter.view;
        activity.runOnUiThread(new StatusRunnable(activity, 0));
    }

    /**
     * Called by locationUpdater; when the model has a snapshot it redraws from it, and when it has
     * none the tick is ignored.
     */
    @Override
    public final void onTick()
    {
        SkySnapshot snapshot = presenter.model.getSnapshot();

        if (null != snapshot)
        {
            presenter.showSnapshot(snapshot);
        }
    }

    /**
     * Gets compass points ahead of, behind and beside the observer. For an azimuth of 300 degrees
     * the raw sums are 480 and 390, which normalize() folds back before the lookup. The three
     * names go to HomeTaskRunnable in the order behind, ahead, side.
     */
    @Override
    public final void onObserverMoved(Angle azimuth)
    {
        CompassPoint ahead = presenter.model.getCompassPoint(azimuth);
        Angle back = ((Angle) azimuth.addDegrees(180.0)).normalize();
        CompassPoint behind = presenter.model.getCompassPoint(back);
        Angle side = ((Angle) azimuth.addDegrees(90.0)).normalize();
        CompassPoint aside = presenter.model.getCompassPoint(side);
        String behindText = presenter.formatter.getBearingName(behind);
        String aheadText = presenter.formatter.getBearingName(ahead);
        String sideText = presenter.formatter.getBearingName(aside);
        HomeActivity activity = (HomeActivity) presenter.view;

        activity.runOnUiThread(new HomeTaskRunnable(activity, behindText, aheadText, sideText));
    }

    /**
     * The new direction is written to settings before the snapshot is fetched, so the redraw uses
     * it.
     */
    @Override
    public final void onViewChanged(Angle viewDirection)
    {
        presenter.model.settings.setViewDirection(viewDirection);
        SkySnapshot snapshot = presenter.model.getSnapshot();

        if (null != snapshot)
        {
            presenter.showSnapshot(snapshot);
        }
    }

    /**
     * Closing an open drawer takes priority. In DETAILS mode, back posts the same ActivityAction
     * code 2 as the sky-map drawer item. Otherwise it cancels updates, drops the selection and the
     * stored view direction, and then posts code 3.
     */
    @Override
    public final void onBackPressed()
    {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawers();
        }
        else if (Display.Mode.DETAILS == presenter.getMode())
        {
            HomeActivity activity = (HomeActivity) presenter.view;
            activity.runOnUiThread(new ActivityAction(activity, 2));
        }
        else
        {
            presenter.cancelUpdates();
            presenter.clearSelection();
            presenter.model.settings.setViewDirection(null);
            HomeActivity activity = (HomeActivity) presenter.view;
            activity.runOnUiThread(new ActivityAction(activity, 3));
        }
    }

    /**
     * Order matters here: the presenter and location tracker come first, then the toolbar header,
     * then fab and navView, and only then the ScreenSwitcher, whose constructor and switchScreen
     * touch both.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        SkyWheelApplication app = SkyWheelApplication.getInstance();

        presenter = new SkyInfoPresenter(this, new SkyTextFormatter(this),
                                         new LocationPermissions(this), app.stateManager);
        // The mode starts as MAP, which matches the map fragment that the ScreenSwitcher
        // constructor adds.
        presenter.setMode(Display.Mode.MAP);
        locationHelper = new LocationTracker(this, SkyWheelApplication.getInstance().stateManager.settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        coordinatorLayout = findViewById(R.id.activity_coordinator_layout);
        // The inflated header holds the date, time, place and calendar fields, and it replaces the
        // toolbar's own title and home icon.
        View v = getLayoutInflater().inflate(R.layout.toolbar_header_data, null);

        headerDate = v.findViewById(R.id.header_date);
        headerTime = v.findViewById(R.id.header_time);
        headerPlace = v.findViewById(R.id.header_place);
        headerCalendar = v.findViewById(R.id.header_calendar);
        ActionBar ab = getSupportActionBar();
        if (null != ab)
        {
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(0);

            ab.setCustomView(v, lp);
            ab.setDisplayShowCustomEnabled(true);
        }
        fab = findViewById(R.id.fab);
        // Fab clicks go to ActionClickListener with code 0.
        fab.setOnClickListener(new ActionClickListener(this, 0));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        {
            // When the drawer closes over the sky map, the map view is invalidated so it redraws.
            @Override
            public final void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
                Integer menuId = HomeActivity.this.screens.current.menuId;
                if ((null != menuId) && (menuId == R.id.nav_sky_map))
                {
                    NorroMexFragment map = HomeActivity.this.mapFragment;
                    if (null != map)
                    {
                        map.norroMexView.invalidate();
                    }
                }
            }
        };

        // register the toggle with the drawer and bring its indicator in line with the drawer state
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navView = findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
        screens = new ScreenSwitcher();
        // The fragments are the same instances that ScreenSwitcher keeps, so the casts hold and
        // both fields refer to the fragments that are actually shown.
        mapFragment = (NorroMexFragment)screens.entries.get(Display.Mode.MAP).fragment;
        detailsFragment = (DetailsFragment)screens.entries.get(Display.Mode.DETAILS).fragment;
        AngleConverter converter = AstroRegistry.instance.services.angleConverter;
        GlyphFactory factory = new GlyphFactory(this, converter);
        iconLoader = new IconLoader(this, factory);
        // Only skyUpdater gets a listener here; locationUpdater gets one later, from onStart,
        // onResume or a granted permission.
        locationUpdater = new ChartTicker();
        skyUpdater = new ChartTicker();
        skyUpdater.setListener(new TickHandler(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Kept so that setNavigationEnabled can later hide and disable these items.
        optionsMenu = menu;
        ScreenEntry entry;

        // Read under the same monitor that switchScreen holds, so a screen change in progress is
        // not seen half-done; a null entry counts as showing the menu.
        synchronized(screens)
        {
            entry = screens.current;
        }
        boolean show = ((null == entry) || entry.showMenu);

        runOnUiThread(new HomeActivityRunnable(this, show));

        return (true);
    }

    /**
     * Help and events start their activities; every other item goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_help)
        {
            Context context = (HomeActivity) presenter.view;
            context.startActivity(new Intent(context, HelpActivity.class));

            return (true);
        }
        else if (id == R.id.action_events)
        {
            Context context = (HomeActivity) presenter.view;
            context.startActivity(new Intent(context, EventsActivity.class));

            return (true);
        }

        return (super.onOptionsItemSelected(item));
    }

    /**
     * Posts ActivityAction code 0 and then stops presenter updates and drops the selection before
     * calling the superclass.
     */
    @Override
    public final void onPause()
    {
        HomeActivity activity = (HomeActivity) presenter.view;
        activity.runOnUiThread(new ActivityAction(activity, 0));
        presenter.cancelUpdates();
        presenter.clearSelection();
        super.onPause();
    }

    /**
     * Only request code 1000 is handled, and only the first result is checked. A grant starts
     * tracking and the location ticker; a denial, or an empty result from a cancelled request,
     * posts StatusRunnable code 0. Both branches clear the paused flag.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (1000 == requestCode)
        {
            // If request is cancelled, the result arrays are empty.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            {
                presenter.setPaused(false);
                ((HomeActivity) presenter.view).startLocationTracking();
                HomeActivity activity = (HomeActivity) presenter.view;
                activity.locationUpdater.setListener(activity);
                activity.locationUpdater.start();
            }
            else
            {
                presenter.setPaused(false);
                HomeActivity activity = (HomeActivity) presenter.view;
                activity.runOnUiThread(new StatusRunnable(activity, 0));
            }
        }
    }

    /**
     * Re-shows the current fragment if it was hidden and re-checks its drawer item, then decides
     * what location work to start. It does nothing more while paused or on the WAIT or
     * NO_LOCATION_SERVICE screens.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        ScreenEntry entry = screens.current;
        Fragment f = entry.fragment;

        // show the current screen again if it was hidden
        if (f.isHidden())
        {
            getSupportFragmentManager().beginTransaction().show(f).commit();
            if (null != entry.menuId)
            {
                MenuItem mi = navView.getMenu().findItem(entry.menuId);

                if ((null != mi) && mi.isCheckable())
                {
                    mi.setChecked(true);
                }
            }
        }
        boolean paused;

        try
        {
            presenter.lock.lock();
            // The flag is copied under the presenter lock, and the decision below uses that copy.
            paused = presenter.paused;
        }
        finally
        {
            presenter.lock.unlock();
        }
        if (!paused && (presenter.getMode() != Display.Mode.NO_LOCATION_SERVICE)
                && (presenter.getMode() != Display.Mode.WAIT))
        {
            if (presenter.model.isAutoLocation())
            {
                // All location permissions are present: tracking and the location ticker start,
                // and with auto update on, the sky ticker is restarted.
                if (presenter.permissions.getMissing().length == 0)
                {
                    ((HomeActivity) presenter.view).startLocationTracking();
                    HomeActivity activity = (HomeActivity) presenter.view;
                    activity.locationUpdater.setListener(activity);
                    activity.locationUpdater.start();
                    if (presenter.model.isAutoUpdate())
                    {
                        long interval = presenter.model.updateInterval;
                        HomeActivity updater = (HomeActivity) presenter.view;

                        try
                        {
                            updater.updateLock.lock();
                            // Stopping before starting lets each resume begin a fresh schedule;
                            // the first tick is scheduled after model.updateInterval.
                            updater.skyUpdater.stop();
                            updater.skyUpdater.start();
                            updater.skyUpdater.scheduleTick(interval);
                            updater.runOnUiThread(new ActivityAction(updater, 1));
                        }
                        finally
                        {
                            updater.updateLock.unlock();
                        }
                    }
                }
                else
                {
                    // A permission is missing: the location ticker and tracking stop and the
                    // presenter's place is cleared before any request is made.
                    HomeActivity activity = (HomeActivity) presenter.view;
                    activity.locationUpdater.setListener(null);
                    activity.locationUpdater.stop();
                    ((HomeActivity) presenter.view).stopLocationTracking();
                    presenter.setLocation(null);
                    AppCompatActivity host = presenter.permissions.activity;

                    // The rationale check runs only from API 23 (M) and is keyed on coarse
                    // location.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            && ActivityCompat.shouldShowRequestPermissionRationale(host,
                                    "android.permission.ACCESS_COARSE_LOCATION"))
                    {
                        // The rationale is shown once: the "PermissionRationaleShown" preference
                        // is stored on the first pass, and after that StatusRunnable code 0 is
                        // posted instead.
                        if (presenter.model.settings.getPreferences().getBoolean("PermissionRationaleShown", false))
                        {
                            HomeActivity target = (HomeActivity) presenter.view;
                            target.runOnUiThread(new StatusRunnable(target, 0));
                        }
                        else
                        {
                            // Pausing means later onResume calls skip this block until onStart, a
                            // permission result or a settings-dialog choice clears the flag.
                            presenter.setPaused(true);
                            SharedPreferences.Editor editor = presenter.model.settings.getPreferences().edit();
                            editor.putBoolean("PermissionRationaleShown", true);
                            editor.apply();
                            HomeActivity target = (HomeActivity) presenter.view;
                            target.runOnUiThread(new MapOrPermissionAction(target, 1));
                        }
                    }
                    else
                    {
                        // With no rationale to show, the missing permissions are passed straight
                        // to DispatchRunnable with code 2.
                        presenter.setPaused(true);
                        String[] missing = presenter.permissions.getMissing();
                        Activity target = (HomeActivity) presenter.view;
                        target.runOnUiThread(new DispatchRunnable(2, target, missing));
                    }
                }
            }
            else
            {
                ((HomeActivity) presenter.view).stopLocationTracking();
                HomeActivity activity = (HomeActivity) presenter.view;
                activity.locationUpdater.setListener(activity);
                activity.locationUpdater.start();
                presenter.showSnapshot(presenter.model.getSnapshot());
            }
        }
    }

    /**
     * Resets the presenter's update, selection and paused state. A WAIT or NO_LOCATION_SERVICE
     * screen is replaced through MapOrPermissionAction code 0.
     */
    @Override
    public final void onStart()
    {
        super.onStart();
        presenter.cancelUpdates();
        presenter.clearSelection();
        presenter.setPaused(false);
        // The wait and no-location screens give way to the map, so onResume looks at the place again.
        if ((presenter.getMode() == Display.Mode.WAIT) || (presenter.getMode() == Display.Mode.NO_LOCATION_SERVICE))
        {
            runOnUiThread(new MapOrPermissionAction(this, 0));
        }
        if (presenter.model.isAutoLocation())
        {
            // With auto location and a missing permission, it returns before the location ticker
            // starts, leaving the request to onResume.
            if (presenter.permissions.getMissing().length != 0)
            {
                return;
            }
            ((HomeActivity) presenter.view).startLocationTracking();
        }
        else
        {
            ((HomeActivity) presenter.view).stopLocationTracking();
        }
        HomeActivity activity = (HomeActivity) presenter.view;
        activity.locationUpdater.setListener(activity);
        activity.locationUpdater.start();
    }

    /**
     * Undoes onStart: the ticker and tracking stop, the paused flag and place are cleared, and
     * home-screen widgets are refreshed before the superclass runs.
     */
    @Override
    public final void onStop()
    {
        HomeActivity activity = (HomeActivity) presenter.view;
        activity.locationUpdater.setListener(null);
        activity.locationUpdater.stop();
        ((HomeActivity) presenter.view).stopLocationTracking();
        presenter.setPaused(false);
        presenter.setLocation(null);
        // Widget errors are logged and not rethrown, so super.onStop() always runs.
        synchronized(WidgetUpdater.LOCK)
        {
            try
            {
                WidgetUpdater.updateWidgetData();
                WidgetUpdater.updateWidgetViews();
            }
            catch(Exception e)
            {
                Log.e("WidgetUpdater", "Error updating widgets", e);
            }
        }
        super.onStop();
    }

    /**
     * Removes the location dialog, clears the paused flag, and opens the system app-details
     * settings page for this package; NEW_TASK is added because the intent is started through a
     * plain Context reference.
     */
    @Override
    public final void onOpenSettingsChosen()
    {
        FragmentManager fm = getSupportFragmentManager();
        Fragment dialog = fm.findFragmentByTag("LocationDialog");

        if (null != dialog)
        {
            fm.beginTransaction().remove(dialog).commit();
        }
        presenter.setPaused(false);
        Context context = (HomeActivity) presenter.view;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads the presenter's snapshot under its lock; with no snapshot, the visibility check gets a
     * null instant.
     */
    @Override
    public final void onBodySelected(CelestialBody body)
    {
        SkySnapshot snapshot;

        try
        {
            presenter.lock.lock();
            snapshot = presenter.snapshot;
        }
        finally
        {
            presenter.lock.unlock();
        }
        JulianInstant instant = (null == snapshot) ? null : snapshot.time.getTimeScaleValue();

        if (presenter.model.settings.isPlanetVisible(body, instant))
        {
            SkyTextFormatter formatter = (SkyTextFormatter) presenter.formatter;
            Integer nameId = SkyTextFormatter.bodyNames.get(body.getId());
            // A body with no entry in bodyNames gets an empty label, not an error.
            String label = (null == nameId) ? "" : formatter.context.getString(nameId.intValue());

            // Always-shown bodies need the snapshot's altitude and visibility to build their icon,
            // so with no snapshot nothing is shown. Other bodies use a plain icon and code 0.
            if (PreferencesSkyProvider.isAlwaysShown(body))
            {
                if (null != snapshot)
                {
                    StateVector positions = snapshot.stateVector;
                    double altitude = positions.getValueAt(body);
                    boolean visible = positions.isVisibleAt(body);
                    boolean highlighted = presenter.model.usesLeftWaxingStyle(body);
                    Options options = new Options(altitude, visible, highlighted);
                    HomeActivity activity = (HomeActivity) presenter.view;
                    CardIconDrawable icon = activity.iconLoader.load(body, options);

                    activity.runOnUiThread(new HomeTaskRunnable(activity, body, label, icon, 1));
                }
            }
            else
            {
                HomeActivity activity = (HomeActivity) presenter.view;
                CardIconDrawable icon = activity.iconLoader.load(body);

                activity.runOnUiThread(new HomeTaskRunnable(activity, body, label, icon, 0));
            }
        }
    }

    /**
     * Drawer items: the sky map and the details grid switch screens, the others start the screen
     * they name, and rate opens this package's store page. The drawer closes after each choice.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        HomeActivity activity = (HomeActivity) presenter.view;

        // The sky map posts ActivityAction code 2, and details posts StatusRunnable code 1;
        // unknown ids do nothing but still close the drawer and return true.
        if (id == R.id.nav_sky_map)
        {
            activity.runOnUiThread(new ActivityAction(activity, 2));
        }
        else if (id == R.id.nav_details)
        {
            activity.runOnUiThread(new StatusRunnable(activity, 1));
        }
        else if (id == R.id.nav_events)
        {
            activity.startActivity(new Intent(activity, EventsActivity.class));
        }
        else if (id == R.id.nav_date_time)
        {
            activity.startActivity(new Intent(activity, SetDateTimeActivity.class));
        }
        else if (id == R.id.nav_settings)
        {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
        else if (id == R.id.nav_help)
        {
            activity.startActivity(new Intent(activity, HelpActivity.class));
        }
        else if (id == R.id.nav_rate)
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return (true);
    }

    /**
     * A place from the device location goes to the presenter, which shows the sky for it.
     */
    @Override
    public final void showPlace(GeoPlace place)
    {
        presenter.setLocation(place);
    }

    /**
     * Public and static so that code holding only a HomeActivity can reach the superclass back
     * handling. defaultBack wraps it, because super calls work only from inside the class.
     */
    public static void callDefaultBack(HomeActivity activity)
    {
        activity.defaultBack();
    }

    /**
     * Options-menu items are both hidden and disabled, while the seven drawer items are only
     * disabled, so the drawer keeps its layout.
     */
    public final void setNavigationEnabled(boolean enabled)
    {
        if(null != optionsMenu)
            for(int i=0;i<optionsMenu.size();i++)
            {
                MenuItem item = optionsMenu.getItem(i);
                if(null != item)
                {
                    item.setVisible(enabled);
                    item.setEnabled(enabled);
                }
            }
        setNavigationItemEnabled(R.id.nav_sky_map, enabled);
        setNavigationItemEnabled(R.id.nav_details, enabled);
        setNavigationItemEnabled(R.id.nav_events, enabled);
        setNavigationItemEnabled(R.id.nav_date_time, enabled);
        setNavigationItemEnabled(R.id.nav_settings, enabled);
        setNavigationItemEnabled(R.id.nav_help, enabled);
        setNavigationItemEnabled(R.id.nav_rate, enabled);
    }

    public final void setNavigationItemEnabled(int menuId, boolean value)
    {
        // Ids missing from the drawer menu are skipped without error.
        MenuItem item = navView.getMenu().findItem(menuId);
        if(null != item)
            item.setEnabled(value);
    }

    private void defaultBack()
    {
        super.onBackPressed();
    }
}
