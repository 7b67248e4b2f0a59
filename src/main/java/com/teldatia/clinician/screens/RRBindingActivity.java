/*
 * Base for data-binding screens whose subclasses supply the throbber view, toolbar and navigation
 * bar menu. setupClinicianActivity installs the toolbar as the action bar and sets the title. It
 * then sets up the patient bar only when a subclass returns one; by default none does.
 */
package com.teldatia.clinician.screens;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.databinding.BindingPatientBarBinding;
import com.teldatia.clinician.nav.BarMenu;

public abstract class RRBindingActivity extends RRBaseActivity {

    /**
     * Fills the inherited app field from getApplication on first use, so subclasses can call it
     * before the field is otherwise set.
     */
    protected Application getApp() {
        if (app == null) {
            app = (Application) getApplication();
        }
        return app;
    }

    protected abstract View getThrobber();

    protected abstract Toolbar getToolbar();

    protected BindingPatientBarBinding getPatientBar() {
        return null;
    }

    protected abstract BarMenu getNavBarMenu();

    protected void resetTitle(String new_title) {
        setTitle(new_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(new_title);
        }
    }

    protected void setupClinicianActivity(String title) {
        setSupportActionBar(getToolbar());
        resetTitle(title);

        if (getPatientBar() != null) {
            setupPatientToolbar();
        }
    }

    @Override
    protected void setupPatientToolbar() {
        // Without an active patient the bar is left as is, and the shared setup in RRBaseActivity
        // is skipped.
        if (getApp().getActivePatient() == null) return;
        RRBaseActivity.setupPatientToolbar(this, getWindow().getDecorView());

    }
}
