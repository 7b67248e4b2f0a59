package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX data binding's BaseObservable, which no registry serves: keeps the
 * property-changed callbacks and tells them when a property changes.
 */
public class BaseObservable implements Observable {
    /**
     * This stub has no notifyChange(), which AndroidX's BaseObservable offers to notify with id 0.
     */
    private transient List<OnPropertyChangedCallback> mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new ArrayList<>();
            }
            mCallbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks != null) {
                mCallbacks.remove(callback);
            }
        }
    }

    /**
     * Tells every callback that the property with the given BR id changed; 0 means all of them.
     */
    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> callbacks;
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
            // A copy, because a callback may add or remove callbacks while it runs.
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
