/*
 * Runnable that writes four header texts on the home activity; argument order is date, calendar,
 * time, place.
 */
package app.home;

import com.dalritix.skywheel.ui.activity.HomeActivity;

public final class SetTextRunnable implements Runnable {

    public final HomeActivity activity;
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;

    public SetTextRunnable(HomeActivity activity, String text1, String text2, String text3, String text4) {
        this.activity = activity;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    public final void run() {
        activity.headerDate.setText(text1);
        activity.headerCalendar.setText(text2);
        activity.headerTime.setText(text3);
        activity.headerPlace.setText(text4);
    }
}
