/*
 * Callbacks a referrals fragment uses to reach its host: the shared ReferralsDataModel, the title,
 * bar menu and throbber visibility, the Application, and switching to another referrals screen.
 */
package com.teldatia.clinician.screens.referrals;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;

public interface ReferralsFragmentListener {

    void setReferralsDataModel(ReferralsDataModel model);
    ReferralsDataModel getReferralsDataModel();

    void setTitle(String title);

    void setBarMenuVisibility(int visibility);

    void setThrobberVisibility(int visibility);

    Application getApp();

    void switchFragment(BaseReferralsFragment.FragmentType type);

}
