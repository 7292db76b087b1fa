/*
 * Contract for a showable, dismissible popup backed by a ListView.
 */
package app.ui.popup;

import android.widget.ListView;

public interface Popup {
    void show();
    boolean isShowing();
    void dismiss();
    // UI hierarchy
    ListView getListView();
}
