package com.teldatia.clinician.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the meal total row: the root at index 0 and the total text at index 1,
 * which shows stringUtil.getTotalExchangeString(exchangeList, useRange).
 */
public class ListItemTotalMealExchangeBindingImpl extends ListItemTotalMealExchangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListItemTotalMealExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped, the root at index 0 and the text at 1; no includes or id-only
        // views, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemTotalMealExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots: the list is not observable, and the activity sets it again when one
        // of its exchanges changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags leaves the bound views untagged; setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame shows the total even before any setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 stands for a full rebind and sets no variable; it lies inside the 0xf
                // mask, so executeBindings still rebuilds the text.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no nested bindings, so only this binding's own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 9, 17 and 22 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false so the caller knows nothing was set.
        if (9 == variableId) {
            setExchangeList((java.util.List<com.teldatia.clinician.jsonmapped.ModelExchange>) variable);
        }
        else if (17 == variableId) {
            setStringUtil((com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil) variable);
        }
        else if (22 == variableId) {
            setUseRange((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExchangeList(@Nullable java.util.List<com.teldatia.clinician.jsonmapped.ModelExchange> ExchangeList) {
        this.mExchangeList = ExchangeList;
        synchronized(this) {
            // Each setter ORs in its own bit, so several sets before one frame collapse into a
            // single rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setStringUtil(@Nullable com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil StringUtil) {
        this.mStringUtil = StringUtil;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setUseRange(@Nullable java.lang.Boolean UseRange) {
        this.mUseRange = UseRange;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock, so a setter running meanwhile sets a
            // fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.util.List<com.teldatia.clinician.jsonmapped.ModelExchange> exchangeList = mExchangeList;
        com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil stringUtil = mStringUtil;
        java.lang.Boolean useRange = mUseRange;
        java.lang.String totalText = null;

        // Every variable feeds the one text, so any dirty bit rebuilds it.
        if ((dirtyFlags & 0xfL) != 0) {
            // With no string helper the text is cleared.
            if (stringUtil != null) {
                // A null useRange is passed as false; exchangeList is passed as is and may be
                // null.
                totalText = stringUtil.getTotalExchangeString(exchangeList, ViewDataBinding.safeUnbox(useRange));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, totalText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exchangeList
        flag 1 (0x2L): stringUtil
        flag 2 (0x4L): useRange
        flag 3 (0x8L): null
    flag mapping end*/
}
