/*
 * Builds the app's view models that need only the application object, which is resolved once from
 * the given context at construction. The patient-scoped subclass reuses that application through
 * getApp. create walks a chain of class checks and returns a new instance for the first match, or
 * null when the class is none of the eight listed types.
 */
package com.teldatia.clinician.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.linking.LinkingViewModel;
import com.teldatia.clinician.screens.patient.anxietyexposures.AnxietyExposuresViewModel;
import com.teldatia.clinician.screens.patient.charts.MoodAndActivityViewModel;
import com.teldatia.clinician.screens.patient.mytriggers.MyTriggersViewModel;
import com.teldatia.clinician.screens.registration.SAMLViewModel;
import com.teldatia.clinician.screens.twofa.TwoFactorAuthViewModel;
import com.teldatia.clinician.screens.videocall.JoinGroupCallViewModel;
import com.teldatia.clinician.util.ContextUtil;

/**
 * Implementing ViewModelProvider.Factory lets a ViewModelProvider ask this object for instances by
 * class.
 */
public class AllFlavorsViewModelFactory implements ViewModelProvider.Factory {

    private Application mApp;

    public AllFlavorsViewModelFactory(Context context) {
        mApp = ContextUtil.getApp(context);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each unchecked (T) cast holds because the check above it ensures modelClass is the
        // created class or a supertype of it.
        if (modelClass.isAssignableFrom(MyTriggersViewModel.class)) {
            return (T) new MyTriggersViewModel(getApp());
        } else if (modelClass.isAssignableFrom(JoinGroupCallViewModel.class)) {
            return (T) new JoinGroupCallViewModel(getApp());
        } else if (modelClass.isAssignableFrom(LinkingViewModel.class)) {
            return (T) new LinkingViewModel(getApp());
        } else if (modelClass.isAssignableFrom(PatientsViewModel.class)) {
            return (T) new PatientsViewModel(getApp());
        }  else if (modelClass.isAssignableFrom(MoodAndActivityViewModel.class)) {
            // These later branches read mApp directly while the earlier ones call getApp(), so a
            // subclass that overrides getApp affects only the first four types.
            return (T) new MoodAndActivityViewModel(mApp);
        } else if (modelClass.isAssignableFrom(AnxietyExposuresViewModel.class)) {
            return (T) new AnxietyExposuresViewModel(mApp);
        } else if (modelClass.isAssignableFrom(TwoFactorAuthViewModel.class)) {
            return (T) new TwoFactorAuthViewModel(mApp);
        } else if (modelClass.isAssignableFrom(SAMLViewModel.class)) {
            return (T) new SAMLViewModel(mApp);
        }

        return null;
    }

    /**
     * Subclasses pass this application into the view models they build.
     */
    protected Application getApp() {
        return mApp;
    }
}
