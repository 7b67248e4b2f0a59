/*
 * Hosts the add or edit relationship flow as a parent dialog that creates its child screens by
 * type and relays the result to the host. onCreate reads the edit target and the mode flags from
 * its arguments, and createChild passes them on to the person-or-animal screen. onResult turns the
 * child's result bundle into an add, edit or delete call on the listener taken from the host in
 * onAttach.
 */
package com.teldatia.clinician.screens.patient.relationships.add;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.util.dialog.RRParentDialogFragment;

public class AddRelationshipDialogFragment
        extends RRParentDialogFragment<AddRelationshipDialogType> {

    static final String SAVE_RELATIONSHIP_ARG = "save_relationship_arg";
    static final String DELETE_RELATIONSHIP_ARG = "delete_relationship_arg";
    public static final String EDIT_RELATIONSHIP_ARG = "edit_relationship_arg";

    private AddRelationshipListener mListener;

    private Relationship mEditRelationship;
    private boolean mAddBeaconRecipientMode = false;
    private boolean mAddTriggerMode = false;
    private boolean mPromoteBeaconMode = false;

    @Override
    protected AddRelationshipDialogType getDialogTypeFor(int id) {
        return AddRelationshipDialogType.fromInt(id);
    }

    @Override
    protected RRDialogChildFragment createChild(AddRelationshipDialogType type, @Nullable Bundle arguments) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        RRDialogChildFragment newChild = null;
        switch (type) {
            case ADD_PERSON_OR_ANIMAL:
                newChild = new AddPersonOrAnimalFragment();
                if (mEditRelationship != null) {
                    arguments.putParcelable(EDIT_RELATIONSHIP_ARG, mEditRelationship);
                }
                arguments.putBoolean("mode_add_beacon_recipient", mAddBeaconRecipientMode);
                arguments.putBoolean("mode_add_trigger_mode", mAddTriggerMode);
                arguments.putBoolean("mode_promote_beacon", mPromoteBeaconMode);
                break;
            case CHOOSE_RELATIONSHIP_TYPE:
                newChild = new ChooseRelationshipTypeFragment();
                break;
            case BEACON_INFO:
                newChild = new BeaconInfoFragment();
                break;
        }
        newChild.setArguments(arguments);
        return newChild;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, mListener stays null and onResult drops the
        // results.
        if (context instanceof AddRelationshipListener) {
            mListener = (AddRelationshipListener) context;
        }
    }

    @Override
    public void onResult(Bundle args) {
        // A save goes to addNewRelationship when the dialog was opened without an edit
        // relationship; otherwise editRelationship gets the original and the new value. A delete
        // passes the original. Save is checked first, so a bundle with both keys counts as a save.
        if (args.containsKey(SAVE_RELATIONSHIP_ARG)) {
            if (mListener != null) {
                Relationship relationship = args.getParcelable(SAVE_RELATIONSHIP_ARG);
                if (mEditRelationship == null) {
                    mListener.addNewRelationship(relationship);
                } else {
                    mListener.editRelationship(mEditRelationship, relationship);
                }
            }
        } else if (args.containsKey(DELETE_RELATIONSHIP_ARG)) {
            if (mListener != null) {
                mListener.deleteRelationship(mEditRelationship);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flags stay false when there are no arguments.
        if (getArguments() != null) {
            if (getArguments().containsKey(EDIT_RELATIONSHIP_ARG)) {
                mEditRelationship = getArguments().getParcelable(EDIT_RELATIONSHIP_ARG);
            }
            mAddBeaconRecipientMode = Boolean.TRUE.equals(getArguments().getBoolean("mode_add_beacon_recipient", false));
            mAddTriggerMode = Boolean.TRUE.equals(getArguments().getBoolean("mode_add_trigger_mode", false));
            mPromoteBeaconMode = Boolean.TRUE.equals(getArguments().getBoolean("mode_promote_beacon", false));
        }
    }
}
