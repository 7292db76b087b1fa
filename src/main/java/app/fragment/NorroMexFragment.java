/*
 * Shows sky data in a NorroMexView, with three text labels, an east-west line and two background
 * panels tinted by the data's active flag. setSkyData() can arrive before or after the view
 * exists: it stores the value under skyDataLock and updates only the views already inflated, and
 * onCreateView() and onResume() apply the stored copy later. The SkyData given must also be an
 * ItemSet, which supplies the label texts and flags. Touch callbacks from the view toggle the
 * centre label and pass through to the host activity.
 */
package app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import astronomy.SkyData;
import bodies.CelestialBody;
import measure.Angle;
import app.listener.NorroMexListener;
import app.model.ItemSet;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.ui.view.NorroMexView;

import java.util.concurrent.locks.ReentrantLock;

public class NorroMexFragment extends ApplicationContextFragment implements NorroMexListener {
    public NorroMexView norroMexView = null;
    /**
     * Guarded by skyDataLock, since setSkyData() and the lifecycle methods both read and write it.
     */
    public SkyData skyData = null;
    public View eastWestLine = null;
    public TextView leftText = null;
    public TextView rightText = null;
    public TextView centreText = null;
    public View backgroundTop = null;
    public View backgroundBottom = null;
    public final ReentrantLock skyDataLock = new ReentrantLock();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_norromex, container, false);
        norroMexView = rootView.findViewById(R.id.view_norromex);
        norroMexView.setOnSkyViewTouchedListener(this);
        eastWestLine = rootView.findViewById(R.id.skywheel_east_west_line);
        leftText = rootView.findViewById(R.id.skywheel_left_text);
        rightText = rootView.findViewById(R.id.skywheel_right_text);
        centreText = rootView.findViewById(R.id.skywheel_centre_text);
        // The centre label stays hidden until onObserverMoved() shows it.
        centreText.setVisibility(View.GONE);
        backgroundTop = rootView.findViewById(R.id.skywheel_background_top);
        backgroundBottom = rootView.findViewById(R.id.skywheel_background_bottom);
        SkyData skyData = null;
        try {
            skyDataLock.lock();
            skyData = this.skyData;
        } finally {
            skyDataLock.unlock();
        }
        // The tint is not set here; onResume(), which follows view creation, applies it.
        if (skyData != null) {
            norroMexView.setNorroMexData(skyData);
            ItemSet wheelData = (ItemSet) skyData;
            leftText.setText(wheelData.title);
            centreText.setText(wheelData.subtitle);
            rightText.setText(wheelData.label);
            eastWestLine.setVisibility(wheelData.visible ? View.VISIBLE : View.GONE);
        }
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SkyData skyData = null;
        try {
            skyDataLock.lock();
            skyData = this.skyData;
        } finally {
            skyDataLock.unlock();
        }
        // Tint is reapplied on every onResume() so a null copy yields black backgrounds rather than stale
        // colours.
        applySkyTint(skyData);
        norroMexView.stopScrolling();
    }

    /**
     * When active is true, the top panel and line use the day tint and the bottom panel the night
     * tint; when false, the two are swapped. Before the views exist nothing happens. Any
     * exception, such as a failed colour lookup, is logged and falls back to black.
     */
    public final void applySkyTint(SkyData skyData) {
        if ((backgroundTop != null) && (backgroundBottom != null) && (eastWestLine != null)) {
            if (skyData == null) {
                backgroundTop.setBackgroundColor(Color.BLACK);
                backgroundBottom.setBackgroundColor(Color.BLACK);
                eastWestLine.setBackgroundColor(Color.BLACK);
            } else {
                try {
                    Context context = getContextOrApplication();
                    boolean active = ((ItemSet) skyData).active;
                    backgroundTop.setBackgroundColor(ContextCompat.getColor(context, active ? R.color.day_sky_tint : R.color.night_sky_tint));
                    backgroundBottom.setBackgroundColor(ContextCompat.getColor(context, active ? R.color.night_sky_tint : R.color.day_sky_tint));
                    eastWestLine.setBackgroundColor(ContextCompat.getColor(context, active ? R.color.day_sky_tint : R.color.night_sky_tint));
                } catch (Exception ex) {
                    Log.e(NorroMexFragment.class.getSimpleName(), ex.getMessage(), ex);
                    backgroundTop.setBackgroundColor(Color.BLACK);
                    backgroundBottom.setBackgroundColor(Color.BLACK);
                    eastWestLine.setBackgroundColor(Color.BLACK);
                }
            }
        }
    }

    public final void setSkyData(SkyData skyData) {
        try {
            skyDataLock.lock();
            this.skyData = skyData;
            applySkyTint(skyData);
            // The text views are only checked through eastWestLine; all views are assigned in onCreateView(),
            // so one null check stands for the whole layout.
            if (eastWestLine != null) {
                if (skyData != null) {
                    leftText.setText(((ItemSet) skyData).title);
                    centreText.setText(((ItemSet) skyData).subtitle);
                    rightText.setText(((ItemSet) skyData).label);
                }
                // The line is hidden whenever the data is null, but the labels keep their last
                // text.
                eastWestLine.setVisibility((skyData != null && ((ItemSet) skyData).visible) ? View.VISIBLE : View.GONE);
            }
            if (norroMexView != null) {
                norroMexView.setNorroMexData(this.skyData);
            }
        } finally {
            skyDataLock.unlock();
        }
    }

    @Override
    public final void onObserverMoved(Angle angle) {
        try {
            skyDataLock.lock();
            // The centre label is shown while the observer is moving and hidden again by
            // onViewChanged().
            centreText.setVisibility(View.VISIBLE);
        } finally {
            skyDataLock.unlock();
        }
        FragmentActivity parentActivity = getActivity();
        // Touch events are forwarded to the host activity only when it implements NorroMexListener;
        // otherwise they stop here.
        NorroMexListener listener = parentActivity instanceof NorroMexListener ? (NorroMexListener) parentActivity : null;
        if (listener != null) {
            listener.onObserverMoved(angle);
        }
    }

    @Override
    public final void onViewChanged(Angle angle) {
        centreText.setVisibility(View.GONE);
        FragmentActivity parentActivity = getActivity();
        NorroMexListener listener = parentActivity instanceof NorroMexListener ? (NorroMexListener) parentActivity : null;
        if (listener != null) {
            listener.onViewChanged(angle);
        }
    }

    @Override
    public final void onBodySelected(CelestialBody celestialBody) {
        FragmentActivity parentActivity = getActivity();
        NorroMexListener listener = parentActivity instanceof NorroMexListener ? (NorroMexListener) parentActivity : null;
        if (listener != null) {
            listener.onBodySelected(celestialBody);
        }
    }
}
