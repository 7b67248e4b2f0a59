/*
 * Factory bound to the application resolved from the given context; create returns null for every
 * requested class.
 */
package com.teldatia.clinician.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.util.ContextUtil;

public class MLViewModelFactory implements ViewModelProvider.Factory {
    private Application mApp;

    public MLViewModelFactory(Context context) {
        mApp = ContextUtil.getApp(context);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return null;
    }
}
