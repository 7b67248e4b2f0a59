/*
 * Binds one list row to a ModelExchange. A checkbox mirrors the exchange's enabled flag and writes
 * changes back to it, one text shows the name, and another shows the target formatted with
 * fluidUnits. Three click targets toggle enabled or step the target up or down. Setters and
 * observed exchange changes set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and refreshes only the views whose inputs changed. Click handlers
 * read fluidChange and allowHalfIncrements at event time, so those two values never trigger a view
 * update.
 */
package com.teldatia.clinician.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.teldatia.clinician.jsonmapped.ModelExchange;

public class ListItemExchangeTargetBindingImpl extends ListItemExchangeTargetBinding implements com.teldatia.clinician.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings collects only the seven tagged views, with no included layouts
     * or id-only views.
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
    /**
     * mboundView1 is the checkbox bound both ways to exchange.enabled; mboundView2 shows the name
     * and toggles enabled on click; mboundView3 shows the formatted target; mboundView4's
     * visibility follows enabled; mboundView5 and mboundView6 step the target up and down.
     */
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * These carry source ids 1, 2 and 3, which are the cases _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        // Registered on the checkbox only during a full rebind; it copies isChecked into
        // exchange.enabled and does nothing while no exchange is set.
        @Override
        public void onChange() {
            // Inverse of exchange.enabled
            //         is exchange.setEnabled((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView1.isChecked();
            // localize variables for thread safety
            // exchange
            ModelExchange exchange = mExchange;
            // exchange != null
            boolean exchangeJavaLangObjectNull = false;



            exchangeJavaLangObjectNull = (exchange) != (null);
            if (exchangeJavaLangObjectNull) {




                // If the exchange then reports field 6 as changed, onChangeExchange marks 0x90 so
                // the checkbox and both visibilities are refreshed on the next pass.
                exchange.setEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    // runtime visibility variables
    private static final int VISIBLE = android.view.View.VISIBLE;
    private static final int GONE = android.view.View.GONE;
    private static final int INVISIBLE = android.view.View.INVISIBLE;

    /**
     * mapBindings walks root and returns the seven tagged views in tag order, so indices 0 to 6
     * match the mboundView fields.
     */
    public ListItemExchangeTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemExchangeTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the exchange is observed, under local
        // id 0 (see updateRegistration in setExchange).
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag was needed only to locate the view during mapping, so it is cleared once
        // the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback17 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 2);
        mCallback19 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit, so the first executeBindings wires all listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every mask tested in
                // executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 and 0x4, which refresh no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps binding ids to setters: 10 fluidChange, 8 exchange, 1 allowHalfIncrements, 11
        // fluidUnits; unknown ids return false so the caller knows nothing was set.
        boolean variableSet = true;
        if (10 == variableId) {
            setFluidChange((int) variable);
        }
        else if (8 == variableId) {
            setExchange((com.teldatia.clinician.jsonmapped.ModelExchange) variable);
        }
        else if (1 == variableId) {
            setAllowHalfIncrements((boolean) variable);
        }
        else if (11 == variableId) {
            setFluidUnits((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 appears in no mask in executeBindings, so this value only matters when a step button
     * is clicked.
     */
    public void setFluidChange(int FluidChange) {
        this.mFluidChange = FluidChange;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setExchange(@Nullable com.teldatia.clinician.jsonmapped.ModelExchange Exchange) {
        // Moves the observer from any previous exchange to this one under local id 0, so
        // onFieldChange reports changes for the current exchange only.
        updateRegistration(0, Exchange);
        this.mExchange = Exchange;
        synchronized(this) {
            // Bit 0x1 is in the checkbox, name, target and visibility masks, so a new exchange
            // refreshes all of them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setAllowHalfIncrements(boolean AllowHalfIncrements) {
        this.mAllowHalfIncrements = AllowHalfIncrements;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is tested only by mask 0x149, so new units refresh just the formatted target text.
     */
    public void setFluidUnits(@Nullable java.lang.String FluidUnits) {
        this.mFluidUnits = FluidUnits;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the exchange, is observed; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeExchange((com.teldatia.clinician.jsonmapped.ModelExchange) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExchange(com.teldatia.clinician.jsonmapped.ModelExchange Exchange, int fieldId) {
        // Field id 0 signals that the whole object changed, so it is treated like setting a new
        // exchange.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            // exchange.enabled
            synchronized(this) {
                    // Enabled drives two outputs, so this sets both the checked bit 0x10 and the
                    // visibility bit 0x80.
                    mDirtyFlags |= 0x90L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // exchange.name
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // exchange.target
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Changes to other exchange properties return false, since no view here depends on them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int exchangeEnabledMboundView3AndroidViewViewGONEMboundView4AndroidViewViewINVISIBLE = 0;
        java.lang.String exchangeFormatValueTargetFluidUnits = null;
        com.teldatia.clinician.jsonmapped.ModelExchange exchange = mExchange;
        java.lang.String fluidUnits = mFluidUnits;
        float exchangeTarget = 0f;
        boolean exchangeEnabled = false;
        int exchangeEnabledViewVISIBLEViewINVISIBLE = 0;
        java.lang.String exchangeName = null;

        // 0x1f9 covers every input read below; 0x2 and 0x4 are absent because no view uses
        // fluidChange or allowHalfIncrements.
        if ((dirtyFlags & 0x1f9L) != 0) {


            // Example: with enabled false, mboundView3 becomes GONE and gives up its space, while
            // mboundView4 becomes INVISIBLE and keeps its space; with enabled true, both are
            // VISIBLE. With a null exchange, enabled stays false.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (exchange != null) {
                        // read exchange.enabled
                        exchangeEnabled = exchange.isEnabled();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(exchangeEnabled) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read exchange.enabled ? View.VISIBLE : View.GONE
                    exchangeEnabledMboundView3AndroidViewViewGONEMboundView4AndroidViewViewINVISIBLE = ((exchangeEnabled) ? (VISIBLE) : (GONE));
                    // read exchange.enabled ? View.VISIBLE : View.INVISIBLE
                    exchangeEnabledViewVISIBLEViewINVISIBLE = ((exchangeEnabled) ? (VISIBLE) : (INVISIBLE));
            }
            // Reads enabled again for the checkbox case, where only 0x10 is set without 0x80.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (exchange != null) {
                        // read exchange.enabled
                        exchangeEnabled = exchange.isEnabled();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (exchange != null) {
                        // read exchange.name
                        exchangeName = exchange.getName();
                    }
            }
            // The formatted text depends on the exchange, its target and the units; with a null
            // exchange it stays null.
            if ((dirtyFlags & 0x149L) != 0) {

                    if (exchange != null) {
                        // read exchange.target
                        exchangeTarget = exchange.getTarget();
                    }


                    if (exchange != null) {
                        // read exchange.formatValue(exchange.target, fluidUnits)
                        exchangeFormatValueTargetFluidUnits = exchange.formatValue(exchangeTarget, fluidUnits);
                    }
            }
        }

        // With a null exchange, exchangeEnabled is false here, so the checkbox is unchecked.
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, exchangeEnabled);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full rebind; no OnCheckedChangeListener is passed,
            // so checked changes reach only the inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            this.mboundView2.setOnClickListener(mCallback17);
            this.mboundView5.setOnClickListener(mCallback18);
            this.mboundView6.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, exchangeName);
        }
        if ((dirtyFlags & 0x149L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, exchangeFormatValueTargetFluidUnits);
        }
        // Both visibilities come from the enabled branch computed under mask 0x181.
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView3.setVisibility(exchangeEnabledMboundView3AndroidViewViewGONEMboundView4AndroidViewViewINVISIBLE);
            this.mboundView4.setVisibility(exchangeEnabledViewVISIBLEViewINVISIBLE);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Each case copies mExchange to a local first, and every case is skipped when no exchange
        // is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // exchange
                ModelExchange exchange = mExchange;
                // exchange != null
                boolean exchangeJavaLangObjectNull = false;
                // exchange.setEnabled(!exchange.enabled)
                boolean exchangeEnabled = false;
                // !exchange.enabled
                boolean exchangeEnabled1 = false;



                exchangeJavaLangObjectNull = (exchange) != (null);
                if (exchangeJavaLangObjectNull) {


                    // Example: enabled true gives setEnabled(false), so a click on the name flips
                    // the flag each time.
                    exchangeEnabled1 = exchange.isEnabled();
                    exchangeEnabled = !exchangeEnabled1;


                    exchange.setEnabled(exchangeEnabled);
                }
                break;
            }
            // fluidChange and allowHalfIncrements are read at click time, and the result of
            // incrementTarget is written back with setTarget; the target text updates only if the
            // exchange then reports field 18.
            case 2: {
                // localize variables for thread safety
                // exchange
                ModelExchange exchange = mExchange;
                // allowHalfIncrements
                boolean allowHalfIncrements = mAllowHalfIncrements;
                // fluidChange
                int fluidChange = mFluidChange;
                // exchange != null
                boolean exchangeJavaLangObjectNull = false;
                // exchange.incrementTarget(exchange, allowHalfIncrements, fluidChange)
                float exchangeIncrementTargetExchangeAllowHalfIncrementsFluidChange = 0f;



                exchangeJavaLangObjectNull = (exchange) != (null);
                if (exchangeJavaLangObjectNull) {





                    exchangeIncrementTargetExchangeAllowHalfIncrementsFluidChange = exchange.incrementTarget(exchange, allowHalfIncrements, fluidChange);

                    exchange.setTarget(exchangeIncrementTargetExchangeAllowHalfIncrementsFluidChange);
                }
                break;
            }
            // Mirrors case 2 but uses decrementTarget, for mboundView6.
            case 3: {
                // localize variables for thread safety
                // exchange
                ModelExchange exchange = mExchange;
                // allowHalfIncrements
                boolean allowHalfIncrements = mAllowHalfIncrements;
                // fluidChange
                int fluidChange = mFluidChange;
                // exchange != null
                boolean exchangeJavaLangObjectNull = false;
                // exchange.decrementTarget(exchange, allowHalfIncrements, fluidChange)
                float exchangeDecrementTargetExchangeAllowHalfIncrementsFluidChange = 0f;



                exchangeJavaLangObjectNull = (exchange) != (null);
                if (exchangeJavaLangObjectNull) {





                    exchangeDecrementTargetExchangeAllowHalfIncrementsFluidChange = exchange.decrementTarget(exchange, allowHalfIncrements, fluidChange);

                    exchange.setTarget(exchangeDecrementTargetExchangeAllowHalfIncrementsFluidChange);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exchange
        flag 1 (0x2L): fluidChange
        flag 2 (0x4L): allowHalfIncrements
        flag 3 (0x8L): fluidUnits
        flag 4 (0x10L): exchange.enabled (checked state)
        flag 5 (0x20L): exchange.name
        flag 6 (0x40L): exchange.target
        flag 7 (0x80L): exchange.enabled (visibility)
        flag 8 (0x100L): full rebind
        flag 9 (0x200L): exchange.enabled ? View.GONE
        flag 10 (0x400L): exchange.enabled ? View.VISIBLE
        flag 11 (0x800L): exchange.enabled ? View.INVISIBLE
        flag 12 (0x1000L): exchange.enabled ? View.VISIBLE
    flag mapping end*/
}
