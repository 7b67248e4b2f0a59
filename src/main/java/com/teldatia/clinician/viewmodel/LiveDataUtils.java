package com.teldatia.clinician.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData helpers.
 */
public class LiveDataUtils {

    /**
     * Delivers only the first value to the observer and then stops observing, so a request's
     * answer is handled once even if the LiveData emits again later.
     */
    public static <T> void observeOnce(LifecycleOwner owner, LiveData<T> liveData, Observer<T> observer) {
        liveData.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                // Removed before delivery, so an observer that sets the LiveData again is not
                // called a second time.
                liveData.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }
}
