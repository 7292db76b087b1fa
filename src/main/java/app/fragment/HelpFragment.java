/*
 * Shows the help page bundled in the app's assets inside a WebView. Before the page loads, the
 * WebView background is painted in the app's window background color.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.dalritix.skywheel.R;

/**
 * Help screen
 */
public class HelpFragment extends ApplicationContextFragment {

    /**
     * Uses R.layout.fragment_help as its layout
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_help, container, false);
        final WebView webview = view.findViewById(R.id.webview_help);

        // Set before loading, so the page area matches the window background color.
        webview.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.windowBackground));
        webview.loadUrl("file:///android_asset/help.html");
        return view;
    }

}
