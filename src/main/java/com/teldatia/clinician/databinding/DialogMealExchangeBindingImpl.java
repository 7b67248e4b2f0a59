/*
 * Concrete binding for the meal-exchange dialog. The static tables tell mapBindings where to place
 * each view in an eight-slot array. Slot 0 is the root and slot 1 is mainLayout; slots 2 and 3 are
 * the included toolbar and patient bar; slots 4 to 7 are views found by id. The constructor casts
 * those slots into the parent's fields. Dirty state lives in mDirtyFlags under the instance lock:
 * invalidateAll and the child-change callbacks set bits, and executeBindings clears them and
 * pushes pending work into both included bindings.
 */
package com.teldatia.clinician.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.teldatia.clinician.R;

public class DialogMealExchangeBindingImpl extends DialogMealExchangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight matches the slot count passed to mapBindings. Each setIncludes call gives the slot
        // of the containing view, the include's tag, its target slot and its layout. For example,
        // binding_toolbar sits inside slot 0 and lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"binding_toolbar"},
            new int[] {2},
            new int[] {R.layout.binding_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"binding_patient_bar"},
            new int[] {3},
            new int[] {R.layout.binding_patient_bar});
        // Views found by id rather than by tag. Each value is a slot; for example, done_button
        // lands in slot 7 and becomes doneButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.target_total, 6);
        sViewsWithIds.put(R.id.done_button, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogMealExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogMealExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, matching the two onFieldChange cases for the included
        // bindings.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.teldatia.clinician.databinding.BindingPatientBarBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.teldatia.clinician.databinding.BindingToolbarBinding) bindings[2]
            );
        // Removes the tags that were used to locate these views during mapping.
        this.mainLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each included binding as a child, so a rebind requested by either one is
        // routed through this binding.
        setContainedBinding(this.patientBarLayout);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Marks everything dirty so the first pass binds both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set here, replacing any earlier bits. Bits 0x1 and 0x2 come
                // from the child-change callbacks.
                mDirtyFlags = 0x10L;
        }
        toolbarLayout.invalidateAll();
        patientBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any bit is set here or either child has pending work. This
            // binding is checked first, then the toolbar, then the patient bar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (patientBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 routes to setUseRange and id 12 to setMealExchangeTargets. Any other id returns
        // false, telling the caller this binding has no such variable. A value of the wrong type
        // fails the cast with ClassCastException.
        if (22 == variableId) {
            setUseRange((Boolean) variable);
        }
        else if (12 == variableId) {
            setMealExchangeTargets((com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMealExchangeTargets(@Nullable com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets MealExchangeTargets) {
        this.mMealExchangeTargets = MealExchangeTargets;
    }
    @Override
    public void setUseRange(@Nullable Boolean UseRange) {
        this.mUseRange = UseRange;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed down so both included layouts observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        patientBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the patient bar and 1 is the toolbar. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePatientBarLayout((com.teldatia.clinician.databinding.BindingPatientBarBinding) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((com.teldatia.clinician.databinding.BindingToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePatientBarLayout(com.teldatia.clinician.databinding.BindingPatientBarBinding PatientBarLayout, int fieldId) {
        // Only fieldId 0 of the child sets bit 0x1 and returns true. Other field ids return false
        // and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.teldatia.clinician.databinding.BindingToolbarBinding ToolbarLayout, int fieldId) {
        // Same rule as the patient bar, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run. A change that arrives
            // while they execute sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(patientBarLayout);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this value with
     * 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
