/*
 * Fills a list row's two TextViews, writing the exchange's name into one and a string from
 * ExchangeStringUtil into the other. Each setter stores its value, sets a bit in mDirtyFlags under
 * the instance lock, notifies listeners and asks for a rebind. Property changes reported by an
 * observed exchange arrive in onFieldChange and set further bits. executeBindings takes and clears
 * the flags in one locked step, then recomputes only the texts whose masks match. The constructor
 * maps the three views and calls invalidateAll, so the first pass writes both texts.
 */
package com.teldatia.clinician.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemMealExchangeBindingImpl extends ListItemMealExchangeBinding {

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
    @NonNull
    private final android.widget.TextView mboundView2;

    public ListItemMealExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into the bindings array, the root LinearLayout and its
        // two TextViews; with both tables null, no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMealExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 means only slot 0, the exchange, is observed for property changes.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared, and then setRootTag marks the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit, and it is part of both output masks, 0x89 and
                // 0xf7, so a single bit makes every text rewrite.
                mDirtyFlags = 0x80L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatch is by variable id to the typed setter, and an unknown id returns false. A value
        // of the wrong type makes the cast throw.
        if (8 == variableId) {
            setExchange((com.teldatia.clinician.jsonmapped.ModelExchange) variable);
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
    public void setExchange(@Nullable com.teldatia.clinician.jsonmapped.ModelExchange Exchange) {
        // Registering slot 0 moves observation to the new exchange, so its later property changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Exchange);
        this.mExchange = Exchange;
        synchronized(this) {
            // Bit 0x1 belongs to both masks, so replacing the exchange refreshes the name and the
            // target string.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setStringUtil(@Nullable com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil StringUtil) {
        // The string helper is never registered for observation, so only calling this setter again
        // triggers a refresh.
        this.mStringUtil = StringUtil;
        synchronized(this) {
            // 0x2 belongs only to 0xf7, so the target string is recomputed and the name view is
            // left alone.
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
        // Slot 0 is the only observed slot, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeExchange((com.teldatia.clinician.jsonmapped.ModelExchange) object, fieldId);
        }
        return false;
    }
    /**
     * A field id maps to a dirty bit as follows: 0 to 0x1, 13 to 0x8, 18 to 0x10, 20 to 0x20 and
     * 19 to 0x40. For example, id 13 sets 0x8, which lies in 0x89 but not in 0xf7, so only the
     * name text is rewritten. Any other id sets no bit and returns false.
     */
    private boolean onChangeExchange(com.teldatia.clinician.jsonmapped.ModelExchange Exchange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldatia.clinician.jsonmapped.ModelExchange exchange = mExchange;
        java.lang.String stringUtilGetExchangeStringIsFluidExchangeMExchangeTargetMinMExchangeTargetMaxMExchangeTargetUseRange = null;
        com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil stringUtil = mStringUtil;
        java.lang.String exchangeName = null;
        boolean exchangeIsFluidExchange = false;
        // These defaults (0f, false and null) remain in place when the exchange or the helper is
        // null.
        float exchangeTargetMin = 0f;
        float exchangeTarget = 0f;
        java.lang.Boolean useRange = mUseRange;
        float exchangeTargetMax = 0f;
        boolean useRangeBoolean = false;

        // 0xff covers all eight bits, and the inner masks then choose which exchange values to
        // read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xf7 is every bit except the name bit 0x8, so a name-only change skips reading the
            // target values.
            if ((dirtyFlags & 0xf7L) != 0) {

                    if (exchange != null) {
                        // read exchange.isFluidExchange
                        exchangeIsFluidExchange = exchange.isFluidExchange;
                        // read exchange.targetMin
                        exchangeTargetMin = exchange.getTargetMin();
                        // read exchange.target
                        exchangeTarget = exchange.getTarget();
                        // read exchange.targetMax
                        exchangeTargetMax = exchange.getTargetMax();
                    }
            }
            // 0x89 combines exchange replaced (0x1), name changed (0x8) and invalidate all (0x80).
            if ((dirtyFlags & 0x89L) != 0) {

                    if (exchange != null) {
                        // read exchange.name
                        exchangeName = exchange.getName();
                    }
            }
        }

        if ((dirtyFlags & 0xf7L) != 0) {

                // read ViewDataBinding.safeUnbox(useRange)
                useRangeBoolean = ViewDataBinding.safeUnbox(useRange);

            if((dirtyFlags & 0xf7L) != 0) {
                    // With no helper, the string stays null and the second TextView is given null
                    // text.
                    if (stringUtil != null) {
                        // read stringUtil.getExchangeString(target, targetMin, targetMax, isFluidExchange, useRange)
                        stringUtilGetExchangeStringIsFluidExchangeMExchangeTargetMinMExchangeTargetMaxMExchangeTargetUseRange = stringUtil.getExchangeString(exchangeTarget, exchangeTargetMin, exchangeTargetMax, exchangeIsFluidExchange, useRangeBoolean);
                    }
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // exchangeName is null when the exchange is null, so the view receives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, exchangeName);
        }
        if ((dirtyFlags & 0xf7L) != 0) {

            // For example, setUseRange(true) sets only 0x4. That bit misses 0x89, so the name is
            // untouched, but it hits 0xf7, so the targets are reread and the string is rebuilt.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringUtilGetExchangeStringIsFluidExchangeMExchangeTargetMinMExchangeTargetMaxMExchangeTargetUseRange);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exchange
        flag 1 (0x2L): stringUtil
        flag 2 (0x4L): useRange
        flag 3 (0x8L): exchange.name
        flag 4 (0x10L): exchange, field id 18
        flag 5 (0x20L): exchange, field id 20
        flag 6 (0x40L): exchange, field id 19
        flag 7 (0x80L): null
    flag mapping end*/
}
