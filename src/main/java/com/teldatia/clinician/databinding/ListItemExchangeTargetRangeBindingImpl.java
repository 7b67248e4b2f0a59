/*
 * Keeps one list row in step with a ModelExchange: a checkbox for its enabled flag, its name, and
 * its target minimum and maximum, each with step buttons. Setters and exchange change
 * notifications only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock and updates just the views whose bits are set. Clicks come
 * back through _internalCallbackOnClick, which asks the exchange for a stepped target using the
 * current allowHalfIncrements and fluidChange and writes the result back. Checkbox toggles are
 * written back through enabledCheckBoxAttrChanged.
 */
package com.teldatia.clinician.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.teldatia.clinician.R;

/**
 * Implementing the generated listener interface lets every OnClickListener built in the
 * constructor route its click here with the source id it was given.
 */
public class ListItemExchangeTargetRangeBindingImpl extends ListItemExchangeTargetRangeBinding implements com.teldatia.clinician.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so there are no included layouts and no views mapped by id alone;
     * mapBindings fills the view array from the layout's binding tags only.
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
    private final android.widget.LinearLayout rowLayout;
    @NonNull
    private final android.widget.CheckBox enabledCheckBox;
    @NonNull
    private final android.widget.ImageView decreaseMaxButton;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView targetMinText;
    @NonNull
    private final android.widget.LinearLayout minRangeLayout;
    @NonNull
    private final android.widget.TextView targetMaxText;
    @NonNull
    private final android.widget.LinearLayout summaryLayout;
    @NonNull
    private final android.widget.ImageView increaseMaxButton;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Two-way half of the checkbox binding: it reads the new checked state and writes it into the
     * exchange held at that moment, and drops the change when no exchange is set.
     */
    private InverseBindingListener enabledCheckBoxAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mExchange.isEnabled()
            //         is mExchange.setEnabled((boolean) callbackArg_0)
            boolean callbackArg_0 = enabledCheckBox.isChecked();
            com.teldatia.clinician.jsonmapped.ModelExchange mExchange = ListItemExchangeTargetRangeBindingImpl.this.mExchange;
            if ((mExchange) != (null)) {
                mExchange.setEnabled(((boolean) callbackArg_0));
            }
        }
    };
    // Bits: 0x1 exchange, 0x2 allowHalfIncrements, 0x4 fluidUnits, 0x8 fluidChange,
    // 0x10..0x80 exchange properties, 0x100 exchange enabled, 0x200 full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and collects the 11 tagged views into an array indexed
     * by binding position, which the private constructor then unpacks.
     */
    public ListItemExchangeTargetRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemExchangeTargetRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the exchange, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Tags are cleared because mapBindings found these views by their binding tags; setRootTag
        // then tags the root with this binding.
        this.addButton.setTag(null);
        this.rowLayout = (android.widget.LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.enabledCheckBox = (android.widget.CheckBox) bindings[1];
        this.enabledCheckBox.setTag(null);
        this.decreaseMaxButton = (android.widget.ImageView) bindings[10];
        this.decreaseMaxButton.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.targetMinText = (android.widget.TextView) bindings[3];
        this.targetMinText.setTag(null);
        this.minRangeLayout = (android.widget.LinearLayout) bindings[4];
        this.minRangeLayout.setTag(null);
        this.targetMaxText = (android.widget.TextView) bindings[7];
        this.targetMaxText.setTag(null);
        this.summaryLayout = (android.widget.LinearLayout) bindings[8];
        this.summaryLayout.setTag(null);
        this.increaseMaxButton = (android.widget.ImageView) bindings[9];
        this.increaseMaxButton.setTag(null);
        this.minusButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 1);
        // Runs last so the first executeBindings does a full bind, which is also when the click
        // and checkbox listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x200 is part of every mask in executeBindings,
                // so it alone reapplies every view and attaches the listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unmatched ids return false, telling the caller this layout does not use that variable.
        boolean variableSet = true;
        // 8: exchange
        if (8 == variableId) {
            setExchange((com.teldatia.clinician.jsonmapped.ModelExchange) variable);
        }
        // 1: allowHalfIncrements
        else if (1 == variableId) {
            // A null here, or for fluidChange below, throws NullPointerException when unboxed; a
            // null exchange or fluidUnits is accepted.
            setAllowHalfIncrements((boolean) variable);
        }
        // 11: fluidUnits
        else if (11 == variableId) {
            setFluidUnits((java.lang.String) variable);
        }
        // 10: fluidChange
        else if (10 == variableId) {
            setFluidChange((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExchange(@Nullable com.teldatia.clinician.jsonmapped.ModelExchange Exchange) {
        // Registering before storing moves the change listener from the old exchange to the new
        // one, so onFieldChange slot 0 hears only the current exchange; null just unregisters.
        updateRegistration(0, Exchange);
        this.mExchange = Exchange;
        synchronized(this) {
            // 0x1 is in every exchange-dependent mask, so a new exchange refreshes all its views,
            // but not the listeners, which need 0x200.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAllowHalfIncrements(boolean AllowHalfIncrements) {
        this.mAllowHalfIncrements = AllowHalfIncrements;
        synchronized(this) {
            // 0x2 appears in no mask in executeBindings, so this value is only read by later
            // clicks and redraws nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFluidUnits(@Nullable java.lang.String FluidUnits) {
        this.mFluidUnits = FluidUnits;
        synchronized(this) {
            // 0x4 appears only in masks 0x2c5 and 0x245, so changing units reformats just the
            // minimum text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFluidChange(int FluidChange) {
        this.mFluidChange = FluidChange;
        synchronized(this) {
            // Like 0x2, 0x8 is read by no mask; fluidChange matters only to the click handlers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change needs a rebind; any slot other than 0 is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeExchange((com.teldatia.clinician.jsonmapped.ModelExchange) object, fieldId);
        }
        return false;
    }
    /**
     * Maps an exchange property id to dirty bits: 0 (all properties) marks the whole exchange, 6
     * marks both checkbox (0x10) and visibility (0x100), 13 name, 20 minimum, 19 maximum; other
     * ids return false and cause no rebind.
     */
    private boolean onChangeExchange(com.teldatia.clinician.jsonmapped.ModelExchange Exchange, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 6: enabled
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x110L;
            }
            return true;
        }
        // 13: name
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // 20: targetMin
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // 19: targetMax
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means changes that land while binding runs
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldatia.clinician.jsonmapped.ModelExchange Exchange = mExchange;
        java.lang.String fluidUnits = mFluidUnits;
        // These defaults are what a null exchange shows: not enabled, so range hidden; null texts;
        // both targets 0, and 0 <= 0 gives the normal text color.
        boolean ExchangeEnabled = false;
        boolean checkBoxChecked = false;
        java.lang.String exchangeName = null;
        java.lang.String targetMinValueText = null;
        java.lang.String targetMaxValueText = null;
        int minTextColor = 0;
        int maxTextColor = 0;
        int rangeVisibility = 0;
        int summaryLayoutVisibility = 0;
        float Exchange_TargetMax = 0f;
        float Exchange_TargetMin = 0f;
        boolean minNotAboveMax = false;

        // 0x3f5 leaves out 0x2 and 0x8, which feed only the click handlers.
        if ((dirtyFlags & 0x3f5L) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                if (Exchange != null) {
                    // read Exchange.enabled
                    ExchangeEnabled = Exchange.isEnabled();
                }
                if (ExchangeEnabled) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                // read Exchange.enabled ? View.VISIBLE : View.GONE
                rangeVisibility = ((ExchangeEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Exchange.enabled ? View.VISIBLE : View.INVISIBLE
                summaryLayoutVisibility = ((ExchangeEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x221L) != 0) {
                // read Exchange.name
                exchangeName = ((Exchange != null) ? (Exchange.getName()) : (null));
            }
            // targetMax is read under 0x2c1 because the min/max comparison needs it too, but
            // formatted only under 0x281, so a minimum change recolors the maximum without
            // reformatting it.
            if ((dirtyFlags & 0x2c1L) != 0) {
                if (Exchange != null) {
                    // read Exchange.targetMax
                    Exchange_TargetMax = Exchange.getTargetMax();
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    // read Exchange.formatValueNoUnits(Exchange.targetMax)
                    targetMaxValueText = ((Exchange != null) ? (Exchange.formatValueNoUnits(Exchange_TargetMax)) : (null));
                }
            }
            // Keyed on 0x10 rather than 0x100, so only an enabled change, a new exchange or a full
            // rebind resets the checkbox.
            if ((dirtyFlags & 0x211L) != 0) {
                if (Exchange != null) {
                    // read Exchange.enabled
                    checkBoxChecked = Exchange.isEnabled();
                }
            }
            // 0x2c5 covers every bit of 0x245, so Exchange_TargetMin is already read when the
            // minimum text is formatted further down.
            if ((dirtyFlags & 0x2c5L) != 0) {
                if (Exchange != null) {
                    // read Exchange.targetMin
                    Exchange_TargetMin = Exchange.getTargetMin();
                }
                if ((dirtyFlags & 0x2c1L) != 0) {
                    // read Exchange.targetMin <= Exchange.targetMax
                    minNotAboveMax = (Exchange_TargetMin) <= (Exchange_TargetMax);
                    if (minNotAboveMax) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    // read Exchange.targetMin <= Exchange.targetMax ? @color/exchange_targets_dark_text : @color/red
                    minTextColor = ((minNotAboveMax) ? (getColorFromResource(targetMinText, R.color.exchange_targets_dark_text)) : (getColorFromResource(targetMinText, R.color.red)));
                    // read Exchange.targetMin <= Exchange.targetMax ? @color/exchange_targets_dark_text : @color/red
                    maxTextColor = ((minNotAboveMax) ? (getColorFromResource(targetMaxText, R.color.exchange_targets_dark_text)) : (getColorFromResource(targetMaxText, R.color.red)));
                }
            }
        }

            // The minimum is formatted with fluidUnits while the maximum uses formatValueNoUnits,
            // which is why only this text depends on 0x4.
            if ((dirtyFlags & 0x245L) != 0) {

                    // read Exchange.formatValue(Exchange.targetMin, fluidUnits)
                    targetMinValueText = ((Exchange != null) ? (Exchange.formatValue(Exchange_TargetMin, fluidUnits)) : (null));
            }



            // Only invalidateAll sets 0x200, so listeners are attached once per full invalidation;
            // the handlers read the current fields at click time, so they still follow a newer
            // exchange.
            if ((dirtyFlags & 0x200L) != 0) {

                this.addButton.setOnClickListener(mCallback1);
                // No plain checked-change listener is passed; the inverse listener carries user
                // toggles into the exchange.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enabledCheckBox, null, enabledCheckBoxAttrChanged);
                this.decreaseMaxButton.setOnClickListener(mCallback2);
                this.increaseMaxButton.setOnClickListener(mCallback3);
                this.minusButton.setOnClickListener(mCallback4);
            }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledCheckBox, checkBoxChecked);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, exchangeName);
        }
        if ((dirtyFlags & 0x2c1L) != 0) {

            // One comparison decides both colors, so they are always set together.
            this.targetMinText.setTextColor(minTextColor);
            this.targetMaxText.setTextColor(maxTextColor);
        }
            if ((dirtyFlags & 0x245L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetMinText, targetMinValueText);
            }
        if ((dirtyFlags & 0x301L) != 0) {

            // The minimum text, its range layout and the maximum text share one visibility, while
            // the summary gets its own.
            this.targetMinText.setVisibility(rangeVisibility);
            this.minRangeLayout.setVisibility(rangeVisibility);
            this.targetMaxText.setVisibility(rangeVisibility);
            this.summaryLayout.setVisibility(summaryLayoutVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetMaxText, targetMaxValueText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                int mFluidChange = this.mFluidChange;
                boolean mAllowHalfIncrements = this.mAllowHalfIncrements;
                com.teldatia.clinician.jsonmapped.ModelExchange mExchange = this.mExchange;

                if ((mExchange) != (null)) {
                    // mExchange.setTargetMin(mExchange.incrementTargetMin(mExchange, mAllowHalfIncrements, mFluidChange))
                    mExchange.setTargetMin(mExchange.incrementTargetMin(mExchange, mAllowHalfIncrements, mFluidChange));
                }
                break;
            }
            case 2: {
                int mFluidChange1 = this.mFluidChange;
                boolean mAllowHalfIncrements1 = this.mAllowHalfIncrements;
                com.teldatia.clinician.jsonmapped.ModelExchange mExchange1 = this.mExchange;

                if ((mExchange1) != (null)) {
                    // mExchange.setTargetMin(mExchange.decrementTargetMin(mExchange, mAllowHalfIncrements, mFluidChange))
                    mExchange1.setTargetMin(mExchange1.decrementTargetMin(mExchange1, mAllowHalfIncrements1, mFluidChange1));
                }
                break;
            }
            case 3: {
                int mFluidChange2 = this.mFluidChange;
                boolean mAllowHalfIncrements2 = this.mAllowHalfIncrements;
                com.teldatia.clinician.jsonmapped.ModelExchange mExchange2 = this.mExchange;

                if ((mExchange2) != (null)) {
                    // mExchange.setTargetMax(mExchange.incrementTargetMax(mExchange, mAllowHalfIncrements, mFluidChange))
                    mExchange2.setTargetMax(mExchange2.incrementTargetMax(mExchange2, mAllowHalfIncrements2, mFluidChange2));
                }
                break;
            }
            case 4: {
                int mFluidChange3 = this.mFluidChange;
                boolean mAllowHalfIncrements3 = this.mAllowHalfIncrements;
                com.teldatia.clinician.jsonmapped.ModelExchange mExchange3 = this.mExchange;

                if ((mExchange3) != (null)) {
                    // mExchange.setTargetMax(mExchange.decrementTargetMax(mExchange, mAllowHalfIncrements, mFluidChange))
                    mExchange3.setTargetMax(mExchange3.decrementTargetMax(mExchange3, mAllowHalfIncrements3, mFluidChange3));
                }
                break;
            }
        }
    }

}
