package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for AndroidX view binding's ViewBinding, which no registry serves: a generated binding
 * exposes the root view of its layout.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
