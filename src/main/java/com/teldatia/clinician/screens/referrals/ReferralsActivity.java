/*
 * Hosts the referrals screens as fragments in one container and serves as their
 * ReferralsFragmentListener. Through it, fragments read and replace one shared ReferralsDataModel,
 * set the title, bar menu and throbber, and ask to move to another screen. switchFragment reuses
 * one fragment instance per FragmentType and puts every switch after the first on the back stack.
 * A back press goes first to a fragment that implements HandlesBackPress. The patient-list toggle
 * shows only while a StartReferralsFragment is in the container, so each path that changes the
 * fragment recomputes its visibility.
 */
package com.teldatia.clinician.screens.referrals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityReferralsBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.linking.ManagePatients;
import com.teldatia.clinician.screens.patient.program.HandlesBackPress;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;
import java.util.Map;

public class ReferralsActivity extends RRDrawActivity implements ReferralsFragmentListener {

    /**
     * Holds one instance per FragmentType, built by getFragment on first request, so going back to
     * a screen reuses the same fragment object.
     */
    private Map<BaseReferralsFragment.FragmentType, BaseReferralsFragment> mFragmentMap = new HashMap<>();
    /**
     * Shared by all referral fragments through get/setReferralsDataModel; it stays null until a
     * fragment stores a model or reads one.
     */
    private ReferralsDataModel mDataModel;

    private ActivityReferralsBinding binding;

    /**
     * Returns the fragment now in fragment_container, or null when the container is empty or holds
     * a fragment that is not a BaseReferralsFragment.
     */
    private BaseReferralsFragment getCurrentFragment() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (frag instanceof BaseReferralsFragment) {
            return (BaseReferralsFragment) frag;
        }
        return null;
    }

    /**
     * Checks the cache first; otherwise it asks BaseReferralsFragment.getFragment and stores the
     * result under type.
     */
    private BaseReferralsFragment getFragment(BaseReferralsFragment.FragmentType type) {
        if (mFragmentMap.containsKey(type)) {
            return mFragmentMap.get(type);
        }

        BaseReferralsFragment frag = BaseReferralsFragment.getFragment(type);
        mFragmentMap.put(type, frag);
        return frag;
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public Application getApp() {
        return app;
    }

    @Override
    public ReferralsDataModel getReferralsDataModel() {
        if (mDataModel == null) { mDataModel = new ReferralsDataModel(); }
        return mDataModel;
    }

    @Override
    public void onBackPressed() {
        // A fragment whose handleBackPress returns true has used up the press, so the activity
        // neither pops the back stack nor closes.
        if (getCurrentFragment() instanceof HandlesBackPress &&
                ((HandlesBackPress) getCurrentFragment()).handleBackPress()) {
            return;
        }

        super.onBackPressed();

        // A different fragment may be showing after the pop, so the toggle is recomputed from the
        // container.
        binding.referralsPatientListToggleContainer.setVisibility(getCurrentFragment() instanceof StartReferralsFragment ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferralsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.app_name_referrals, getString(R.string.short_app_name)), false, 0);

        // On a fresh start the first screen is GET_STARTED. After recreation the fragment manager
        // restores the previous fragment, so only the toggle visibility has to be restored.
        if (savedInstanceState == null) {
            switchFragment(BaseReferralsFragment.FragmentType.GET_STARTED);
        } else {
            binding.referralsPatientListToggleContainer.setVisibility(getCurrentFragment() instanceof StartReferralsFragment ? View.VISIBLE : View.GONE);
        }

        binding.referralsPatientListToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only the patient-list option has an action: it logs an analytics event and opens
                // ManagePatients with no transition animation. This activity is not finished.
                switch (checkedId) {
                    case R.id.referralsPatientListToggle_patientList:
                        RRAnalytics.event(screenName(),
                                "ClickedNav",
                                "PatientList",
                                "yymu4Kae");
                        Intent managePatients = new Intent(ReferralsActivity.this, ManagePatients.class);
                        ReferralsActivity.this.startActivity(managePatients);
                        ReferralsActivity.this.overridePendingTransition(R.anim.sa_none, R.anim.sa_none);
                        break;
                }
            }
        });

        StringHelper stringHelper = new StringHelper(this);
        binding.referralsPatientListTogglePatientList.setText(stringHelper.getPatientsClientsLCResId());
    }

    @Override
    public void setBarMenuVisibility(int visibility) {
        barMenu().setVisibility(visibility);
    }

    @Override
    public void setReferralsDataModel(ReferralsDataModel model) {
        mDataModel = model;
    }

    @Override
    public void setThrobberVisibility(int visibility) {
        binding.throbberLayout.throbber.setVisibility(visibility);
    }

    @Override
    public void setTitle(String title) {
        resetTitle(title);
    }

    @Override
    public void switchFragment(BaseReferralsFragment.FragmentType type) {
        BaseReferralsFragment frag = getFragment(type);
        if (frag == null) { return; }
        // The toggle visibility comes from the target fragment before the transaction, using the
        // same rule as onBackPressed.
        binding.referralsPatientListToggleContainer.setVisibility(frag instanceof StartReferralsFragment ? View.VISIBLE : View.GONE);

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        // getCurrentFragment is read before commit, so it reflects the screen being left. The
        // first fragment is added with no back-stack entry, and each later switch replaces the
        // current one and is recorded, so back returns to the previous screen.
        if (getCurrentFragment() == null) {
            trans.add(R.id.fragment_container, frag);
        } else {
            trans.replace(R.id.fragment_container, frag);
        }

        if (getCurrentFragment() != null) {
            trans.addToBackStack(null);
        }

        trans.commit();
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }
}
