/*
 * Opens the help screen and checks two things: its web view loaded the bundled help.html asset,
 * and the page itself has an Events heading.
 */
package com.dalritix.skywheel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dalritix.skywheel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void theHelpScreenLoadsTheBundledHelpPage() throws Exception {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview_help);
        assertEquals("file:///android_asset/help.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("help.html")) {
            // The \A delimiter matches only the start of input, so the scanner returns the whole
            // stream as one token.
            String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("<h2>Events</h2>"));
        }
    }
}
