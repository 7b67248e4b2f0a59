package com.teldatia.clinician.screens;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;

/**
 * Base for screens pushed over the navigation screens: a toolbar with a back arrow, the patient
 * bar and the throbber, all found in the content view by their ids.
 */
public abstract class RRNoDrawActivity extends RRBaseActivity {

    /**
     * Call after setContentView.
     */
    protected void setupClinicianNoDrawerActivity(String title) {
        // The toolbar becomes the action bar before the title is set, and the patient bar and
        // throbber are looked up in the same content view, so this needs setContentView to have
        // run.
        setupToolbar();
        resetTitle(title);
        setupPatientToolbar();
        View throbber = findViewById(R.id.throbber);
        // Layouts without a throbber skip registration instead of failing.
        if (throbber != null) {
            registerThrobber(throbber);
        }
    }

    /**
     * Makes the layout's toolbar the action bar, with a back arrow; fragments call it again when
     * they add items to the options menu.
     */
    public void setupToolbar() {
        View found = findViewById(R.id.toolbar);
        // An <include> of the toolbar layout under an id of its own renames the toolbar.
        if (found == null) {
            found = findViewById(R.id.toolbar_layout);
        }
        // This is also false when neither id is found, so the screen gets no action bar and no
        // back arrow.
        if (!(found instanceof Toolbar)) {
            return;
        }
        Toolbar toolbar = (Toolbar) found;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set after setSupportActionBar, which installs its own listener; screens that handle
        // every options item themselves would otherwise swallow the arrow.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
