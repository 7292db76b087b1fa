package preferences;

/**
 * The view SettingsPresenter talks back to (the settings screen).
 */
public interface SettingsView {
}
