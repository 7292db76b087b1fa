package app.ui.popup;

import androidx.appcompat.widget.p0_2;

/**
 * A popup window that can be shown and dismissed.
 */
public interface Popup {
    void show();
    boolean isShowing();
    void dismiss();
    // UI hierarchy
    p0_2 getListView();
}
