/*
 * A view that inflates a data-bound contact layout into itself. Its setters pass the contact,
 * listener, number, view model and button flags to the binding variables the layout renders. All
 * three constructors chain to the last, so init runs exactly once however the view is built.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ViewSafetyPlanContactBinding;

public class SafetyPlanContactView extends ConstraintLayout
{
    private ViewSafetyPlanContactBinding mBinding;

    public SafetyPlanContactView(Context context)
    {
        this(context, null);
    }

    public SafetyPlanContactView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SafetyPlanContactView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // binding refers to it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_safety_plan_contact, this, true);

        // The call and message buttons start as visible until showCall or showMessage changes
        // them.
        mBinding.setShowCall(true);
        mBinding.setShowMessage(true);
    }

    public void setContact(SafetyPlanContact contact)
    {
        mBinding.setContact(contact);
    }

    public void setEventListener(SafetyPlanEventListener listener)
    {
        mBinding.setEventListener(listener);
    }

    public void setNumber(Integer number)
    {
        mBinding.setNumber(number);
    }

    public void setViewModel(SafetyPlanViewModel vm)
    {
        mBinding.setViewModel(vm);
    }

    public void showCall(Boolean showCall)
    {
        mBinding.setShowCall(showCall);
    }

    public void showMessage(Boolean showMessage)
    {
        mBinding.setShowMessage(showMessage);
    }
}
