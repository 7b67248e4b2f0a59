package com.teldatia.clinician.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;

import java.util.HashMap;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Base for the navigation screens: the ones reached from the bottom bar menu (BarMenu) and the
 * patient and more menus. Subclasses hand over their toolbar, throbber and bar menu.
 */
public abstract class RRDrawActivity extends RRBaseActivity implements SyncWithServer.SyncDelegateActivity {

    /**
     * May return null on screens without the bottom bar. useBottomBarNav and reloadMainMenu check
     * for that.
     */
    protected abstract BarMenu barMenu();

    protected abstract View throbber();

    protected abstract Toolbar toolbar();

    /**
     * The Application broadcasts this when the active patient changes, and the lock screen after
     * an unlock; every navigation screen in the back stack brings its bar up to date.
     */
    private final BroadcastReceiver mMainMenuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadMainMenu(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, not from onStart to onStop like the base
        // receivers. Stopped screens in the back stack still bring their bar up to date.
        IntentFilter filter = new IntentFilter("com.teldatia.clinician.main_menu.refresh");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMainMenuReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMainMenuReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. It must stay unconditional to match.
        unregisterReceiver(mMainMenuReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a log's screen, its row may have been viewed, flagged or commented on.
        refreshVisibleLogs();
    }

    /**
     * Screens listing logs redraw the rows they show.
     */
    protected void refreshVisibleLogs() {
    }

    /**
     * Call after setContentView. Screens about the active patient (mainMenuScreen false) show the
     * patient bar. iconRes is the screen's menu icon; the bar menu marks the current entry from its
     * own layout attributes, so the icon is not drawn here.
     */
    protected void setupClinicianActivity(String title, boolean mainMenuScreen, int iconRes) {
        // iconRes is not used. The bar menu marks the current entry itself.
        setupClinicianActivity(title, mainMenuScreen);
    }

    protected void setupClinicianActivity(String title, boolean mainMenuScreen) {
        Toolbar toolbar = toolbar();
        if (toolbar != null) {
            // getSupportActionBar returns null until this has run, both in the next lines and in
            // resetTitle.
            setSupportActionBar(toolbar);
            if (!isSingleScreenActivity()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener(v -> onBackPressed());
            }
        }
        // Runs after setSupportActionBar so that the title reaches the toolbar as well as the
        // window.
        resetTitle(title);
        if (!mainMenuScreen) {
            setupPatientToolbar();
        }
        if (throbber() != null) {
            registerThrobber(throbber());
        }
    }

    /**
     * True when this screen shows the bottom bar menu to move between the main screens.
     */
    protected boolean useBottomBarNav() {
        return barMenu() != null;
    }

    /**
     * Brings the bar menu up to date with the active patient and the wording settings; with
     * patientChanged the patient bar is filled again too.
     */
    protected void reloadMainMenu(boolean patientChanged) {
        if (barMenu() != null) {
            barMenu().updateForActivePatient();
        }
        if (patientChanged) {
            refreshPatientBar();
        }
    }

    /**
     * Tells the active patient that the clinician has gone through their logs.
     */
    protected void letActivePatientKnowLogsReviewed() {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        ArrayNode patientIds = params.putArray("patient_ids");
        // Only the active patient is told, even though the request takes a list of ids.
        patientIds.add(app.getActivePatientId());

        throbber().setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("let_patients_know_logs_reviewed", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                throbber().setVisibility(View.GONE);
                Toast.makeText(RRDrawActivity.this, R.string.sent, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> headers) {
                throbber().setVisibility(View.GONE);
                // A retry sends the whole request again and shows the throbber again.
                genericNetworkFailureWithRetry(failureType, () -> letActivePatientKnowLogsReviewed());
            }
        }, 0, EmptyResponse.class, app);
    }

    /**
     * Screens that start a sync with themselves as delegate; the throbber shown for it goes.
     */
    @Override
    public void syncFinished(boolean success, int numModels) {
        // Some screens have no throbber, so it is checked before it is hidden.
        if (throbber() != null) {
            throbber().setVisibility(View.GONE);
        }
    }

    /**
     * A long sync reports each finished step; the screens show only its end.
     */
    @Override
    public void syncedStepCount(int numModels) {
    }
}
