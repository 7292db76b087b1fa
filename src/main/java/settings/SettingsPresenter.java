package settings;

import app.events.SkyStateManager;

import preferences.SettingsView;

/**
 * Presenter of the settings screen; the preferences themselves are stored by the preference
 * fragment.
 */
public final class SettingsPresenter {
    public final SettingsView view;
    public final SkyStateManager model;

    /**
     * Holds the view and the model it was given; it stores no preferences itself.
     */
    public SettingsPresenter(SettingsView view, SkyStateManager model) {
        this.view = view;
        this.model = model;
    }
}
