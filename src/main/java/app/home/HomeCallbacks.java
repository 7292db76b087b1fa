package app.home;

/**
 * Answers to the location permission dialog: open the app settings, or not.
 */
public interface HomeCallbacks {

    void onOpenSettingsDeclined();

    void onOpenSettingsChosen();

}
