/*
 * Runs once when the process starts. It wires the shared services, a preferences-backed sky
 * settings provider and the event reader into one SkyStateManager, which screens reach through
 * getInstance. The static instance is only set in onCreate, so getInstance returns null before
 * then and getAppContext throws a NullPointerException.
 */
package com.dalritix.skywheel;

import android.app.Application;
import android.content.Context;

import app.astro.EventReader;
import settings.PreferencesSkyProvider;
import app.context.AngleConverter;
import app.event.model.AstroRegistry;
import app.event.model.Services;
import app.events.SkyStateManager;

import time.SystemTimeScale;

/** The program's start: builds, once, the shared sky state that every screen reads. */
public final class SkyWheelApplication extends Application {
    private static SkyWheelApplication instance;

    public SkyStateManager stateManager;

    public static SkyWheelApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Context context = getApplicationContext();
        Services services = AstroRegistry.instance.services;
        // One converter object is passed to both the settings provider and the state manager.
        AngleConverter converter = new AngleConverter();
        PreferencesSkyProvider settings = new PreferencesSkyProvider(context, services, converter);
        EventReader events = new EventReader(context, services);
        // The wall-clock time at start-up is passed in next to a SystemTimeScale clock.
        stateManager = new SkyStateManager(services, settings, events, new SystemTimeScale(), converter, System.currentTimeMillis());
    }
}
