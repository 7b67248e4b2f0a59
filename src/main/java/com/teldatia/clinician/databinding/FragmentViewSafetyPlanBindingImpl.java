/*
 * Fills a safety-plan screen from a view model's LiveData-held plan: numbered text rows, contact
 * rows, and one visibility per plan section. The contact rows also receive the event listener, the
 * view model and fixed numbers and button choices. Setters, LiveData change callbacks and
 * invalidateAll only set bits in mDirtyFlags under the object lock and then request a rebind.
 * executeBindings later takes and clears those bits and updates only the view groups whose mask
 * matches. An included toolbar binding is kept in step by forwarding invalidation, the lifecycle
 * owner and each binding pass to it.
 */
package com.teldatia.clinician.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentViewSafetyPlanBindingImpl extends FragmentViewSafetyPlanBinding  {

    /**
     * Describes the one included layout, binding_toolbar. It sits inside the view at slot 1 and is
     * stored at slot 24 of the bindings array, which the private constructor reads as the toolbar
     * binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that mapBindings must find by id rather than by binding marker to their slots
     * in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the same slot count passed to mapBindings: slots 0 to 22 hold bound views, 23 the
        // throbber and 24 the toolbar include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"binding_toolbar"},
            new int[] {24},
            new int[] {com.teldatia.clinician.R.layout.binding_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The throbber is only located by id and put in slot 23; the constructor wraps it with
        // ThrobberBinding.bind only when the slot is filled.
        sViewsWithIds.put(com.teldatia.clinician.R.id.throbber, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 is the container that holds the included toolbar; like the root at slot 0,
     * executeBindings never sets anything on it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Slots 10 and 11 show the two distraction places, numbered 3 and 4 after the two distraction
     * contacts.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Slots 12 to 14 show ask-for-help contacts 1 to 3, and all three share the ask-for-help
     * visibility.
     */
    @NonNull
    private final com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView mboundView12;
    @NonNull
    private final com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView mboundView13;
    @NonNull
    private final com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView mboundView14;
    /**
     * Slots 15 to 17 show clinician1, clinician2 and the emergency care service, numbered 1 to 3
     * with the message option hidden.
     */
    @NonNull
    private final com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView mboundView15;
    @NonNull
    private final com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView mboundView16;
    @NonNull
    private final com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView mboundView17;
    /**
     * Slot 18 shows the text service with its call option hidden, and slot 19 the phone service
     * with its message option hidden.
     */
    @NonNull
    private final com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView mboundView18;
    @NonNull
    private final com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView mboundView19;
    /**
     * Slot 2, together with slots 3 and 4, shows warning signs 1 to 3.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Slots 20 and 21 show safe-environment plans 1 and 2, and slot 22 shows the most important
     * thing without a number.
     */
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Slots 5 to 7 show coping strategies 1 to 3, all under the coping-skills visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Slots 8 and 9 are the two distraction contact rows, numbered 1 and 2.
     */
    @NonNull
    private final com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView mboundView8;
    @NonNull
    private final com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView mboundView9;

    /**
     * mapBindings walks the root's view tree once and fills the 25-slot array that the private
     * constructor then unpacks by index.
     */
    public FragmentViewSafetyPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentViewSafetyPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields: id 0 is the toolbar binding and id 1 the
        // safety-plan LiveData, matching the cases in onFieldChange. The throbber argument is null
        // when slot 23 was not found.
        super(bindingComponent, root, 2
            , (bindings[23] != null) ? com.teldatia.clinician.databinding.ThrobberBinding.bind((View) bindings[23]) : null
            , (com.teldatia.clinician.databinding.BindingToolbarBinding) bindings[24]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view in slots 0 to 22 has its tag cleared after mapping, so the tag no longer
        // holds the marker mapBindings used to place it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContactView) bindings[9];
        this.mboundView9.setTag(null);
        // Registers the toolbar as a contained binding, so rebind requests raised by the toolbar
        // are routed through this binding.
        setContainedBinding(this.toolbarLayout);
        // Ties this binding to the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x10, so the first pass runs every block in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // An assignment is enough here: every mask tested in executeBindings (0x1a, 0x14, 0x10,
        // 0x18) contains 0x10, so this one bit covers anything that was pending.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated as well; its work is then carried out by the
        // executeBindingsOn call at the end of the next pass.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the setters use, then the toolbar is asked. The
        // result is true if either side still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so a caller can tell that the variable does not belong to this
        // layout. A value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        // 7 is the eventListener variable, 23 the viewModel variable
        if (7 == variableId) {
            setEventListener((com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanEventListener) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanEventListener EventListener) {
        // Only the flag update is locked. Bit 0x4 matches just the listener mask 0x14, so changing
        // the listener does not re-read the plan or touch any text.
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 7 changed; requestRebind then schedules
        // executeBindings to apply the new listener.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanViewModel ViewModel) {
        // Bit 0x8 matches masks 0x1a and 0x18. The next pass re-reads every plan section,
        // re-registers the plan LiveData and hands the new view model to all ten contact rows, but
        // leaves the listener and fixed numbers alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar follows the same owner. The safety-plan LiveData registered in
        // executeBindings is only observed while a lifecycle owner is set, so without one, plan
        // updates do not trigger rebinds.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true reports the change as relevant, which leads to a rebind. Unknown local
        // ids and property ids other than 0 return false and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.teldatia.clinician.databinding.BindingToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSafetyPlan((androidx.lifecycle.MutableLiveData<com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1. No mask in executeBindings includes that bit, so a toolbar change only leads
     * to the executeBindingsOn(toolbarLayout) call at the end of the pass.
     */
    private boolean onChangeToolbarLayout(com.teldatia.clinician.databinding.BindingToolbarBinding ToolbarLayout, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which lies in mask 0x1a. A new plan value therefore re-reads every section and
     * re-applies texts, contacts and visibilities, while the listener, the view model on the rows
     * and the fixed numbers stay as they were.
     */
    private boolean onChangeViewModelSafetyPlan(androidx.lifecycle.MutableLiveData<com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanModel> ViewModelSafetyPlan, int fieldId) {
        // field id 0 means any property changed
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
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setter or LiveData change that
        // arrives during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false. The visibility defaults of 0 (VISIBLE) never reach a
        // view, because they are only applied inside a 0x1a block that always recomputes them
        // first.
        java.lang.String viewModelWarningSign2 = null;
        // Listener and view model are read once into locals, so every block in this pass sees the
        // same pair even if a setter runs meanwhile.
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
        java.lang.String viewModelWarningSign3 = null;
        int viewModelCopingSkillsVisibility = 0;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact viewModelProfessionalsClinician2 = null;
        int viewModelWarningSignsVisibility = 0;
        androidx.lifecycle.MutableLiveData<com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanModel> viewModelSafetyPlan = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanModel viewModelSafetyPlanGetValue = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanWarningSigns viewModelSafetyPlanWarningSigns = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanDistractions viewModelSafetyPlanDistractions = null;
        java.lang.String viewModelDistractionsPlaceOrSetting1 = null;
        java.lang.String viewModelDistractionsPlaceOrSetting2 = null;
        java.lang.String viewModelDistractionsNumberedPlaceOrSetting1 = null;
        int viewModelDistractionsVisibility = 0;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanCopingSkills viewModelSafetyPlanCopingSkills = null;
        java.lang.String viewModelCopingSkillsStrategy1 = null;
        java.lang.String viewModelCopingSkillsStrategy2 = null;
        java.lang.String viewModelCopingSkillsStrategy3 = null;
        java.lang.String viewModelCopingSkillsNumberedStrategy1 = null;
        int viewModelAskForHelpVisibility = 0;
        int viewModelProfessionalsVisibility = 0;
        java.lang.String viewModelSafeEnvironmentPlan1 = null;
        java.lang.String viewModelSafeEnvironmentPlan2 = null;
        java.lang.String viewModelSafeEnvironmentNumberedPlan2 = null;
        java.lang.String viewModelCopingSkillsNumberedStrategy2 = null;
        java.lang.String viewModelDistractionsNumberedPlaceOrSetting2 = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanMostImportantThing viewModelSafetyPlanMostImportantThing = null;
        java.lang.String viewModelCopingSkillsNumberedStrategy3 = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanAskForHelp viewModelSafetyPlanAskForHelp = null;
        java.lang.String viewModelSafeEnvironmentNumberedPlan1 = null;
        int viewModelSuicidePreventionServicesVisibility = 0;
        int viewModelMostImportantThingVisibility = 0;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanSuicidePreventionServices viewModelSafetyPlanSuicidePreventionServices = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact viewModelSuicidePreventionServicesPhoneService = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact viewModelProfessionalsEmergencyCareService = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact viewModelAskForHelpContact1 = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact viewModelAskForHelpContact3 = null;
        int viewModelSafeEnvironmentVisibility = 0;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact viewModelSuicidePreventionServicesTextService = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact viewModelAskForHelpContact2 = null;
        java.lang.String viewModelWarningSign1 = null;
        java.lang.String viewModelWarningSignsNumberedWarningSign1 = null;
        java.lang.String viewModelWarningSignsNumberedWarningSign2 = null;
        java.lang.String viewModelWarningSignsNumberedWarningSign3 = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanSafeEnvironment viewModelSafetyPlanSafeEnvironment = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanProfessionals viewModelSafetyPlanProfessionals = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact viewModelDistractionsContact1 = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact viewModelDistractionsContact2 = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact viewModelProfessionalsClinician1 = null;
        com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanViewModel viewModel = mViewModel;
        java.lang.String viewModelMostImportantThingThing = null;
        boolean viewModelWarningSignsHasData = false;
        boolean viewModelSuicidePreventionServicesHasData = false;
        boolean viewModelMostImportantThingHasData = false;
        boolean viewModelAskForHelpHasData = false;
        boolean viewModelProfessionalsHasData = false;
        boolean viewModelSafeEnvironmentHasData = false;
        boolean viewModelCopingSkillsHasData = false;
        boolean viewModelDistractionsHasData = false;

        // Mask 0x1a combines the plan LiveData (0x2), the view model (0x8) and a full invalidate
        // (0x10). For example, after only setViewModel the flags are 0x8, and 0x8 & 0x1a = 0x8, so
        // this block runs.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // With no view model, viewModelSafetyPlan stays null, and so does every value
                    // derived from it below.
                    viewModelSafetyPlan = viewModel.getSafetyPlan();
                }
                // The plan LiveData is registered as local field 1 on each pass, so a view model
                // that now returns a different LiveData is followed. A null here drops the earlier
                // observation, so a previous plan no longer triggers rebinds.
                updateLiveDataRegistration(1, viewModelSafetyPlan);

                if (viewModelSafetyPlan != null) {
                    // getValue returns null until the LiveData holds a value. In that case every
                    // section stays null and every hasData flag stays false.
                    viewModelSafetyPlanGetValue = viewModelSafetyPlan.getValue();
                }

                // Sections are read from the model's public fields. Any section that is null keeps
                // its texts and contacts null and its hasData false.
                if (viewModelSafetyPlanGetValue != null) {
                    viewModelSafetyPlanWarningSigns = viewModelSafetyPlanGetValue.warningSigns;
                    viewModelSafetyPlanSuicidePreventionServices = viewModelSafetyPlanGetValue.suicidePreventionServices;
                    viewModelSafetyPlanMostImportantThing = viewModelSafetyPlanGetValue.mostImportantThing;
                    viewModelSafetyPlanAskForHelp = viewModelSafetyPlanGetValue.askForHelp;
                    viewModelSafetyPlanProfessionals = viewModelSafetyPlanGetValue.professionals;
                    viewModelSafetyPlanSafeEnvironment = viewModelSafetyPlanGetValue.safeEnvironment;
                    viewModelSafetyPlanCopingSkills = viewModelSafetyPlanGetValue.copingSkills;
                    viewModelSafetyPlanDistractions = viewModelSafetyPlanGetValue.distractions;
                }

                if (viewModelSafetyPlanWarningSigns != null) {
                    viewModelWarningSignsHasData = viewModelSafetyPlanWarningSigns.hasData();
                    // The section's fields are spelled waringSign1 to waringSign3, and the order
                    // in which they are read does not matter because each goes to its own local.
                    viewModelWarningSign2 = viewModelSafetyPlanWarningSigns.waringSign2;
                    viewModelWarningSign1 = viewModelSafetyPlanWarningSigns.waringSign1;
                    viewModelWarningSign3 = viewModelSafetyPlanWarningSigns.waringSign3;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelWarningSignsHasData) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                if (viewModelSafetyPlanSuicidePreventionServices != null) {
                    viewModelSuicidePreventionServicesHasData = viewModelSafetyPlanSuicidePreventionServices.hasData();
                    viewModelSuicidePreventionServicesTextService = viewModelSafetyPlanSuicidePreventionServices.textService;
                    viewModelSuicidePreventionServicesPhoneService = viewModelSafetyPlanSuicidePreventionServices.phoneService;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelSuicidePreventionServicesHasData) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // The most important thing is one plain text; it is the only text in the screen
                // that is not passed through numberedText.
                if (viewModelSafetyPlanMostImportantThing != null) {
                    viewModelMostImportantThingHasData = viewModelSafetyPlanMostImportantThing.hasData();
                    viewModelMostImportantThingThing = viewModelSafetyPlanMostImportantThing.thing;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelMostImportantThingHasData) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // Three ask-for-help contacts are read, and one hasData result decides the
                // visibility of all three rows.
                if (viewModelSafetyPlanAskForHelp != null) {
                    viewModelAskForHelpContact3 = viewModelSafetyPlanAskForHelp.contact3;
                    viewModelAskForHelpContact1 = viewModelSafetyPlanAskForHelp.contact1;
                    viewModelAskForHelpHasData = viewModelSafetyPlanAskForHelp.hasData();
                    viewModelAskForHelpContact2 = viewModelSafetyPlanAskForHelp.contact2;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelAskForHelpHasData) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // Professionals supply two clinicians and an emergency care service; a single
                // hasData result covers all three rows.
                if (viewModelSafetyPlanProfessionals != null) {
                    viewModelProfessionalsClinician2 = viewModelSafetyPlanProfessionals.clinician2;
                    viewModelProfessionalsEmergencyCareService = viewModelSafetyPlanProfessionals.emergencyCareService;
                    viewModelProfessionalsClinician1 = viewModelSafetyPlanProfessionals.clinician1;
                    viewModelProfessionalsHasData = viewModelSafetyPlanProfessionals.hasData();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelProfessionalsHasData) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                // Safe environment has two plans, which become numbered items 1 and 2 in slots 20
                // and 21.
                if (viewModelSafetyPlanSafeEnvironment != null) {
                    viewModelSafeEnvironmentHasData = viewModelSafetyPlanSafeEnvironment.hasData();
                    viewModelSafeEnvironmentPlan2 = viewModelSafetyPlanSafeEnvironment.plan2;
                    viewModelSafeEnvironmentPlan1 = viewModelSafetyPlanSafeEnvironment.plan1;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelSafeEnvironmentHasData) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                if (viewModelSafetyPlanCopingSkills != null) {
                    viewModelCopingSkillsStrategy3 = viewModelSafetyPlanCopingSkills.strategy3;
                    viewModelCopingSkillsStrategy1 = viewModelSafetyPlanCopingSkills.strategy1;
                    viewModelCopingSkillsHasData = viewModelSafetyPlanCopingSkills.hasData();
                    viewModelCopingSkillsStrategy2 = viewModelSafetyPlanCopingSkills.strategy2;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelCopingSkillsHasData) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // Distractions mix two contacts (rows 8 and 9) with two places (text slots 10 and
                // 11), and one hasData result shows or hides all four views.
                if (viewModelSafetyPlanDistractions != null) {
                    viewModelDistractionsPlaceOrSetting1 = viewModelSafetyPlanDistractions.placeOrSetting1;
                    viewModelDistractionsContact2 = viewModelSafetyPlanDistractions.contact2;
                    viewModelDistractionsHasData = viewModelSafetyPlanDistractions.hasData();
                    viewModelDistractionsPlaceOrSetting2 = viewModelSafetyPlanDistractions.placeOrSetting2;
                    viewModelDistractionsContact1 = viewModelSafetyPlanDistractions.contact1;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelDistractionsHasData) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // Each section collapses as a whole. For example, a plan where only
                // copingSkills.hasData() is true makes slots 5 to 7 VISIBLE and every other
                // section's views GONE, and a missing plan or view model makes every section GONE.
                viewModelWarningSignsVisibility = viewModelWarningSignsHasData ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelSuicidePreventionServicesVisibility = viewModelSuicidePreventionServicesHasData ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelMostImportantThingVisibility = viewModelMostImportantThingHasData ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelAskForHelpVisibility = viewModelAskForHelpHasData ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelProfessionalsVisibility = viewModelProfessionalsHasData ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelSafeEnvironmentVisibility = viewModelSafeEnvironmentHasData ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelCopingSkillsVisibility = viewModelCopingSkillsHasData ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelDistractionsVisibility = viewModelDistractionsHasData ? android.view.View.VISIBLE : android.view.View.GONE;

                // Numbered strings are only built when a view model exists. The second argument is
                // the item's position within its section: warning signs 1 to 3, plans 1 to 2 and
                // coping strategies 1 to 3.
                if (viewModel != null) {
                    viewModelWarningSignsNumberedWarningSign2 = viewModel.numberedText(viewModelWarningSign2, 2);
                    viewModelWarningSignsNumberedWarningSign1 = viewModel.numberedText(viewModelWarningSign1, 1);
                    viewModelWarningSignsNumberedWarningSign3 = viewModel.numberedText(viewModelWarningSign3, 3);
                    viewModelSafeEnvironmentNumberedPlan2 = viewModel.numberedText(viewModelSafeEnvironmentPlan2, 2);
                    viewModelSafeEnvironmentNumberedPlan1 = viewModel.numberedText(viewModelSafeEnvironmentPlan1, 1);
                    viewModelCopingSkillsNumberedStrategy3 = viewModel.numberedText(viewModelCopingSkillsStrategy3, 3);
                    viewModelCopingSkillsNumberedStrategy1 = viewModel.numberedText(viewModelCopingSkillsStrategy1, 1);
                    viewModelCopingSkillsNumberedStrategy2 = viewModel.numberedText(viewModelCopingSkillsStrategy2, 2);
                    // places continue the numbering after the two distraction contacts
                    viewModelDistractionsNumberedPlaceOrSetting1 = viewModel.numberedText(viewModelDistractionsPlaceOrSetting1, 3);
                    viewModelDistractionsNumberedPlaceOrSetting2 = viewModel.numberedText(viewModelDistractionsPlaceOrSetting2, 4);
                }
        }
        // Every text and contact view of every section is re-applied whenever this mask matches.
        // TextViewBindingAdapter.setText leaves a TextView alone when the new text equals the
        // current one.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView10.setVisibility(viewModelDistractionsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelDistractionsNumberedPlaceOrSetting1);
            this.mboundView11.setVisibility(viewModelDistractionsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelDistractionsNumberedPlaceOrSetting2);
            // Contact rows receive SafetyPlanContact values that are null when their section or
            // plan is absent. In that case the row is also GONE because its section's hasData is
            // false.
            this.mboundView12.setContact(viewModelAskForHelpContact1);
            this.mboundView12.setVisibility(viewModelAskForHelpVisibility);
            this.mboundView13.setContact(viewModelAskForHelpContact2);
            this.mboundView13.setVisibility(viewModelAskForHelpVisibility);
            this.mboundView14.setContact(viewModelAskForHelpContact3);
            this.mboundView14.setVisibility(viewModelAskForHelpVisibility);
            this.mboundView15.setContact(viewModelProfessionalsClinician1);
            this.mboundView15.setVisibility(viewModelProfessionalsVisibility);
            this.mboundView16.setContact(viewModelProfessionalsClinician2);
            this.mboundView16.setVisibility(viewModelProfessionalsVisibility);
            this.mboundView17.setContact(viewModelProfessionalsEmergencyCareService);
            this.mboundView17.setVisibility(viewModelProfessionalsVisibility);
            this.mboundView18.setContact(viewModelSuicidePreventionServicesTextService);
            this.mboundView18.setVisibility(viewModelSuicidePreventionServicesVisibility);
            this.mboundView19.setContact(viewModelSuicidePreventionServicesPhoneService);
            this.mboundView19.setVisibility(viewModelSuicidePreventionServicesVisibility);
            this.mboundView2.setVisibility(viewModelWarningSignsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelWarningSignsNumberedWarningSign1);
            this.mboundView20.setVisibility(viewModelSafeEnvironmentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelSafeEnvironmentNumberedPlan1);
            this.mboundView21.setVisibility(viewModelSafeEnvironmentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelSafeEnvironmentNumberedPlan2);
            this.mboundView22.setVisibility(viewModelMostImportantThingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelMostImportantThingThing);
            this.mboundView3.setVisibility(viewModelWarningSignsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelWarningSignsNumberedWarningSign2);
            this.mboundView4.setVisibility(viewModelWarningSignsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelWarningSignsNumberedWarningSign3);
            this.mboundView5.setVisibility(viewModelCopingSkillsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCopingSkillsNumberedStrategy1);
            this.mboundView6.setVisibility(viewModelCopingSkillsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelCopingSkillsNumberedStrategy2);
            this.mboundView7.setVisibility(viewModelCopingSkillsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelCopingSkillsNumberedStrategy3);
            this.mboundView8.setContact(viewModelDistractionsContact1);
            this.mboundView8.setVisibility(viewModelDistractionsVisibility);
            this.mboundView9.setContact(viewModelDistractionsContact2);
            this.mboundView9.setVisibility(viewModelDistractionsVisibility);
        }
        // Mask 0x14 is the listener (0x4) or a full invalidate (0x10). The same listener goes to
        // all ten contact rows, and the plain text rows get none.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView12.setEventListener(eventListener);
            this.mboundView13.setEventListener(eventListener);
            this.mboundView14.setEventListener(eventListener);
            this.mboundView15.setEventListener(eventListener);
            this.mboundView16.setEventListener(eventListener);
            this.mboundView17.setEventListener(eventListener);
            this.mboundView18.setEventListener(eventListener);
            this.mboundView19.setEventListener(eventListener);
            this.mboundView8.setEventListener(eventListener);
            this.mboundView9.setEventListener(eventListener);
        }
        // Only invalidateAll sets 0x10, so these fixed numbers and button choices are applied on
        // the first pass and after each full invalidate, never on a plan or variable change alone.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView12.setNumber(1);
            this.mboundView13.setNumber(2);
            this.mboundView14.setNumber(3);
            this.mboundView15.setNumber(1);
            // Professional rows 15 to 17 show numbers 1 to 3 and hide their message option. The
            // two service rows get no number at all.
            this.mboundView15.showMessage(false);
            this.mboundView16.setNumber(2);
            this.mboundView16.showMessage(false);
            this.mboundView17.setNumber(3);
            this.mboundView17.showMessage(false);
            // The text service row hides its call option, while the phone service row on the next
            // line hides its message option instead.
            this.mboundView18.showCall(false);
            this.mboundView19.showMessage(false);
            this.mboundView8.setNumber(1);
            this.mboundView9.setNumber(2);
        }
        // Mask 0x18 is the view model (0x8) or a full invalidate; a plan value change (0x2) alone
        // does not hand the view model to the rows again.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
            this.mboundView17.setViewModel(viewModel);
            this.mboundView18.setViewModel(viewModel);
            this.mboundView19.setViewModel(viewModel);
            this.mboundView8.setViewModel(viewModel);
            this.mboundView9.setViewModel(viewModel);
        }
        // Runs the toolbar's pending bindings on every pass, whatever bits were set here, after
        // this layout's own views are updated.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): viewModel.safetyPlan
        flag 2 (0x4L): eventListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): suicidePreventionServices.hasData() false
        flag 6 (0x40L): suicidePreventionServices.hasData() true
        flag 7 (0x80L): safeEnvironment.hasData() false
        flag 8 (0x100L): safeEnvironment.hasData() true
        flag 9 (0x200L): warningSigns.hasData() false
        flag 10 (0x400L): warningSigns.hasData() true
        flag 11 (0x800L): copingSkills.hasData() false
        flag 12 (0x1000L): copingSkills.hasData() true
        flag 13 (0x2000L): mostImportantThing.hasData() false
        flag 14 (0x4000L): mostImportantThing.hasData() true
        flag 15 (0x8000L): distractions.hasData() false
        flag 16 (0x10000L): distractions.hasData() true
        flag 17 (0x20000L): askForHelp.hasData() false
        flag 18 (0x40000L): askForHelp.hasData() true
        flag 19 (0x80000L): professionals.hasData() false
        flag 20 (0x100000L): professionals.hasData() true
    flag mapping end*/
}
