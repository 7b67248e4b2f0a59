/*
 * Common base for the referral setup steps, plus a factory that maps each FragmentType to a new
 * instance of its step. The host context is captured in onAttach when it implements
 * ReferralsFragmentListener. It owns the shared ReferralsDataModel, the title, the throbber, the
 * bar menu and navigation, and the protected helpers just forward to it. Steps should therefore
 * call these helpers only while attached to such a host, and a step moves on by asking the host to
 * switch to another type.
 */
package com.teldatia.clinician.screens.referrals;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;

public abstract class BaseReferralsFragment extends Fragment {

    public enum FragmentType {
        GET_STARTED,
        LEAD_PREFERENCES,
        ADMISSIONS_CONTACT,
        PUBLIC_PROFILE,
        TELEMEDICINE,
    }

    /**
     * Returns a fresh fragment on each call; for example, ADMISSIONS_CONTACT gives a new
     * AdmissionsContactReferralsFragment.
     */
    public static BaseReferralsFragment getFragment(FragmentType type) {
        BaseReferralsFragment result = null;
        switch (type) {
            case GET_STARTED:
                result = new StartReferralsFragment();
                break;
            case LEAD_PREFERENCES:
                result = new LeadPreferencesReferralsFragment();
                break;
            case ADMISSIONS_CONTACT:
                result = new AdmissionsContactReferralsFragment();
                break;
            case PUBLIC_PROFILE:
                result = new PublicProfileReferralsFragment();
                break;
            case TELEMEDICINE:
                result = new TelemedicineReferralsFragment();
                break;
        }
        return result;
    }

    private ReferralsFragmentListener mListener;

    protected Application getApp() {
        return mListener.getApp();
    }

    protected ReferralsDataModel getReferralsDataModel() {
        return mListener.getReferralsDataModel();
    }

    protected boolean isModelSetup() {
        // True only when a model exists and its isSetup flag holds Boolean.TRUE; a missing model
        // counts as not set up.
        return (getReferralsDataModel() != null) && (getReferralsDataModel().isSetup == Boolean.TRUE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ReferralsFragmentListener) {
            mListener = (ReferralsFragmentListener) context;
        }
    }

    protected void setBarMenuVisibility(int visibility) {
        mListener.setBarMenuVisibility(visibility);
    }

    protected void setReferralsDataModel(ReferralsDataModel model) {
        mListener.setReferralsDataModel(model);
    }

    protected void setThrobberVisibility(int visibility) {
        mListener.setThrobberVisibility(visibility);
    }

    protected void setTitle(String title) {
        mListener.setTitle(title);
    }

    protected void setTitle(@StringRes int resId) {
        mListener.setTitle(getString(resId));
    }

    /**
     * Each subclass returns the constant that names its own step.
     */
    public abstract FragmentType getType();

    protected void switchFragment(FragmentType type) {
        mListener.switchFragment(type);
    }
}
