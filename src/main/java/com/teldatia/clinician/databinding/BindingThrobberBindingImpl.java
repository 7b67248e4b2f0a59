/*
 * Completes the throbber binding for binding_throbber. The constructor maps the tagged views, then
 * clears the tag, registers the binding on the root and marks it dirty. Its bind cycle only
 * toggles mDirtyFlags, which every method reads or writes under this object's lock.
 */
package com.teldatia.clinician.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.util.DelayShowLinearLayout;

/**
 * Concrete binding for binding_throbber; it declares no variables, so binding only clears the dirty
 * flag.
 */
public class BindingThrobberBindingImpl extends BindingThrobberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BindingThrobberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root throbber, found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * bindings comes from mapBindings with one slot, and slot 0 is cast to the throbber. A count
     * of 0 is passed because nothing in the layout is observed.
     */
    private BindingThrobberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DelayShowLinearLayout) bindings[0]
            );
        // The tag that mapBindings used to locate the view is cleared once the view is captured.
        this.throbber.setTag(null);
        // Stores this binding on the root so the library can later find it from the view.
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags. This call narrows it to
        // 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so nothing is stored and true is returned for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No bindings apply to the view, so a rebind only resets the flag. That flips
     * hasPendingBindings from true, after the constructor's 0x1, to false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All 64 bits are set at construction; the constructor then lowers the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
