/*
 * Builds GroupCallViewModel instances that carry the group id given to this factory.
 */
package com.teldatia.clinician.screens.videocall;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

public class GroupVideoViewModelFactory extends AllFlavorsViewModelFactory {
    private Integer mGpGroupId;

    public GroupVideoViewModelFactory(@NonNull Context context, Integer gpGroupId) {
        super(context);
        mGpGroupId = gpGroupId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(GroupCallViewModel.class)) {
            return (T) new GroupCallViewModel(getApp(), mGpGroupId);
        }

        // Any class that is not assignable from GroupCallViewModel gets null, not the parent
        // factory's result.
        return null;
    }
}
