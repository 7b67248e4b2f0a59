/*
 * Implements the contact row binding by tracking which variables changed in a bit mask and
 * applying only the affected view updates when a rebind runs. Each setter stores its value, sets
 * one dirty bit, notifies observers and requests a rebind; executeBindings later snapshots and
 * clears the mask, then derives text and visibilities from the contact, number, view model and the
 * two show flags. Click listeners are created once, attached on the first full bind, and read the
 * current contact and event listener only when a button is pressed. Changing the event listener
 * alone therefore updates no view, since clicks always read the latest value.
 */
package com.teldatia.clinician.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact;
import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanViewModel;

/**
 * Implements the click callback interface so the four button listeners can route back here with a
 * small integer telling which button fired.
 */
public class ViewSafetyPlanContactBindingImpl extends ViewSafetyPlanContactBinding implements com.teldatia.clinician.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Each wrapper carries a source id passed to _internalCallbackOnClick: call button 1, message
     * button 2, emergency button 3, map button 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Bits 0x1 to 0x20 mark the event listener, contact, show call, number, show message and view
     * model as changed, and 0x40 marks a full rebind. The starting value of -1 is replaced by
     * invalidateAll at the end of construction.
     */
    private long mDirtyFlags = -1L;

    public ViewSafetyPlanContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six views are collected from the layout into an array whose positions the private
        // constructor relies on.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private ViewSafetyPlanContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Array positions map to views as 0 name, 1 call button, 2 message button, 3 emergency
        // button, 4 address, 5 map button; the 0 passed before them means no observable fields are
        // tracked.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tags the layout used for view mapping, once each view is held in its field.
        this.address.setTag(null);
        this.callButton.setTag(null);
        this.emergencyButton.setTag(null);
        this.mapButton.setTag(null);
        this.messageButton.setTag(null);
        this.name.setTag(null);
        // Tags the root views with this binding so a later bind on the same root can return it.
        setRootTag(roots);
        // listeners
        mCallback8 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 3);
        // All four listeners are made before invalidateAll, so the first full bind has them ready
        // to attach.
        mCallback6 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.teldatia.clinician.generated.callback.OnClickListener(this, 2);
        // Schedules the first binding pass with the full-rebind bit set, so every view is written
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs in, since 0x40 already makes every update block in
                // executeBindings run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has been recorded but executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numeric ids match the ones each setter passes to notifyPropertyChanged; an id not
        // listed here leaves the binding unchanged and returns false.
        if (7 == variableId) {
            setEventListener((com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanEventListener) variable);
        }
        else if (4 == variableId) {
            setContact((com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact) variable);
        }
        else if (15 == variableId) {
            setShowCall((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setNumber((java.lang.Integer) variable);
        }
        else if (16 == variableId) {
            setShowMessage((java.lang.Boolean) variable);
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
        this.mEventListener = EventListener;
        synchronized(this) {
            // Marks only the event listener bit, which no update block tests, so this schedules a
            // rebind without changing any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setContact(@Nullable com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            // The contact bit is included in every view mask, so a new contact updates name,
            // address, emergency, map, call and message views together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setShowCall(@Nullable java.lang.Boolean ShowCall) {
        this.mShowCall = ShowCall;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setNumber(@Nullable java.lang.Integer Number) {
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setShowMessage(@Nullable java.lang.Boolean ShowMessage) {
        this.mShowMessage = ShowMessage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside a contact or view model are not
        // seen until one of the setters is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the mask under the lock, so a setter called during binding sets
            // fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SafetyPlanContact contact = mContact;
        java.lang.Boolean showCall = mShowCall;
        java.lang.Integer number = mNumber;
        java.lang.Boolean showMessage = mShowMessage;
        SafetyPlanViewModel viewModel = mViewModel;
        java.lang.String nameText = null;
        boolean hasPhoneNumber = false;
        java.lang.String contactAddress = null;
        int emergencyVisibility = 0;
        int addressVisibility = 0;

        // 0x7e covers every input except the event listener, so a listener-only change skips all
        // reads of the contact.
        if ((dirtyFlags & 0x7eL) != 0) {
            // 0x6a covers contact, number, view model and full rebind, the inputs of the name
            // text.
            if ((dirtyFlags & 0x6aL) != 0 && contact != null) {
                nameText = contact.name;
            }
            if ((dirtyFlags & 0x56L) != 0) {
                // A null contact, a null phone number or an empty one all make hasPhoneNumber
                // false. 0x56 covers the inputs of the call and message visibility.
                hasPhoneNumber = !TextUtils.isEmpty(contact != null ? contact.phoneNumber : null);
                // marks whether showCall has to be read
                if ((dirtyFlags & 0x46L) != 0) {
                    // For example, after setShowMessage only the mask is 0x10: this block is
                    // skipped, the next one sets 0x4000 or 0x2000, and later only the message
                    // button visibility is written.
                    if (hasPhoneNumber) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // marks whether showMessage has to be read
                if ((dirtyFlags & 0x52L) != 0) {
                    if (hasPhoneNumber) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            // Address text, address and map visibility, and emergency visibility depend only on
            // the contact, so they run for a contact change or a full rebind.
            if ((dirtyFlags & 0x42L) != 0) {
                java.lang.String contactSecondaryPhoneNumber = null;
                if (contact != null) {
                    contactSecondaryPhoneNumber = contact.secondaryPhoneNumber;
                    contactAddress = contact.address;
                }
                boolean secondaryPhoneNumberEmpty = TextUtils.isEmpty(contactSecondaryPhoneNumber);
                boolean addressEmpty = TextUtils.isEmpty(contactAddress);
                dirtyFlags |= secondaryPhoneNumberEmpty ? 0x40000L : 0x20000L;
                dirtyFlags |= addressEmpty ? 0x10000L : 0x8000L;
                // A contact with a non-empty secondary number shows the emergency button; a
                // contact with an empty address hides both the address text and the map button.
                emergencyVisibility = secondaryPhoneNumberEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                addressVisibility = addressEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }

        java.lang.String numberedName = null;
        // The view model builds the displayed name from the contact name and the number; with no
        // view model the name text is set to null.
        if ((dirtyFlags & 0x6aL) != 0 && viewModel != null) {
            numberedName = viewModel.numberedText(nameText, number);
        }
        boolean showCallValue = false;
        if ((dirtyFlags & 0x1000L) != 0) {
            // The show call flag is read only when a phone number exists; safeUnbox turns a null
            // Boolean into false, so an unset flag hides the button.
            showCallValue = ViewDataBinding.safeUnbox(showCall);
        }
        boolean showMessageValue = false;
        if ((dirtyFlags & 0x4000L) != 0) {
            showMessageValue = ViewDataBinding.safeUnbox(showMessage);
        }

        int callVisibility = 0;
        if ((dirtyFlags & 0x46L) != 0) {
            // Both conditions must hold: a contact with a phone number but showCall false, or
            // showCall true with an empty number, leaves the call button gone.
            boolean callVisible = hasPhoneNumber && showCallValue;
            dirtyFlags |= callVisible ? 0x400L : 0x200L;
            callVisibility = callVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        int messageVisibility = 0;
        if ((dirtyFlags & 0x52L) != 0) {
            boolean messageVisible = hasPhoneNumber && showMessageValue;
            dirtyFlags |= messageVisible ? 0x100L : 0x80L;
            messageVisibility = messageVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Writes address text and the three contact-derived visibilities together, because they
        // were computed in the same block above.
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.address, contactAddress);
            this.address.setVisibility(addressVisibility);
            this.emergencyButton.setVisibility(emergencyVisibility);
            this.mapButton.setVisibility(addressVisibility);
        }
        // Attaching listeners only on a full rebind works because each listener reads the current
        // contact and event listener when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            this.callButton.setOnClickListener(mCallback6);
            this.emergencyButton.setOnClickListener(mCallback8);
            this.mapButton.setOnClickListener(mCallback9);
            this.messageButton.setOnClickListener(mCallback7);
        }
        // 0x46 covers contact, show call and full rebind, matching the inputs used for
        // callVisibility.
        if ((dirtyFlags & 0x46L) != 0) {
            this.callButton.setVisibility(callVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.messageButton.setVisibility(messageVisibility);
        }
        // Written last and only for the name inputs, so number or view model changes touch just
        // this text.
        if ((dirtyFlags & 0x6aL) != 0) {
            TextViewBindingAdapter.setText(this.name, numberedName);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case snapshots mEventListener and mContact once and does nothing unless both are
        // non-null, so a click before the variables are set is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventListener != null
                boolean eventListenerJavaLangObjectNull = false;
                // contact != null
                boolean contactJavaLangObjectNull = false;
                // eventListener
                com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
                // contact
                com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact contact = mContact;
                // contact.phoneNumber
                java.lang.String contactPhoneNumber = null;


                eventListenerJavaLangObjectNull = (eventListener) != (null);
                contactJavaLangObjectNull = (contact) != (null);
                if (((eventListenerJavaLangObjectNull)) && ((contactJavaLangObjectNull))) {


                    if (contact != null) {
                        // read contact.phoneNumber
                        contactPhoneNumber = contact.phoneNumber;
                    }


                    // The call button dials the contact's primary phone number, which may still be
                    // null or empty if the contact has none.
                    eventListener.callNumber(contactPhoneNumber);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventListener != null
                boolean eventListenerJavaLangObjectNull = false;
                // eventListener
                com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
                // contact != null
                boolean contactJavaLangObjectNull = false;
                // contact
                com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact contact = mContact;
                // contact.phoneNumber
                java.lang.String contactPhoneNumber = null;


                eventListenerJavaLangObjectNull = (eventListener) != (null);
                contactJavaLangObjectNull = (contact) != (null);
                if (((eventListenerJavaLangObjectNull)) && ((contactJavaLangObjectNull))) {


                    if (contact != null) {
                        // read contact.phoneNumber
                        contactPhoneNumber = contact.phoneNumber;
                    }


                    // The message button sends the same primary phone number to the listener's
                    // messaging action.
                    eventListener.messageNumber(contactPhoneNumber);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventListener != null
                boolean eventListenerJavaLangObjectNull = false;
                // contact
                com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact contact = mContact;
                // contact != null
                boolean contactJavaLangObjectNull = false;
                // eventListener
                com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
                // contact.secondaryPhoneNumber
                java.lang.String contactSecondaryPhoneNumber = null;


                eventListenerJavaLangObjectNull = (eventListener) != (null);
                contactJavaLangObjectNull = (contact) != (null);
                if (((eventListenerJavaLangObjectNull)) && ((contactJavaLangObjectNull))) {


                    if (contact != null) {
                        // read contact.secondaryPhoneNumber
                        contactSecondaryPhoneNumber = contact.secondaryPhoneNumber;
                    }


                    // The emergency button calls the secondary number, the same field that decides
                    // whether that button is visible.
                    eventListener.callNumber(contactSecondaryPhoneNumber);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventListener
                com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
                // eventListener != null
                boolean eventListenerJavaLangObjectNull = false;
                // contact
                com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact contact = mContact;
                // contact != null
                boolean contactJavaLangObjectNull = false;
                // contact.address
                java.lang.String contactAddress = null;


                eventListenerJavaLangObjectNull = (eventListener) != (null);
                contactJavaLangObjectNull = (contact) != (null);
                if (((eventListenerJavaLangObjectNull)) && ((contactJavaLangObjectNull))) {


                    if (contact != null) {
                        // read contact.address
                        contactAddress = contact.address;
                    }


                    // The map button passes the contact address, the same field that controls the
                    // map button's visibility.
                    eventListener.mapAddress(contactAddress);
                }
                break;
            }
        }
    }
}
