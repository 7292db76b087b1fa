/*
 * Runs a loader's work on a background executor and returns the result to its listener, and builds
 * display rows for sky events. executePendingTask submits the current LoadTask once. The task's
 * doInBackground calls loadInBackground, and both of its completion callbacks go through
 * deliverResult. deliverResult drops stale results and restarts a task that was queued behind a
 * cancel. It hands data to the registry entry directly on the main thread, or by one coalesced
 * post from other threads. The task and cancellingTask fields are the shared state: while
 * cancellingTask is set, no new task starts. loadInBackground chooses event types from
 * preferences, collects events, and formats each one as an EventCardDetails row with optional
 * eclipse, elongation or conjunction details.
 */
package app.loader;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;

import app.event.model.JulianInstant;
import app.event.model.ZonedInstant;

import bodies.SolarSystemBody;

import com.dalritix.skywheel.R;

import events.Event;
import events.EclipseProperty;
import events.EventType;
import events.EventCache;

import place.GeoPlace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import app.julian.JulianDateFactory;
import app.julian.JulianDateTime;
import app.julian.TimeInstant;
import app.julian.TimeMeasure;

import app.events.EventFinder;
import app.info.EventInfo;
import app.events.EventCardDetails;
import app.events.FlaggedNamedValue;
import app.events.NamedValue;

import loaders.LoaderRegistry;

import app.mainthread.MainThreadPoster;


import phenomena.ConjunctionProvider;
import phenomena.ConjunctionType;
import phenomena.ElongationDirection;
import phenomena.LunarEclipseProvider;
import phenomena.LunarEclipseType;
import phenomena.MaxElongationProvider;
import phenomena.SolarEclipseProvider;
import phenomena.SolarEclipseType;

import selection.Selectable;

import app.events.AstroEventSet;
import app.events.SkyStateManager;

import time.PlaceLock;

import app.snapshot.SkyClock;
import app.snapshot.SkySnapshot;
import state.TaskStatus;

import app.context.AngleConverter;

import app.sky.text.SkyTextFormatter;
import app.sky.text.HourAngleFormatter;

import measure.Angle;
import measure.AngleUnit;

import app.util.Helpers;

/**
 * Holds at most one current task and at most one task whose cancel has not yet reported back. Both
 * fields are volatile because deliverResult may run on or off the main looper, as its thread check
 * shows.
 */
public abstract class AsyncLoader<D> extends Loader<D> {
    public final Executor executor;
    /**
     * The task to run or running now; cancelLoad sets it to null, and deliverResult clears it once
     * its result is accepted.
     */
    public volatile LoadTask task;
    /**
     * A task whose cancel succeeded but whose callback has not arrived; while it is set,
     * executePendingTask starts nothing.
     */
    public volatile LoadTask cancellingTask;

    public AsyncLoader(Context context) {
        super(context);
        // Uses the executor held by TaskBase as defaultExecutor rather than creating one for each
        // loader.
        executor = TaskBase.defaultExecutor;
    }

    /**
     * Submits task only when no cancel is outstanding. Otherwise the call does nothing, and
     * deliverResult calls it again when the cancelled task reports back.
     */
    public final void executePendingTask() {
        if (cancellingTask != null || task == null) {
            return;
        }
        task.getClass();
        LoadTask loadTask = task;
        Executor taskExecutor = executor;
        // Status 1 is pending, 2 is running.
        if (loadTask.status != 1) {
            // Any status other than pending is an error, so a task's future is submitted at most
            // once and a repeated call for the same task throws.
            int ordinal = TaskStatus.ordinalOf(loadTask.status);
            if (ordinal == 1) {
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            }
            if (ordinal == 2) {
                throw new IllegalStateException(
                        "Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
            throw new IllegalStateException("We should never reach this state");
        }
        // Marking the task running before submission makes a second call for this task fail the
        // check above; params are cleared because doInBackground ignores its argument.
        loadTask.status = 2;
        loadTask.worker.params = null;
        taskExecutor.execute(loadTask.future);
    }

    /**
     * Receives a finished or cancelled task's data; a task that is neither current nor cancelling
     * is stale and its data is dropped.
     */
    public final void deliverResult(LoadTask loadTask, D data) {
        if (this.task != loadTask) {
            // The cancelled task has reported, so its slot is freed and any task queued meanwhile
            // starts now; the cancelled task's data is discarded.
            if (cancellingTask == loadTask) {
                SystemClock.uptimeMillis();
                cancellingTask = null;
                executePendingTask();
                return;
            }
            return;
        }
        // An abandoned loader drops the data and leaves task unchanged.
        if (abandoned) {
            return;
        }
        SystemClock.uptimeMillis();
        // Clearing task before delivery marks the load as finished, so a later cancelLoad finds
        // nothing to cancel.
        this.task = null;
        OnLoadCompleteListener<D> completeListener = this.listener;
        if (completeListener != null) {
            // The listener must be a LoaderRegistry.Entry; any other implementation fails this
            // cast.
            LoaderRegistry.Entry loaderInfo = (LoaderRegistry.Entry) completeListener;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loaderInfo.deliverResult(data);
                return;
            }
            // Off the main thread: store the value and post it only if no post is pending yet.
            boolean postNeeded = false;
            // Example: two results arrive off the main thread before the posted runnable runs. The
            // first sees NOT_SET and posts; the second only overwrites value, so the entry sees
            // just the second result.
            synchronized (loaderInfo.lock) {
                if (loaderInfo.value == LoaderRegistry.NOT_SET) {
                    postNeeded = true;
                }
                loaderInfo.value = data;
            }
            if (postNeeded) {
                MainThreadPoster.getInstance().post(loaderInfo.reattachRunnable);
            }
        }
    }

    /**
     * Builds one EventCardDetails row per event for the snapshot's place and date. With no snapshot or
     * no place the result is an empty list. The returned list is unmodifiable.
     */
    public final List loadInBackground() {
        // The cast ties this method to EventsAsyncLoader, whose host supplies the sky state and
        // the text formatter used below.
        EventsHost host = ((EventsAsyncLoader) this).host;
        SkyStateManager skyStateManager = host.stateManager;
        SkySnapshot skySnapshot = skyStateManager.getSnapshot();
        GeoPlace geoPlace;
        List list;
        if (skySnapshot != null && (geoPlace = (GeoPlace) skySnapshot.place) != null) {
            // Horizon refraction is read as arc minutes. Strings that AngleConverter.isNumber rejects
            // fall back to "34.0", the same as the default.
            String string = skyStateManager.settings.getPreferences().getString("pref_horizon_refraction", "34.0");
            if (!AngleConverter.isNumber(string)) {
                string = "34.0";
            }
            double refraction = Double.parseDouble(string);
            // Example: the default "34.0" becomes an angle of 34 arc minutes, which is passed to
            // both the finder and the cache.
            app.geo.Angle horizon = app.event.model.Angle.createAngle(refraction, AngleUnit.MINUTES);
            app.event.model.Angle horizonAngle = new app.event.model.Angle(horizon);
            EventFinder eventFinder = new EventFinder(skyStateManager.observer, skyStateManager.clock, geoPlace,
                    horizonAngle, skyStateManager.angleConverter);
            EventCache eventCache = new EventCache(eventFinder, skyStateManager.eventStore, geoPlace, horizonAngle);
            // Events are collected at the snapshot's time, taken as the time-scale value of its
            // JulianDateTime.
            JulianInstant toInstant = ((JulianDateTime) skySnapshot.time).getTimeScaleValue();
            // AstroEventSet supplies the base types; each enabled setting below adds a twilight
            // pair or a body's rise, culmination and set, and the set ignores a type that is
            // already present.
            HashSet<EventType> eventSet = new AstroEventSet();
            // The twilight preferences default to true, so missing keys include all three pairs.
            if (skyStateManager.settings.getPreferences().getBoolean("pref_show_civil_dawn_and_dusk", true)) {
                eventSet.add(EventType.CIVIL_DAWN);
                eventSet.add(EventType.CIVIL_DUSK);
            }
            if (skyStateManager.settings.getPreferences().getBoolean("pref_show_nautical_dawn_and_dusk", true)) {
                eventSet.add(EventType.NAUTICAL_DAWN);
                eventSet.add(EventType.NAUTICAL_DUSK);
            }
            if (skyStateManager.settings.getPreferences().getBoolean("pref_show_astronomical_dawn_and_dusk", true)) {
                eventSet.add(EventType.ASTRONOMICAL_DAWN);
                eventSet.add(EventType.ASTRONOMICAL_DUSK);
            }
            // Each body follows its own rise-set setting; with all eight bodies enabled, this adds
            // 24 types.
            if (skyStateManager.settings.isRiseSetEnabled(SolarSystemBody.MERCURY)) {
                eventSet.add(EventType.MERCURY_RISE);
                eventSet.add(EventType.MERCURY_CULMINATION);
                eventSet.add(EventType.MERCURY_SET);
            }
            if (skyStateManager.settings.isRiseSetEnabled(SolarSystemBody.VENUS)) {
                eventSet.add(EventType.VENUS_RISE);
                eventSet.add(EventType.VENUS_CULMINATION);
                eventSet.add(EventType.VENUS_SET);
            }
            if (skyStateManager.settings.isRiseSetEnabled(SolarSystemBody.MARS)) {
                eventSet.add(EventType.MARS_RISE);
                eventSet.add(EventType.MARS_CULMINATION);
                eventSet.add(EventType.MARS_SET);
            }
            if (skyStateManager.settings.isRiseSetEnabled(SolarSystemBody.JUPITER)) {
                eventSet.add(EventType.JUPITER_RISE);
                eventSet.add(EventType.JUPITER_CULMINATION);
                eventSet.add(EventType.JUPITER_SET);
            }
            if (skyStateManager.settings.isRiseSetEnabled(SolarSystemBody.SATURN)) {
                eventSet.add(EventType.SATURN_RISE);
                eventSet.add(EventType.SATURN_CULMINATION);
                eventSet.add(EventType.SATURN_SET);
            }
            if (skyStateManager.settings.isRiseSetEnabled(SolarSystemBody.URANUS)) {
                eventSet.add(EventType.URANUS_RISE);
                eventSet.add(EventType.URANUS_CULMINATION);
                eventSet.add(EventType.URANUS_SET);
            }
            if (skyStateManager.settings.isRiseSetEnabled(SolarSystemBody.NEPTUNE)) {
                eventSet.add(EventType.NEPTUNE_RISE);
                eventSet.add(EventType.NEPTUNE_CULMINATION);
                eventSet.add(EventType.NEPTUNE_SET);
            }
            if (skyStateManager.settings.isRiseSetEnabled(SolarSystemBody.PLUTO)) {
                eventSet.add(EventType.PLUTO_RISE);
                eventSet.add(EventType.PLUTO_CULMINATION);
                eventSet.add(EventType.PLUTO_SET);
            }
            // The cache receives a read-only view, so it cannot change the chosen types.
            list = eventCache.collectEvents(toInstant, Collections.unmodifiableSet(eventSet));
        } else {
            list = Collections.emptyList();
        }
        // Each collected event becomes one row, in collection order.
        ArrayList arrayList = new ArrayList<>();
        for (Event celestialEvent : (List<Event>) list) {
            // Format preferences are read again for every event, so a change during the loop
            // affects only later rows.
            boolean isMonthDateFormat = host.stateManager.settings.isMonthDateFormat();
            boolean twentyFourHour = host.stateManager.settings.getPreferences()
                    .getBoolean("pref_twenty_four_hour_clock", false);
            TimeInstant timeInstant = celestialEvent.getTime();
            SkyStateManager skyStateManager2 = host.stateManager;
            ZonedInstant zonedInstant;
            // The place comes from the sky state's source. The time zone and date factory come
            // from its current snapshot, read under the state's lock, not from the snapshot this
            // load started with; only a place cleared meanwhile gives way to that snapshot's.
            synchronized (skyStateManager2.skyState) {
                GeoPlace geoPlace2 = skyStateManager2.skyState.getState().getPlace();
                if (geoPlace2 == null && (geoPlace2 = (GeoPlace) skySnapshot.place) == null) {
                    zonedInstant = null;
                } else {
                    PlaceLock skyState = skyStateManager2.skyState;
                    skyState.getClass();
                    SkyClock currentSnapshot;
                    try {
                        // The snapshot reference is taken under the state's own lock and used
                        // after release, so the zone and the date factory come from the same
                        // snapshot.
                        skyState.lock.lock();
                        currentSnapshot = skyState.snapshot;
                    } finally {
                        skyState.lock.unlock();
                    }
                    // The zone is chosen from the place's longitude, so the event's local date and
                    // time depend on where the place lies.
                    TimeZone timeZone = currentSnapshot.zoneFor(geoPlace2.longitude);
                    zonedInstant = ((JulianDateFactory) currentSnapshot.dateFactory).fromInstant(timeInstant, timeZone);
                }
            }
            ArrayList stringList = new ArrayList<>();
            EventType type = celestialEvent.getType();
            SkyTextFormatter skyTextFormatter = host.formatter;
            skyTextFormatter.getClass();
            // type and type2 both hold the event's type; type2 chooses the name and type goes into
            // the row.
            EventType type2 = celestialEvent.getType();
            Selectable provider = celestialEvent.getSelectable();
            String text;
            if (provider != null) {
                // Eclipse names prefer the string for the specific eclipse type, then the generic
                // event name, then an empty string. The instanceof checks guard the casts when an
                // eclipse event carries another provider.
                if (type2 == EventType.SOLAR_ECLIPSE && (provider instanceof SolarEclipseProvider)) {
                    SolarEclipseProvider solarProvider = (SolarEclipseProvider) provider;
                    SolarEclipseType eclipseType = solarProvider.getEclipseType();
                    Integer resId = SkyTextFormatter.solarEclipseTypeNames.get(eclipseType);
                    if (resId == null) {
                        resId = SkyTextFormatter.eventNames.get(type2);
                        if (resId == null) {
                            text = "";
                        } else {
                            text = skyTextFormatter.context.getString(resId);
                        }
                    } else {
                        text = skyTextFormatter.context.getString(resId);
                    }
                } else if (type2 == EventType.LUNAR_ECLIPSE && (provider instanceof LunarEclipseProvider)) {
                    LunarEclipseProvider lunarProvider = (LunarEclipseProvider) provider;
                    LunarEclipseType eclipseType2 = lunarProvider.getEclipseType();
                    Integer resId2 = SkyTextFormatter.lunarEclipseTypeNames.get(eclipseType2);
                    if (resId2 == null) {
                        resId2 = SkyTextFormatter.eventNames.get(type2);
                        if (resId2 == null) {
                            text = "";
                        } else {
                            text = skyTextFormatter.context.getString(resId2);
                        }
                    } else {
                        text = skyTextFormatter.context.getString(resId2);
                    }
                } else {
                    Integer resId3 = SkyTextFormatter.eventNames.get(type2);
                    if (resId3 == null) {
                        text = "";
                    } else {
                        text = skyTextFormatter.context.getString(resId3);
                    }
                }
            } else {
                Integer resId4 = SkyTextFormatter.eventNames.get(type2);
                if (resId4 == null) {
                    text = "";
                } else {
                    text = skyTextFormatter.context.getString(resId4);
                }
            }
            SkyStateManager skyStateManager3 = host.stateManager;
            JulianDateTime currentDate;
            // The reference date is the state's zone rules date, or the snapshot's time when that
            // is null; it decides whether the row is marked as falling on the current date.
            synchronized (skyStateManager3.skyState) {
                currentDate = skyStateManager3.skyState.getZoneRules();
            }
            if (currentDate == null) {
                currentDate = (JulianDateTime) skySnapshot.time;
            }
            // The cast requires this JulianDateTime to also be a ZonedInstant.
            ZonedInstant pastOrFutureCurrentDate = (ZonedInstant) currentDate;
            boolean sameDate = false;
            // The comparison checks era names, then zones, then year, month and day. Example: an
            // event one minute after local midnight, following a current date on the evening
            // before, is not the same date.
            if (pastOrFutureCurrentDate.getEra().name().equals(zonedInstant.getEra().name())) {
                TimeZone zone1 = pastOrFutureCurrentDate.timeZone;
                TimeZone zone2 = zonedInstant.timeZone;
                boolean sameZone = false;
                if (zone1 != null && zone2 != null) {
                    String id = zone1.getID();
                    String id2 = zone2.getID();
                    if (id.equals(id2)) {
                        // Local mean time zones only match when they are fully equal.
                        if (id.equals("LMT")) {
                            if (zone1.equals(zone2)) {
                                sameZone = true;
                            }
                        }
                        else {
                            sameZone = true;
                        }
                    }
                }
                // Time of day is ignored, so two instants hours apart on one local day count as
                // the same date.
                sameDate = sameZone
                        && pastOrFutureCurrentDate.getYear() == zonedInstant.getYear()
                        && pastOrFutureCurrentDate.getMonth() == zonedInstant.getMonth()
                        && pastOrFutureCurrentDate.getDay() == zonedInstant.getDay();
            }
            boolean sameEventDate = sameDate;
            // The row shows the date in long form, its calendar prefix, the time in 12- or 24-hour
            // form, and the offset text built below.
            String formatDateEvent = host.formatter
                    .formatDateLong(zonedInstant, isMonthDateFormat);
            String logoText = host.formatter.getCalendarPrefix(
                    zonedInstant.getEra());
            String formatTime = host.formatter.formatTime(
                    zonedInstant.getTimeOfDay(), twentyFourHour);
            SkyTextFormatter offsetFormatter = host.formatter;
            HourAngleFormatter utcOffset = new HourAngleFormatter(offsetFormatter.context, zonedInstant.getUtcOffset());
            StringBuilder offsetBuilder = Helpers.newBuilder("[ UTC");
            String offsetText;
            // Offsets with leftover seconds use the formatter's own text. Whole-minute offsets are
            // written as a sign, unpadded hours and two-digit minutes: negative, 5 hours and 30
            // minutes gives "[ UTC-5:30 ]".
            if (utcOffset.seconds != 0) {
                offsetText = utcOffset.formatOffset(true);
            } else {
                String sign = utcOffset.negative ? "-" : "+";
                offsetText = String.format(Locale.getDefault(), "%s%d:%02d", sign, Long.valueOf(utcOffset.hours),
                        Integer.valueOf(utcOffset.minutes));
            }
            String formatGmtOffset = offsetBuilder.append(offsetText).append(" ]").toString();
            Selectable provider2 = celestialEvent.getSelectable();
            // Eclipse providers get an EventInfo panel; any other provider leaves it null.
            EventInfo extraParams3;
            {
                EclipseProperty gamma = EclipseProperty.GAMMA;
                EclipseProperty eclipseType3 = EclipseProperty.ECLIPSE_TYPE;
                EclipseProperty maximumDateTime = EclipseProperty.MAXIMUM_ECLIPSE_DATE_TIME;
                // The solar panel shows the maximum eclipse time, the type and gamma, and then
                // either the central flag or, for partial eclipses, the maximum magnitude when
                // known. Its notes are the time zone note and a general note.
                if (provider2 instanceof SolarEclipseProvider) {
                    SolarEclipseProvider solarEclipse = (SolarEclipseProvider) provider2;
                    boolean isMonthDateFormat2 = host.stateManager.settings
                            .isMonthDateFormat();
                    boolean twentyFourHour2 = host.stateManager.settings.getPreferences()
                            .getBoolean("pref_twenty_four_hour_clock", false);
                    List<NamedValue> commonProperties = new ArrayList();
                    List<String> notes = new ArrayList();
                    String headLabel = host.formatter.getPropertyLabel(EclipseProperty.SOLAR_ECLIPSE);
                    String headText = host.formatter.getPropertyLabel(maximumDateTime);
                    String bodyText = host.formatter.formatDateTime(zonedInstant,
                            isMonthDateFormat2, twentyFourHour2);
                    String logoText2 = host.formatter.getCalendarPrefix(zonedInstant.getEra());
                    String typeLabel = host.formatter.getPropertyLabel(eclipseType3);
                    SkyTextFormatter skyTextFormatter2 = host.formatter;
                    SolarEclipseType eclipseType5 = solarEclipse.getEclipseType();
                    skyTextFormatter2.getClass();
                    Integer typeResId = SkyTextFormatter.solarEclipseNames.get(eclipseType5);
                    String typeText;
                    if (typeResId == null) {
                        typeText = "";
                    } else {
                        typeText = skyTextFormatter2.context.getString(typeResId);
                    }
                    NamedValue namedValue = new FlaggedNamedValue(typeLabel, typeText, false);
                    commonProperties.add(namedValue);
                    String gammaLabel = host.formatter.getPropertyLabel(gamma);
                    SkyTextFormatter gammaFormatter = host.formatter;
                    double gammaNumber = solarEclipse.getGamma();
                    gammaFormatter.getClass();
                    // Gamma is written with four decimals in the default locale, so 0.25 shows as
                    // 0.2500, or with a comma in locales that use one.
                    String gammaValue = String.format(Locale.getDefault(), "%.4f", Double.valueOf(gammaNumber));
                    namedValue = new FlaggedNamedValue(gammaLabel, gammaValue, false);
                    commonProperties.add(namedValue);
                    String geocentricTime = host.formatter
                            .formatTimeZoneNote(zonedInstant.getUtcOffset());
                    notes.add(geocentricTime);
                    geocentricTime = host.formatter
                            .getPropertyLabel(EclipseProperty.GENERAL_ECLIPSE_NOTE);
                    notes.add(geocentricTime);
                    Double magnitude;
                    // Only non-partial types get the central yes or no row; a partial eclipse with
                    // no magnitude gets neither row.
                    if (solarEclipse.getEclipseType() != SolarEclipseType.PARTIAL) {
                        String centralTypeLabel = host.formatter
                                .getPropertyLabel(EclipseProperty.CENTRAL);
                        String centralLabel = host.formatter
                                .context.getString(solarEclipse.isCentral() ? R.string.yes : R.string.no);
                        namedValue = new FlaggedNamedValue(centralTypeLabel, centralLabel, false);
                        commonProperties.add(namedValue);
                    } else if ((magnitude = solarEclipse.getMaximumMagnitude()) != null) {
                        String magnitudeLabel = host.formatter
                                .getPropertyLabel(EclipseProperty.MAXIMUM_MAGNITUDE);
                        String magnitudeValue = host.formatter
                                .formatDecimal(magnitude);
                        namedValue = new FlaggedNamedValue(magnitudeLabel, magnitudeValue, false);
                        commonProperties.add(namedValue);
                    }
                    extraParams3 = new EventInfo(headLabel, headText, bodyText, logoText2, commonProperties, notes);
                } else if (provider2 instanceof LunarEclipseProvider) {
                    LunarEclipseProvider lunarEclipse = (LunarEclipseProvider) provider2;
                    LunarEclipseType currentEclipseType4 = LunarEclipseType.TOTAL;
                    boolean isMonthDateFormat3 = host.stateManager
                            .settings.isMonthDateFormat();
                    boolean twentyFourHour3 = host.stateManager.settings.getPreferences()
                            .getBoolean("pref_twenty_four_hour_clock", false);
                    LunarEclipseType eclipseType6 = lunarEclipse.getEclipseType();
                    List<NamedValue> commonProperties = new ArrayList();
                    List<String> notes = new ArrayList();
                    String headLabel = host.formatter.getPropertyLabel(EclipseProperty.LUNAR_ECLIPSE);
                    String headText = host.formatter.getPropertyLabel(maximumDateTime);
                    String bodyText = host.formatter.formatDateTime(zonedInstant,
                            isMonthDateFormat3, twentyFourHour3);
                    String logoText2 = host.formatter.getCalendarPrefix(zonedInstant.getEra());
                    String typeLabel = host.formatter.getPropertyLabel(eclipseType3);
                    SkyTextFormatter skyTextFormatter2 = host.formatter;
                    skyTextFormatter2.getClass();
                    Integer typeResId = SkyTextFormatter.lunarEclipseNames.get(eclipseType6);
                    String typeText;
                    if (typeResId == null) {
                        typeText = "";
                    } else {
                        typeText = skyTextFormatter2.context.getString(typeResId);
                    }
                    NamedValue gammaValue = new FlaggedNamedValue(typeLabel, typeText, false);
                    commonProperties.add(gammaValue);
                    String gammaLabel = host.formatter.getPropertyLabel(gamma);
                    SkyTextFormatter gammaFormatter = host.formatter;
                    double gammaNumber = lunarEclipse.getGamma();
                    gammaFormatter.getClass();
                    String gammaValueStr = String.format(Locale.getDefault(), "%.4f", Double.valueOf(gammaNumber));
                    gammaValue = new FlaggedNamedValue(gammaLabel, gammaValueStr, false);
                    commonProperties.add(gammaValue);
                    String geocentricTime = host.formatter
                            .formatTimeZoneNote(zonedInstant.getUtcOffset());
                    notes.add(geocentricTime);
                    Double magnitude;
                    if ((magnitude = lunarEclipse.getPenumbralMagnitude()) != null) {
                        String bodyPenumbralLabel = host.formatter
                                .getPropertyLabel(EclipseProperty.PENUMBRAL_MAGNITUDE);
                        String bodyPenumbralValue = host.formatter
                                .formatDecimal(magnitude);
                        gammaValue = new FlaggedNamedValue(bodyPenumbralLabel, bodyPenumbralValue, false);
                        commonProperties.add(gammaValue);
                    }
                    LunarEclipseType lunarEclipseType = LunarEclipseType.PENUMBRAL;
                    // Penumbral eclipses get no umbral magnitude row.
                    if (eclipseType6 != lunarEclipseType) {
                        if ((magnitude = lunarEclipse.getUmbralMagnitude()) != null) {
                            String bodyUmbralLabel = host.formatter
                                    .getPropertyLabel(EclipseProperty.UMBRAL_MAGNITUDE);
                            String bodyUmbralValue = host.formatter
                                    .formatDecimal(magnitude);
                            gammaValue = new FlaggedNamedValue(bodyUmbralLabel, bodyUmbralValue, false);
                            commonProperties.add(gammaValue);
                        }
                    }
                    // Set when a phase time includes a following phase; adds the asterisk note.
                    boolean inclusive = false;
                    TimeMeasure timeResult;
                    // Example: a total eclipse with every semi-duration set gives a flagged
                    // penumbral row, a flagged partial row, an unflagged total row and the
                    // asterisk note. A partial eclipse flags only the penumbral row, and a
                    // penumbral eclipse flags nothing and adds no note.
                    if ((timeResult = lunarEclipse.getPenumbralSemiDuration()) != null) {
                        inclusive = eclipseType6 != lunarEclipseType;
                        String labelText = host.formatter
                                .getPropertyLabel(EclipseProperty.PENUMBRAL_PHASE);
                        String valueText = host.formatter
                                .formatPhase(zonedInstant, timeResult, inclusive, twentyFourHour3);
                        gammaValue = new FlaggedNamedValue(labelText, valueText, inclusive);
                        commonProperties.add(gammaValue);
                    }
                    // The partial phase row is skipped for penumbral eclipses and flagged only for
                    // total ones.
                    if (eclipseType6 != lunarEclipseType
                            && (timeResult = lunarEclipse.getPartialSemiDuration()) != null) {
                        boolean partialInclusive = eclipseType6 == currentEclipseType4;
                        inclusive |= partialInclusive;
                        String labelText = host.formatter
                                .getPropertyLabel(EclipseProperty.PARTIAL_PHASE);
                        String valueText = host.formatter
                                .formatPhase(zonedInstant, timeResult, partialInclusive, twentyFourHour3);
                        gammaValue = new FlaggedNamedValue(labelText, valueText, partialInclusive);
                        commonProperties.add(gammaValue);
                    }
                    // The total phase row appears only for total eclipses and is never flagged.
                    if (eclipseType6 == currentEclipseType4
                            && (timeResult = lunarEclipse.getTotalSemiDuration()) != null) {
                        String labelText = host.formatter
                                .getPropertyLabel(EclipseProperty.TOTAL_PHASE);
                        String valueText = host.formatter
                                .formatPhase(zonedInstant, timeResult, false, twentyFourHour3);
                        gammaValue = new FlaggedNamedValue(labelText, valueText, false);
                        commonProperties.add(gammaValue);
                    }
                    // The note is added once, however many rows are flagged.
                    if (inclusive) {
                        StringBuilder sb = Helpers.newBuilder("* ");
                        String timeInclusiveNote = host.formatter
                                .getPropertyLabel(EclipseProperty.TIME_INCLUSIVE_NOTE);
                        notes.add(sb.append(timeInclusiveNote).toString());
                    }
                    extraParams3 = new EventInfo(headLabel, headText, bodyText, logoText2, commonProperties, notes);
                } else {
                    extraParams3 = null;
                }
            }
            Selectable provider4 = celestialEvent.getSelectable();
            // Elongation and conjunction details go into the row's short list as unflagged pairs,
            // separate from the eclipse panel.
            if (provider4 instanceof MaxElongationProvider) {
                MaxElongationProvider elongation = (MaxElongationProvider) provider4;
                String label1 = host.formatter.getPropertyLabel(EclipseProperty.ELONGATION_DIRECTION);
                SkyTextFormatter skyTextFormatter3 = host.formatter;
                ElongationDirection direction = elongation.getElongationDirection();
                skyTextFormatter3.getClass();
                Integer dirResId = SkyTextFormatter.elongationNames.get(direction);
                String dirText;
                if (dirResId == null) {
                    dirText = "";
                } else {
                    dirText = skyTextFormatter3.context.getString(dirResId);
                }
                NamedValue flagged = new NamedValue(label1, dirText);
                stringList.add(flagged);
                String label2 = host.formatter.getPropertyLabel(EclipseProperty.ELONGATION_ANGLE);
                SkyTextFormatter angleFormatter = host.formatter;
                Angle elongationAngle = elongation.getElongationAngle();
                angleFormatter.getClass();
                String angleText = SkyTextFormatter.formatAngle(elongationAngle, false);
                flagged = new NamedValue(label2, angleText);
                stringList.add(flagged);
            } else if (provider4 instanceof ConjunctionProvider) {
                ConjunctionProvider conjunction = (ConjunctionProvider) provider4;
                String label1 = host.formatter.getPropertyLabel(EclipseProperty.INNER_CONJUNCTION_TYPE);
                SkyTextFormatter skyTextFormatter4 = host.formatter;
                ConjunctionType cType = conjunction.getConjunctionType();
                skyTextFormatter4.getClass();
                Integer conjResId = SkyTextFormatter.conjunctionNames.get(cType);
                String conjText;
                if (conjResId == null) {
                    conjText = "";
                } else {
                    conjText = skyTextFormatter4.context.getString(conjResId);
                }
                NamedValue flagged = new NamedValue(label1, conjText);
                stringList.add(flagged);
            }
            // sameEventDate marks a row on the reference date, and extraParams3 is null for events
            // without an eclipse provider.
            EventCardDetails eventInfo2 = new EventCardDetails(type, sameEventDate, text,
                    formatDateEvent, logoText, formatTime, formatGmtOffset, stringList, extraParams3);
            arrayList.add(eventInfo2);
        }
        // The returned list is read-only, so callers must copy it before changing it.
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * A one-shot task that runs loadInBackground on the executor and routes both normal and
     * cancelled completion through deliverResult.
     */
    public final class LoadTask
            extends TaskBase<Void, Void, D>
            implements Runnable {
        /**
         * Counted down after the task has reported, even if delivery throws, so a thread waiting
         * on it is released either way.
         */
        public final CountDownLatch finished = new CountDownLatch(1);

        @Override
        public final void onPostExecute(D data) {
            try {
                AsyncLoader.this.deliverResult(this, data);
            } finally {
                finished.countDown();
            }
        }

        @Override
        public final void onCancelled(D data) {
            // A cancelled task still reports, so deliverResult can free cancellingTask and start a
            // queued task.
            try {
                AsyncLoader.this.deliverResult(this, data);
            } finally {
                finished.countDown();
            }
        }

        @Override
        public final void run() {
            // Running this object as a Runnable starts whatever task the loader holds now, which
            // need not be this one.
            AsyncLoader.this.executePendingTask();
        }

        @Override
        public final List doInBackground(Object[] array) {
            return AsyncLoader.this.loadInBackground();
        }
    }
}
