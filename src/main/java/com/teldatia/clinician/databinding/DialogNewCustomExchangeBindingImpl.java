/*
 * Wires the three buttons of a custom-exchange dialog to a CustomExchangeHandler through data
 * binding. The constructor maps the views and creates three click callbacks keyed by source ids 1
 * to 3. It then calls invalidateAll, which sets dirty bit 0x2 and schedules a rebind, so that
 * executeBindings attaches the callbacks to the buttons. setCustomHandler, reached directly or
 * through setVariable with id 5, stores the handler and sets bit 0x1. _internalCallbackOnClick
 * reads that stored handler at click time and routes each source id to one handler method. The
 * dirty flags are always read and written under the instance lock.
 */
package com.teldatia.clinician.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.clinician.R;

public class DialogNewCustomExchangeBindingImpl extends DialogNewCustomExchangeBinding implements com.teldatia.clinician.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the name field is looked up by view id; mapBindings puts it in slot 4, which the
        // private constructor casts to EditText.
        sViewsWithIds.put(R.id.custom_exchange_name, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public DialogNewCustomExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are requested, matching the private constructor's casts: index 0 is the root
        // LinearLayout, 1 to 3 are the buttons and 4 is the EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogNewCustomExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        // The tags that marked these views for mapping are cleared once each view is held in a
        // field.
        this.addCustomExchange.setTag(null);
        this.addFluidExchange.setTag(null);
        this.cancel.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2 so that the first executeBindings pass attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced; executeBindings
                // only tests 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast with a ClassCastException.
        if (5 == variableId) {
            setCustomHandler((com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomHandler(@Nullable com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler CustomHandler) {
        this.mCustomHandler = CustomHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 5 as setVariable, so observers of that binding property are told of the
        // new handler.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so that a bit set by another thread after this point
            // schedules a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. A new handler needs no rebinding
        // because the callbacks read mCustomHandler when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addCustomExchange.setOnClickListener(mCallback2);
            this.addFluidExchange.setOnClickListener(mCallback3);
            this.cancel.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mCustomHandler into a local before the null check, so that a concurrent
        // replacement cannot null it between the check and the call. With no handler set, a click
        // does nothing. For example, source id 2 calls createNewFluidExchange.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // customHandler
                com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler customHandler = mCustomHandler;
                // customHandler != null
                boolean customHandlerJavaLangObjectNull = false;



                customHandlerJavaLangObjectNull = (customHandler) != (null);
                if (customHandlerJavaLangObjectNull) {




                    customHandler.createNewExchange();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // customHandler
                com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler customHandler = mCustomHandler;
                // customHandler != null
                boolean customHandlerJavaLangObjectNull = false;



                customHandlerJavaLangObjectNull = (customHandler) != (null);
                if (customHandlerJavaLangObjectNull) {




                    customHandler.createNewFluidExchange();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // customHandler
                com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler customHandler = mCustomHandler;
                // customHandler != null
                boolean customHandlerJavaLangObjectNull = false;



                customHandlerJavaLangObjectNull = (customHandler) != (null);
                if (customHandlerJavaLangObjectNull) {




                    customHandler.dismissDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
