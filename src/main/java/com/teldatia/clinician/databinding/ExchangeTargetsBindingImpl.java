/*
 * Binds an exchange-target settings screen. A ModelExchangeConfiguration decides which radio
 * button is checked in four groups and which layouts are shown, and check changes in three groups
 * are passed to an ExchangeConfigHandlers object along with the current config. Setters and
 * observable change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and recomputes only the outputs whose mask overlaps them. The
 * toolbar, patient bar and throbber includes are child bindings that are invalidated, given the
 * lifecycle owner and executed together with this one, and invalidateAll must run first, as the
 * constructor does, because only its 0x200 bit attaches the radio-group listeners.
 */
package com.teldatia.clinician.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so each RadioGroup listener made in the constructor sends its
 * events, tagged with a source id, into _internalCallbackOnCheckedChanged.
 */
public class ExchangeTargetsBindingImpl extends ExchangeTargetsBinding implements com.teldatia.clinician.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the total number of binding slots: 0 to 11 are tagged layout views, 12 to 14 are
        // included layouts and 15 to 27 are views found by id, matching the size given to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // Each setIncludes call names the slot of the view holding the include (0, 1 or 2) and the
        // slot that receives its child binding (14, 12 or 13).
        sIncludes.setIncludes(0, 
            new String[] {"binding_throbber"},
            new int[] {14},
            new int[] {com.teldatia.clinician.R.layout.binding_throbber});
        sIncludes.setIncludes(1, 
            new String[] {"binding_toolbar"},
            new int[] {12},
            new int[] {com.teldatia.clinician.R.layout.binding_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"binding_patient_bar"},
            new int[] {13},
            new int[] {com.teldatia.clinician.R.layout.binding_patient_bar});
        // Maps view ids to slots so mapBindings can place views that carry an id but no binding
        // tag; the constructor reads these slots by number, so a slot here and its cast there must
        // agree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teldatia.clinician.R.id.content_frame, 15);
        sViewsWithIds.put(com.teldatia.clinician.R.id.enable_exchange_targets_yes, 16);
        sViewsWithIds.put(com.teldatia.clinician.R.id.enable_exchange_targets_no, 17);
        sViewsWithIds.put(com.teldatia.clinician.R.id.allow_half_increments_yes, 18);
        sViewsWithIds.put(com.teldatia.clinician.R.id.allow_half_increments_no, 19);
        sViewsWithIds.put(com.teldatia.clinician.R.id.use_min_max_yes, 20);
        sViewsWithIds.put(com.teldatia.clinician.R.id.use_min_max_no, 21);
        sViewsWithIds.put(com.teldatia.clinician.R.id.target_type_meal, 22);
        sViewsWithIds.put(com.teldatia.clinician.R.id.target_type_daily, 23);
        sViewsWithIds.put(com.teldatia.clinician.R.id.recycler_view, 24);
        sViewsWithIds.put(com.teldatia.clinician.R.id.target_total, 25);
        sViewsWithIds.put(com.teldatia.clinician.R.id.nav_bar_menu, 26);
        sViewsWithIds.put(com.teldatia.clinician.R.id.meal_exchange_view, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout mealTargetLayout;
    @NonNull
    private final android.widget.LinearLayout dailyTargetLayout;
    @NonNull
    private final info.hoang8f.android.segmented.SegmentedGroup enableExchangeTargetsGroup;
    @NonNull
    private final android.widget.LinearLayout enabledContentLayout;
    @NonNull
    private final android.widget.LinearLayout enabledContentLayout2;
    @NonNull
    private final info.hoang8f.android.segmented.SegmentedGroup useMinMaxGroup;
    @NonNull
    private final android.widget.LinearLayout enabledContentLayout3;
    @NonNull
    private final android.widget.RadioGroup targetTypeGroup;
    // listeners
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback15;
    /**
     * mCallback15 (source 2) serves useMinMaxGroup, this one (source 3) serves targetTypeGroup and
     * mCallback14 (source 1) serves enableExchangeTargetsGroup; each is created once and attached
     * only when the 0x200 bit is set.
     */
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback16;
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback14;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Lets mapBindings walk the inflated root and fill a 28-slot array using sIncludes and
     * sViewsWithIds, then hands that array to the private constructor.
     */
    public ExchangeTargetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ExchangeTargetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable local fields, matching cases 0 to 3 in onFieldChange; each
        // cast must match the slot given in sIncludes or sViewsWithIds, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.RadioButton) bindings[19]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[5]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (com.teldatia.clinician.screens.patient.exchangetargets.MealExchangeView) bindings[27]
            , (com.teldatia.clinician.nav.BarMenu) bindings[26]
            , (com.teldatia.clinician.databinding.BindingPatientBarBinding) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[22]
            , (com.teldatia.clinician.databinding.BindingThrobberBinding) bindings[14]
            , (com.teldatia.clinician.databinding.BindingToolbarBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[20]
            );
        // Clearing tags removes the markers mapBindings used to find these views, so they read as
        // ordinary views afterwards.
        this.allowHalfIncrementsSegmented.setTag(null);
        this.mainLayout.setTag(null);
        // Slots 0 to 11 are the tagged views; those handed to the superclass are cleared through
        // its fields above, the rest are kept in the private fields set here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mealTargetLayout = (android.widget.LinearLayout) bindings[10];
        this.mealTargetLayout.setTag(null);
        this.dailyTargetLayout = (android.widget.LinearLayout) bindings[11];
        this.dailyTargetLayout.setTag(null);
        this.enableExchangeTargetsGroup = (info.hoang8f.android.segmented.SegmentedGroup) bindings[3];
        this.enableExchangeTargetsGroup.setTag(null);
        this.enabledContentLayout = (android.widget.LinearLayout) bindings[4];
        this.enabledContentLayout.setTag(null);
        this.enabledContentLayout2 = (android.widget.LinearLayout) bindings[6];
        this.enabledContentLayout2.setTag(null);
        this.useMinMaxGroup = (info.hoang8f.android.segmented.SegmentedGroup) bindings[7];
        this.useMinMaxGroup.setTag(null);
        this.enabledContentLayout3 = (android.widget.LinearLayout) bindings[8];
        this.enabledContentLayout3.setTag(null);
        this.targetTypeGroup = (android.widget.RadioGroup) bindings[9];
        this.targetTypeGroup.setTag(null);
        // Marks the three include bindings as contained in this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.patientBarLayout);
        setContainedBinding(this.throbberLayout);
        setContainedBinding(this.toolbarLayout);
        this.topLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.teldatia.clinician.generated.callback.OnCheckedChangeListener(this, 2);
        // Source ids 1 to 3 are the switch cases in _internalCallbackOnCheckedChanged; these
        // listeners exist from here on but are attached to the groups only in executeBindings.
        mCallback16 = new com.teldatia.clinician.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback14 = new com.teldatia.clinician.generated.callback.OnCheckedChangeListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x200, so the first
        // executeBindings runs every update block and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: 0x200 is part of every mask executeBindings
                // tests, so narrower pending bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated as well so their views are redrawn in the same pass, even
        // though their own whole-object bits 0x2 to 0x8 are not set here.
        toolbarLayout.invalidateAll();
        patientBarLayout.invalidateAll();
        throbberLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        if (throbberLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: config
        if (2 == variableId) {
            setConfig((com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration) variable);
        }
        // 3: configHandler
        else if (3 == variableId) {
            setConfigHandler((com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfig(@Nullable com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration Config) {
        // Moves the observer registration for local field slot 0 to the new object, so later
        // property changes on it arrive through onFieldChange case 0.
        updateRegistration(0, Config);
        this.mConfig = Config;
        synchronized(this) {
            // 0x1 is in every update mask except the listener-only one, so a new config recomputes
            // every checked id and visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings rather than running it, so several setters in a
        // row lead to one pass.
        super.requestRebind();
    }
    @Override
    public void setConfigHandler(@Nullable com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers ConfigHandler) {
        // No update mask includes 0x10, so a new handler redraws nothing; the listeners read
        // mConfigHandler when a check changes, so the new handler is used from the next event.
        this.mConfigHandler = ConfigHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to the three include bindings so they share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        patientBarLayout.setLifecycleOwner(lifecycleOwner);
        throbberLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the config registered by setConfig and slots 1 to 3 are the patient bar,
        // toolbar and throbber bindings; returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeConfig((com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration) object, fieldId);
            case 1 :
                return onChangePatientBarLayout((com.teldatia.clinician.databinding.BindingPatientBarBinding) object, fieldId);
            case 2 :
                return onChangeToolbarLayout((com.teldatia.clinician.databinding.BindingToolbarBinding) object, fieldId);
            case 3 :
                return onChangeThrobberLayout((com.teldatia.clinician.databinding.BindingThrobberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfig(com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration Config, int fieldId) {
        // fieldId 0 means the whole object changed, so it sets the same 0x1 bit as setConfig.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x120L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Other field ids set no bit and return false, so they cause no rebind.
        return false;
    }
    /**
     * For each include only a whole-object change (field 0) is tracked; its bit (0x2, 0x4 or 0x8)
     * is in no update mask, and the include's own views are refreshed by executeBindingsOn at the
     * end of executeBindings.
     */
    private boolean onChangePatientBarLayout(com.teldatia.clinician.databinding.BindingPatientBarBinding PatientBarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.teldatia.clinician.databinding.BindingToolbarBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThrobberLayout(com.teldatia.clinician.databinding.BindingThrobberBinding ThrobberLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and resets mDirtyFlags under the lock, so a change that arrives
        // during this pass marks a new pass instead of being lost; all later tests use the local
        // copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean configEnabled = false;
        boolean configTypeDailyGoal = false;
        boolean configUseRange = false;
        // mConfig is read once so the whole pass sees one config; when it is null every boolean
        // stays false and each output takes its no, GONE or meal choice.
        com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration Config = mConfig;
        int enableExchangeTargetsCheckedId = 0;
        int enabledContentVisibility = 0;
        int dailyTargetVisibility = 0;
        int mealTargetVisibility = 0;
        int allowHalfIncrementsCheckedId = 0;
        int useMinMaxCheckedId = 0;
        int targetTypeCheckedId = 0;

        // 0x3e1 is the union of the per-output masks, so this block is skipped when only child or
        // handler bits (0x2 to 0x10) are set.
        if ((dirtyFlags & 0x3e1L) != 0) {
            if ((dirtyFlags & 0x241L) != 0) {
                if (Config != null) {
                    // read config.isUseRange()
                    configUseRange = Config.isUseRange();
                }
                if (configUseRange) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                // read (config.isUseRange()) ? (R.id.use_min_max_yes) : (R.id.use_min_max_no)
                useMinMaxCheckedId = ((configUseRange) ? (com.teldatia.clinician.R.id.use_min_max_yes) : (com.teldatia.clinician.R.id.use_min_max_no));
            }
            // isEnabled() picks both the enable group's checked id and the single visibility
            // shared by the three enabled-content layouts.
            if ((dirtyFlags & 0x221L) != 0) {
                boolean configEnabled1 = false;
                if (Config != null) {
                    // read config.isEnabled()
                    configEnabled1 = Config.isEnabled();
                }
                if (configEnabled1) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                }
                // read (config.isEnabled()) ? (View.VISIBLE) : (View.GONE)
                enabledContentVisibility = ((configEnabled1) ? (View.VISIBLE) : (View.GONE));
                // read (config.isEnabled()) ? (R.id.enable_exchange_targets_yes) : (R.id.enable_exchange_targets_no)
                enableExchangeTargetsCheckedId = ((configEnabled1) ? (com.teldatia.clinician.R.id.enable_exchange_targets_yes) : (com.teldatia.clinician.R.id.enable_exchange_targets_no));
            }
            // configEnabled is declared outside this block because the meal target chain below
            // needs it; 0x2000 is set only when enabled, and it later gates the isUseRange() read.
            if ((dirtyFlags & 0x3c1L) != 0) {
                if (Config != null) {
                    // read config.isEnabled()
                    configEnabled = Config.isEnabled();
                }
                if (configEnabled) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // The daily target is GONE only when this pass covers it (0x301) and the config is
                // disabled; for example a 0x40-only change leaves dailyTargetVisibility VISIBLE,
                // but it is not applied because 0x301 is not set.
                if ((dirtyFlags & 0x301L) != 0) {
                    dirtyFlags |= ((configEnabled) ? (0x800000L) : (0x400000L));
                }
                // read (!config.isEnabled()) ? (View.GONE) : (View.VISIBLE)
                dailyTargetVisibility = (((dirtyFlags & 0x301L) != 0 && !configEnabled) ? (View.GONE) : (View.VISIBLE));
            }
            // allowHalfIncrements is read as a field, and its mask 0x201 holds no field-change
            // bit, so this group is rechecked only after setConfig, a whole-object change or
            // invalidateAll.
            if ((dirtyFlags & 0x201L) != 0) {
                boolean Config_allowHalfIncrements = false;
                if (Config != null) {
                    // read config.allowHalfIncrements
                    Config_allowHalfIncrements = Config.allowHalfIncrements;
                }
                dirtyFlags |= ((Config_allowHalfIncrements) ? (0x200000L) : (0x100000L));
                // read (config.allowHalfIncrements) ? (R.id.allow_half_increments_yes) : (R.id.allow_half_increments_no)
                allowHalfIncrementsCheckedId = ((Config_allowHalfIncrements) ? (com.teldatia.clinician.R.id.allow_half_increments_yes) : (com.teldatia.clinician.R.id.allow_half_increments_no));
            }
            // isTypeDailyGoal() true checks the daily button, otherwise the meal button.
            if ((dirtyFlags & 0x281L) != 0) {
                if (Config != null) {
                    // read config.isTypeDailyGoal()
                    configTypeDailyGoal = Config.isTypeDailyGoal();
                }
                if (configTypeDailyGoal) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                // read (config.isTypeDailyGoal()) ? (R.id.target_type_daily) : (R.id.target_type_meal)
                targetTypeCheckedId = ((configTypeDailyGoal) ? (com.teldatia.clinician.R.id.target_type_daily) : (com.teldatia.clinician.R.id.target_type_meal));
            }
        }
        // Enabled was true, so isUseRange() is needed for the enabled-and-range test even when
        // 0x241 did not cause it to be read above.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (Config != null) {
                // read config.isUseRange()
                configUseRange = Config.isUseRange();
            }
            if ((dirtyFlags & 0x241L) != 0) {
                dirtyFlags |= ((configUseRange) ? (0x8000L) : (0x4000L));
            }
        }
        // read config.isEnabled() && config.isUseRange()
        if ((dirtyFlags & 0x3c1L) != 0) {
            // After this step configUseRange holds enabled && useRange, and 0x800 marks it true so
            // the daily-goal read below runs only then; outside 0x3c1 it is forced false.
            if (!configEnabled) {
                configUseRange = false;
            }
            if (configUseRange) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        else {
            configUseRange = false;
        }
        // Reads isTypeDailyGoal() when enabled and range are both true, covering the case where
        // 0x281 did not read it above.
        if ((dirtyFlags & 0x800L) != 0) {
            if (Config != null) {
                // read config.isTypeDailyGoal()
                configTypeDailyGoal = Config.isTypeDailyGoal();
            }
            if ((dirtyFlags & 0x281L) != 0) {
                dirtyFlags |= ((configTypeDailyGoal) ? (0x20000L) : (0x10000L));
            }
        }
        // read (config.isEnabled() && config.isUseRange() && config.isTypeDailyGoal()) ? (View.VISIBLE) : (View.GONE)
        if ((dirtyFlags & 0x3c1L) != 0) {
            // configTypeDailyGoal becomes enabled && useRange && typeDailyGoal; for example
            // enabled true, useRange false and typeDailyGoal true give false, so the meal target
            // layout is GONE.
            if (!configUseRange) {
                configTypeDailyGoal = false;
            }
            dirtyFlags |= ((configTypeDailyGoal) ? (0x8000000L) : (0x4000000L));
            mealTargetVisibility = ((configTypeDailyGoal) ? (View.VISIBLE) : (View.GONE));
        }
        // Each view is written under the same mask that computed its value above, so an output
        // that was not recomputed keeps its current state.
        if ((dirtyFlags & 0x201L) != 0) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.allowHalfIncrementsSegmented, allowHalfIncrementsCheckedId);
        }
        if ((dirtyFlags & 0x3c1L) != 0) {
            this.mealTargetLayout.setVisibility(mealTargetVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.dailyTargetLayout.setVisibility(dailyTargetVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // On a full rebind this group is checked before the listeners are attached below,
            // while useMinMaxGroup and targetTypeGroup are checked after theirs.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.enableExchangeTargetsGroup, enableExchangeTargetsCheckedId);
            this.enabledContentLayout.setVisibility(enabledContentVisibility);
            this.enabledContentLayout2.setVisibility(enabledContentVisibility);
            this.enabledContentLayout3.setVisibility(enabledContentVisibility);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners go on only with 0x200 from invalidateAll, so they are attached once per
            // full invalidation and not on each config change; the null third argument means no
            // inverse-binding listener.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.enableExchangeTargetsGroup, mCallback14, null);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.useMinMaxGroup, mCallback15, null);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.targetTypeGroup, mCallback16, null);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.useMinMaxGroup, useMinMaxCheckedId);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.targetTypeGroup, targetTypeCheckedId);
        }
        // The include bindings are executed last, after this binding's own views, whatever bits
        // were set.
        executeBindingsOn(this.toolbarLayout);
        executeBindingsOn(this.patientBarLayout);
        executeBindingsOn(this.throbberLayout);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // Routes a check change by source id (1 enable group, 2 useMinMaxGroup, 3
        // targetTypeGroup); each case forwards the group, the new checked id and the current
        // config to the handler, and does nothing while no handler is set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // config
                com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration Config1 = mConfig;
                // configHandler
                com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers ConfigHandler1 = mConfigHandler;
                // configHandler != null
                boolean configHandlerJavaLangObjectNull1 = (ConfigHandler1) != (null);



                if (configHandlerJavaLangObjectNull1) {


                    // The config is passed as read and may be null.
                    ConfigHandler1.onCheckChanged(callbackArg_0, callbackArg_1, Config1);
                }
                break;
            }
            // Same forwarding for targetTypeGroup.
            case 3: {
                // localize variables for thread safety
                // config
                com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration Config2 = mConfig;
                // configHandler
                com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers ConfigHandler2 = mConfigHandler;
                // configHandler != null
                boolean configHandlerJavaLangObjectNull2 = (ConfigHandler2) != (null);



                if (configHandlerJavaLangObjectNull2) {


                    ConfigHandler2.onCheckChanged(callbackArg_0, callbackArg_1, Config2);
                }
                break;
            }
            // Same forwarding for enableExchangeTargetsGroup; the handler tells the groups apart
            // only by the RadioGroup argument and checked id, since the source id is not passed
            // on.
            case 1: {
                // localize variables for thread safety
                // config
                com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration Config3 = mConfig;
                // configHandler
                com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers ConfigHandler3 = mConfigHandler;
                // configHandler != null
                boolean configHandlerJavaLangObjectNull3 = (ConfigHandler3) != (null);



                if (configHandlerJavaLangObjectNull3) {


                    ConfigHandler3.onCheckChanged(callbackArg_0, callbackArg_1, Config3);
                }
                break;
            }
        }
    }
}
