/*
 * Shows the help page. It makes the toolbar the action bar, adds an up button when an action bar
 * is present, then adds a HelpFragment to the content container under the tag HELP.
 */
package com.dalritix.skywheel.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalritix.skywheel.R;

import app.fragment.HelpFragment;

/**
 * Help screen: the bundled help page.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // If no action bar is returned, the up-button setup is skipped and the help page still
        // loads.
        ActionBar appbar = getSupportActionBar();
        if (appbar != null) {
            appbar.setDisplayHomeAsUpEnabled(true);
            appbar.setDisplayShowHomeEnabled(true);
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, new HelpFragment(), "HELP")
                .commit();
    }
}
