/*
 * Binds the add-custom-exchange row and sends taps on its image and its text to the handler's
 * addNewCustomExchange. The constructor maps the three tagged views, creates two click callbacks
 * and calls invalidateAll. That call sets bit 0x2 and schedules a rebind, and on that pass
 * executeBindings attaches both callbacks. setCustomHandler sets bit 0x1 and requests a rebind,
 * but no view is updated for it, because each click reads mCustomHandler at the moment it happens.
 * mDirtyFlags is read and written only inside synchronized(this), since setters and the rebind
 * pass may run on different threads.
 */
package com.teldatia.clinician.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemAddCustomExchangeBindingImpl extends ListItemAddCustomExchangeBinding implements com.teldatia.clinician.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views that need
     * collecting by id, so mapBindings collects the views by their binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before the
     * first rebind.
     */
    private long mDirtyFlags = -1L;

    public ListItemAddCustomExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of bound views, matching indexes 0 to 2 that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemAddCustomExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                 View root,
                                                 Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each binding tag after mapping leaves getTag free for app code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so that a later lookup of the binding for this
        // root finds this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 2);
        // Without this call the first executeBindings would see no 0x2 bit and never attach the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 0x2; executeBindings acts only on this bit, so a pending
            // 0x1 bit that it replaces would have caused no view update anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, 0x1 or 0x2, counts as an unfinished binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the variable id that this class also passes to notifyPropertyChanged; any other id
        // returns false, and a value that is not a CustomExchangeHandler throws
        // ClassCastException.
        if (5 == variableId) {
            setCustomHandler((com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomHandler(@Nullable com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler CustomHandler) {
        this.mCustomHandler = CustomHandler;
        synchronized (this) {
            // Marks the change even though executeBindings ignores 0x1, so hasPendingBindings
            // stays true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no observable fields; the superclass was
        // given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during this pass sets new
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. For example, after construction the
        // flags are 0x2, so both listeners are set; a later setCustomHandler leaves only 0x1, and
        // that pass changes nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean action_AddNewCustomExchange0Nullable=false;
        boolean action_AddNewCustomExchange0NotNull=false;
        com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler action_AddNewCustomExchange0 = null;
        switch(sourceId) {
            case 2: {
                // Reads the field at click time, so a handler set after binding takes effect
                // without a rebind; with a null handler the tap is ignored.
                action_AddNewCustomExchange0 = mCustomHandler;

                action_AddNewCustomExchange0Nullable = (action_AddNewCustomExchange0) != (null);
                action_AddNewCustomExchange0NotNull = action_AddNewCustomExchange0Nullable;
                if (action_AddNewCustomExchange0NotNull) {
                    action_AddNewCustomExchange0.addNewCustomExchange();
                }
                break;
            }
            // Does the same work as case 2; any other source id falls through the switch and does
            // nothing.
            case 1: {
                action_AddNewCustomExchange0 = mCustomHandler;

                action_AddNewCustomExchange0Nullable = (action_AddNewCustomExchange0) != (null);
                action_AddNewCustomExchange0NotNull = action_AddNewCustomExchange0Nullable;
                if (action_AddNewCustomExchange0NotNull) {
                    action_AddNewCustomExchange0.addNewCustomExchange();
                }
                break;
            }
        }
    }
}
