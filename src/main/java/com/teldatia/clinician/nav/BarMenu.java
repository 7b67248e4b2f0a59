/*
 * Implements the app's navigation bar as a LinearLayout of BarMenuItem entries: home, the patient
 * list, a patient section (menu, logs, a variable slot and the active patient's name framed by two
 * includer views) and settings. The constructor reads XML attributes to choose which entry to
 * highlight, init() inflates the layout and wires the click listeners, then setSelectedEntry()
 * applies the highlight. Every click builds an Intent and goes through the private
 * startActivity(), which reuses an existing instance of the target screen and suppresses the
 * transition animation. Patient items are shown only while the Application has an active patient,
 * and hosts refresh this through updateForActivePatient() and updatePatientName().
 */
package com.teldatia.clinician.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.linking.ManagePatients;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.main.AtAGlance;
import com.teldatia.clinician.screens.nav.MoreMenuActivity;
import com.teldatia.clinician.screens.nav.PatientMenuActivity;
import com.teldatia.clinician.screens.patient.logs.LogViewer;
import com.teldatia.clinician.screens.patient.messages.MessagesOverviewActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.ContextUtil;

public class BarMenu extends LinearLayout {
    private static final boolean USE_PATIENTS_ENTRY = false;
    private static Application sApplication = null;

    BarMenuItem mHomeItem;
    BarMenuItem mPatientsItem;
    BarMenuItem mPatientLogsItem;
    BarMenuItem mPatientMenuItem;
    BarMenuItem mPatientVariableItem;
    BarMenuItem mOtherVariableItem;
    BarMenuItem mSettingsItem;
    ViewGroup mPatientMenuSection;
    View mLeftIncluder;
    View mRightIncluder;
    TextView mPatientNameItem;
    
    private TourHelper mTourHelper;
    private Activity mActivity;


    public BarMenu(Context context) {
        this(context, null);
    }

    /**
     * Returns null both when no Application can be found and when it has no active patient;
     * callers treat either case as "no patient".
     */
    private Patient getActivePatient() {
        Application app = getApp();
        if (app == null) return null;

        return app.getActivePatient();
    }

    /**
     * Looks up the hosting Activity lazily and caches it per instance; click handlers call this at
     * click time, not during construction.
     */
    private Activity getActivity() {
        if (mActivity == null) {
            mActivity = ContextUtil.findActivity(getContext());
        }
        return mActivity;
    }

    /**
     * Resolves the Application once and keeps it in the static field, so every BarMenu instance
     * reuses whatever the first one found; a null result is not cached and is retried on the next
     * call.
     */
    private Application getApp() {
        if (sApplication == null) {
            sApplication = ContextUtil.getApp(getContext());
        }
        return sApplication;
    }

    /**
     * Reads the label's resource id from StringHelper on each call, so calling it again in
     * updateForActivePatient picks up a changed setting.
     */
    private String getPatientOrClientString() {
        StringHelper stringHelper = new StringHelper(getContext());
        return getContext().getString(stringHelper.getPatientsClientsResId());
    }
    
    /**
     * Inflates nav_bar_menu with attachToRoot set to true, so its children become children of this
     * layout, then caches the views. It must run before setSelectedEntry, which touches these
     * fields. The listeners read mTourHelper only when clicked, so assigning it after init in the
     * constructor is enough.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.nav_bar_menu, this, true);
        mHomeItem = (BarMenuItem) findViewById(R.id.bar_menu_home);
        mPatientsItem = (BarMenuItem) findViewById(R.id.bar_menu_patients);
        mPatientsItem.setText(getPatientOrClientString());
        mPatientMenuItem = (BarMenuItem) findViewById(R.id.bar_menu_menu);
        mPatientLogsItem = (BarMenuItem) findViewById(R.id.bar_menu_logs);
        mPatientVariableItem = (BarMenuItem) findViewById(R.id.bar_menu_patient_variable);
        mOtherVariableItem = (BarMenuItem) findViewById(R.id.bar_menu_other_variable);
        mSettingsItem = (BarMenuItem) findViewById(R.id.bar_menu_settings);

        mPatientMenuSection = (ViewGroup) findViewById(R.id.patient_bar_menu_section);
        mLeftIncluder = findViewById(R.id.left_includer);
        // Both includers start unselected and are highlighted only through setPatientItemSelected,
        // for patient entries.
        mLeftIncluder.setSelected(false);
        mPatientNameItem = (TextView) findViewById(R.id.patient_name);
        mRightIncluder = findViewById(R.id.right_includer);
        mRightIncluder.setSelected(false);

        // Sets patient-item visibility now; a SETTINGS_VARIABLE selection applied afterwards can
        // still hide the variable item.
        updateForActivePatient();

        mHomeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The "home_view_glance" flag decides the home target: if it is missing or false,
                // ActivityFeed opens; if it is true, AtAGlance opens.
                boolean defaultToGlance = getApp().conf().getBoolean("home_view_glance", false);

                if (!defaultToGlance){
                    intent = new Intent(getActivity(), ActivityFeed.class);
                } else{
                    intent = new Intent(getActivity(), AtAGlance.class);
                }


                startActivity(intent);
            }
        });
        mPatientsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The onboarding step advances only when the tour is at the tap-patients step and
                // the tour patient is active; otherwise the click just navigates.
                if (mTourHelper.isTapPatientsIconStep() && mTourHelper.isTourPatientActive()) {
                    mTourHelper.updateOnboardingStep();
                }
                Intent intent = new Intent(getActivity(), ManagePatients.class);
                startActivity(intent);
            }
        });
        mPatientMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either of two tour steps counts as reaching the patient menu, but only while the
                // tour patient is active.
                if ((mTourHelper.isLookForTriggersStep() || mTourHelper.isTapMenuAfterChartsStep())
                        && mTourHelper.isTourPatientActive()) {
                    mTourHelper.updateOnboardingStep();
                }
                Intent intent = new Intent(getActivity(), PatientMenuActivity.class);
                startActivity(intent);
            }
        });
        mPatientLogsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LogViewer.class);
                startActivity(intent);
            }
        });
        mPatientVariableItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MessagesOverviewActivity.class);
                startActivity(intent);
            }
        });
        mSettingsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreMenuActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setPatientItemSelected() {
        mLeftIncluder.setSelected(true);
        mRightIncluder.setSelected(true);
        mPatientNameItem.setSelected(true);
    }

    /**
     * setFlags replaces any flags already on the intent, including any set by
     * MoreMenuEntry.getIntent. CLEAR_TOP with SINGLE_TOP makes a target already in the task come
     * to the front: the activities above it are closed and the existing instance receives the
     * intent instead of a new instance being created.
     */
    private void startActivity(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent); 
        getActivity().overridePendingTransition(R.anim.nothing, R.anim.nothing);  // no transition animation
    }
    
    /**
     * Only ever turns highlights on and never clears earlier ones, so each call adds to what is
     * already selected. Patient entries also highlight the includers and the name. OTHER_VARIABLE,
     * NONE and any other value leave the bar unchanged.
     */
    public void setSelectedEntry(BarMenuEntry barMenuEntry, MoreMenuEntry settingsEntry, UniversalPatientMenuEntry patientMenuEntry) {
        switch (barMenuEntry) {
        case HOME:
            mHomeItem.setSelected(true);
            break;
        case PATIENT_LOGS:
            mPatientLogsItem.setSelected(true);
            setPatientItemSelected();
            break;
        case PATIENT_MENU:
            mPatientMenuItem.setSelected(true);
            setPatientItemSelected();
            break;
        case PATIENT_MESSAGES:
            mPatientVariableItem.setSelected(true);
            setPatientItemSelected();
            break;
        case PATIENT_VARIABLE:
            // Requires the patient entry built by the constructor, which the constructor always
            // supplies for this case; the variable item is left unhighlighted while the patient
            // section is highlighted.
            if (patientMenuEntry == null) throw new IllegalStateException("patientsEntry must be set to use patientVariable");
            mPatientVariableItem.setSelected(false);
            setPatientItemSelected();
            break;
        case PATIENTS:
            mPatientsItem.setSelected(true);
            break;
        case SETTINGS_VARIABLE:
            if (settingsEntry == null) throw new IllegalStateException("settingsEntry must be set to use settingsVariable");
            // Swaps the variable slot. GONE frees the patient variable item's space, and the
            // section's layout weight drops by one to match, so a weight of 3 becomes 2. The
            // weight is mutated in place, so calling this case twice on one instance subtracts
            // twice.
            mPatientVariableItem.setVisibility(GONE);
            mOtherVariableItem.setVisibility(VISIBLE);
            ((LinearLayout.LayoutParams)mPatientMenuSection.getLayoutParams()).weight -= 1f;
            mOtherVariableItem.setImageResource(settingsEntry.getBarMenuIcon());
            mOtherVariableItem.setText(settingsEntry.getShortName(getContext()));
            mOtherVariableItem.setSelected(true);
            mOtherVariableItem.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the current screen's name to the settings entry, falling back
                            // to "BarMenu" when the host is not an RRBaseActivity.
                            Activity activity = getActivity();
                            String screen = "BarMenu";
                            if (activity != null && activity instanceof RRBaseActivity)
                                screen = ((RRBaseActivity)activity).screenName();

                            Intent intent = settingsEntry.getIntent(getApp(), getContext(), screen);
                            startActivity(intent);
                        }
                    });
            break;
        case SETTINGS:
            mSettingsItem.setSelected(true);
            break;
        case NONE:
            break;
        default:
            break;
        }
    }
    
    /**
     * INVISIBLE rather than GONE keeps the hidden items' space, so home, patients and settings
     * keep their positions whether or not a patient is active.
     */
    public void updateForActivePatient() {
        Patient activePatient = getActivePatient();
        if (activePatient == null) {
            mPatientMenuItem.setVisibility(INVISIBLE);
            mPatientLogsItem.setVisibility(INVISIBLE);
            mPatientVariableItem.setVisibility(INVISIBLE);
            mLeftIncluder.setVisibility(INVISIBLE);
            mPatientNameItem.setVisibility(INVISIBLE);
            mRightIncluder.setVisibility(INVISIBLE);
        } else {
            mPatientNameItem.setText(activePatient.displayName(getContext()));
            mPatientMenuItem.setVisibility(VISIBLE);
            mPatientLogsItem.setVisibility(VISIBLE);
            mPatientVariableItem.setVisibility(VISIBLE);
            mLeftIncluder.setVisibility(VISIBLE);
            mPatientNameItem.setVisibility(VISIBLE);
            mRightIncluder.setVisibility(VISIBLE);
        }
        mPatientsItem.setText(getPatientOrClientString());
    }
    
    /**
     * Changes only the label text; visibility is still governed by updateForActivePatient.
     */
    public void updatePatientName(String name) {
        mPatientNameItem.setText(name);
    }

    
    public BarMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. Attributes are read into locals before init(), because the
     * views they select do not exist until the layout is inflated.
     */
    public BarMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mActivity = null; 

        // Retrieve attributes from xml
        BarMenuEntry barMenuEntry = BarMenuEntry.NONE;
        PatientMenuEntryType patientVariable;
        MoreMenuEntry settingsEntry = null;
        UniversalPatientMenuEntry universalMenuEntry = null;
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BarMenu, 0, 0);
        try {
            // index 1: bar menu entry
            int index = styledAttrs.getInt(1, 7);
            if (index >= 0 && index < BarMenuEntry.values().length) {
                barMenuEntry = BarMenuEntry.values()[index];
            }
            if (barMenuEntry.equals(BarMenuEntry.SETTINGS_VARIABLE)) {
                // index 2: settings variable
                index = styledAttrs.getInt(2, -1);
                if (index >= 0 && index < MoreMenuEntry.values().length) {
                    settingsEntry = MoreMenuEntry.values()[index];
                }
            }
            if (barMenuEntry.equals(BarMenuEntry.PATIENT_VARIABLE)) {
                // index 0: patient variable
                index = styledAttrs.getInt(0, -1);
                if (index >= 0 && index < PatientMenuEntryType.values().length) {
                    patientVariable = PatientMenuEntryType.values()[index];
                } else {
                	// Any missing or invalid patient index falls back to PATIENTS_PROFILE, so
                	// PATIENT_VARIABLE always gets a non-null entry.
                	patientVariable = PatientMenuEntryType.PATIENTS_PROFILE;
                }
                universalMenuEntry = new UniversalPatientMenuEntry(getContext(), getActivePatient(), patientVariable);
            }
        } finally {
            styledAttrs.recycle();
        }

        // Create patient entry for default case in Android Studio
        if (universalMenuEntry == null && isInEditMode()) {
            universalMenuEntry = new UniversalPatientMenuEntry(getContext(), getActivePatient(), PatientMenuEntryType.PATIENTS_PROFILE);            
        }
        
        // init must come first so that setSelectedEntry finds its views; the TourHelper is only
        // needed once a click happens.
        init();
        setSelectedEntry(barMenuEntry, settingsEntry, universalMenuEntry);
        mTourHelper = new TourHelper(context);
    }
}
