/*
 * Shows a waiting screen with a progress bar. The bar is hidden when the boolean argument
 * "HideProgressWheel" is true.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dalritix.skywheel.R;

public class WaitFragment extends ApplicationContextFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_wait, container, false);
        Bundle h = getArguments();
        // A missing argument bundle, a missing key or a false value all leave the bar visible.
        if ((h != null) && (h.containsKey("HideProgressWheel")) && (h.getBoolean("HideProgressWheel"))) {
            ((ProgressBar) layout.findViewById(R.id.progressBar)).setVisibility(View.GONE);
        }
        return layout;
    }

}
