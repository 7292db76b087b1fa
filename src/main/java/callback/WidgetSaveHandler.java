package callback;

/**
 * Host of the widget place form; its "Set time" button asks it to open the starting-instant form.
 */
public interface WidgetSaveHandler {
    /**
     * Takes no arguments; the handler supplies whatever the starting-instant form needs.
     */
    void openStartingInstantForm();
}
