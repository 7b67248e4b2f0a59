/*
 * Hosts the pages for planning an enjoyable activity, creating each child page from its type and
 * passing the activity being edited to the add page. When a child reports a result, the saved list
 * is forwarded to the host activity if it implements EnjoyableEventListener, and the dialog then
 * closes.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.clinician.util.dialog.DialogType;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.util.dialog.RRParentDialogFragment;

import java.util.ArrayList;

/**
 * Full screen dialog for planning or editing an enjoyable activity, with the list of suggested
 * activities as a second page. The saved list of activities goes to the host activity.
 */
public class EnjoyableActivityDialogFragment
        extends RRParentDialogFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {

    /**
     * Keys shared with AddEnjoyableActivityFragment, which reads the first and writes the second.
     */
    static final String ENJOYABLE_ACTIVITY_TO_EDIT_ARG = "enjoyable_activity_to_edit";
    static final String SAVED_ACTIVITIES_ARG = "saved_enjoyable_activities";

    /**
     * Set only when the attaching context implements the interface. Otherwise it stays null and
     * results are not forwarded.
     */
    private EnjoyableEventListener mEventListener;
    private EnjoyableActivitiesResponse.EnjoyableActivity mActivityToEdit;

    @Override
    protected EnjoyableActivityDialogType getDialogTypeFor(int dialogTypeInt) {
        // The inverse of getInt. For example, 1 gives SUGGEST_ACTIVITY, and an int outside 0 to 1
        // throws ArrayIndexOutOfBoundsException.
        return EnjoyableActivityDialogType.values()[dialogTypeInt];
    }

    @Override
    protected RRDialogChildFragment createChild(EnjoyableActivityDialogType dialogType, @Nullable Bundle args) {
        // Guarantees a Bundle so the edit argument can be added.
        if (args == null) {
            args = new Bundle();
        }
        RRDialogChildFragment fragment = null;
        switch (dialogType) {
            case ADD_ACTIVITY:
                fragment = new AddEnjoyableActivityFragment();
                // Every add page created while editing gets the same activity, so it opens
                // prefilled.
                if (mActivityToEdit != null) {
                    args.putParcelable(ENJOYABLE_ACTIVITY_TO_EDIT_ARG, mActivityToEdit);
                }
                break;
            case SUGGEST_ACTIVITY:
                fragment = new SuggestEnjoyableActivityFragment();
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EnjoyableEventListener) {
            mEventListener = (EnjoyableEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ENJOYABLE_ACTIVITY_TO_EDIT_ARG)) {
            mActivityToEdit = getArguments().getParcelable(ENJOYABLE_ACTIVITY_TO_EDIT_ARG);
        }
    }

    @Override
    public void onResult(Bundle bundle) {
        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> activities =
                bundle.getParcelableArrayList(SAVED_ACTIVITIES_ARG);
        if (mEventListener != null) {
            mEventListener.updateEnjoyableActivities(activities, false);
        }
        // Closes even when there is no listener to notify.
        dismiss();
    }

    /**
     * The ordinal is what goes into the dialog_type argument, so keep this order stable.
     */
    public enum EnjoyableActivityDialogType implements DialogType {
        ADD_ACTIVITY,
        SUGGEST_ACTIVITY;

        @Override
        public int getInt() {
            // Used as the dialog_type value and read back by getDialogTypeFor.
            return ordinal();
        }
    }
}
