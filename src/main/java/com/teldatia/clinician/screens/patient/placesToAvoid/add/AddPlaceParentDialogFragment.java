/*
 * Hosts the pages of the add-or-edit place dialog and relays the add page's result to the host
 * activity. create packs the edited place, the names a new name may not reuse, and the history and
 * suggestion messages into the arguments. onCreate reads these back into fields, and createChild
 * hands each page the subset it needs. onResult turns a save bundle into addNewPlace or editPlace,
 * and a delete bundle into deletePlace, on the listener found in onAttach.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid.add;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.screens.patient.placesToAvoid.PlacesManager;
import com.teldatia.clinician.util.dialog.DialogType;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.util.dialog.RRParentDialogFragment;

import java.util.ArrayList;

public class AddPlaceParentDialogFragment extends RRParentDialogFragment<AddPlaceParentDialogFragment.PlaceDialogType> {

    public static final String EDIT_PLACE_ARG = "place_to_edit";
    public static final String EXISTING_PLACE_NAMES_ARG = "existing_place_names";
    public static final String HISTORY_MESSAGES_ARG = "history_messages";
    public static final String SUGGEST_MESSAGES_ARG = "suggest_messages";

    static final String SAVE_PLACE_ARG = "save_place_arg";
    static final String DELETE_PLACE_ARG = "delete_place_arg";
    private AddPlacesToAvoidListener mListener;
    private PlaceToAvoid mPlaceToEdit;
    private ArrayList<String> mExistingPlaceNames;
    private ArrayList<String> mHistoryMessages = new ArrayList<>();
    private ArrayList<String> mSuggestMessages = new ArrayList<>();

    /**
     * New-place variant: no place goes into the arguments, so saves are later reported as
     * additions.
     */
    public static AddPlaceParentDialogFragment create(PlacesManager placesManager) {
        return create(placesManager, null);
    }

    public static AddPlaceParentDialogFragment create(PlacesManager placesManager , PlaceToAvoid placeToEdit) {
        AddPlaceParentDialogFragment fragment = new AddPlaceParentDialogFragment();
        Bundle args = new Bundle();
        PlaceDialogType addPlace = PlaceDialogType.ADD_PLACE;
        // ADD_PLACE is stored by ordinal under "dialog_type"; getDialogTypeFor reverses the same
        // ordinal mapping.
        args.putInt("dialog_type", addPlace.getInt());
        if (placeToEdit != null) {
            args.putParcelable(EDIT_PLACE_ARG, placeToEdit);
        }
        // getExistingNames receives the edited place, or null for a new one.
        args.putStringArrayList(EXISTING_PLACE_NAMES_ARG, placesManager.getExistingNames(placeToEdit));
        args.putStringArrayList(HISTORY_MESSAGES_ARG, placesManager.getHistoryMessages());
        args.putStringArrayList(SUGGEST_MESSAGES_ARG, placesManager.getSuggestMessages());

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Inverse of getInt: index 0 is ADD_PLACE and 3 is SET_LOCATION, so reordering the enum
     * changes which page a stored int opens. An index outside 0 to 3 throws.
     */
    @Override
    protected PlaceDialogType getDialogTypeFor(int index) {
        return PlaceDialogType.values()[index];
    }

    @Override
    protected RRDialogChildFragment createChild(PlaceDialogType type, @Nullable Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        RRDialogChildFragment fragment = null;

        // Every PlaceDialogType constant needs a case here, because an unmatched type leaves
        // fragment null when setArguments is called.
        switch (type) {
            case SET_LOCATION:
                fragment = new SetLocationFragment();
                break;
            case ADD_PLACE:
                fragment = new AddPlaceFragment();
                if (mPlaceToEdit != null) {
                    args.putParcelable(EDIT_PLACE_ARG, mPlaceToEdit);
                }
                args.putStringArrayList(EXISTING_PLACE_NAMES_ARG, mExistingPlaceNames);
                // A null or empty history list gives false, which hides the history button on the
                // add page.
                boolean hasHistoryMessages = !(mHistoryMessages == null || mHistoryMessages.isEmpty());
                args.putBoolean(AddPlaceFragment.HAS_HISTORY_MESSAGES_ARG, hasHistoryMessages);
                break;
            // Both message pages reuse SuggestMessageFragment and differ only in the list passed
            // under "messages_arg".
            case PICK_HISTORY_MESSAGE:
                fragment = new SuggestMessageFragment();
                args.putStringArrayList("messages_arg", mHistoryMessages);
                break;
            case SUGGEST_MESSAGE:
                fragment = new SuggestMessageFragment();
                args.putStringArrayList("messages_arg", mSuggestMessages);
                break;
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken only from a host that implements the interface; otherwise it stays
        // null and results are dropped.
        if (context instanceof AddPlacesToAvoidListener) {
            mListener = (AddPlacesToAvoidListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: no edited place, null names and empty
        // message lists.
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey(EDIT_PLACE_ARG)) {
            mPlaceToEdit = (PlaceToAvoid) getArguments().getParcelable(EDIT_PLACE_ARG);
        }
        if (getArguments().containsKey(EXISTING_PLACE_NAMES_ARG)) {
            mExistingPlaceNames = getArguments().getStringArrayList(EXISTING_PLACE_NAMES_ARG);
        }
        if (getArguments().containsKey(HISTORY_MESSAGES_ARG)) {
            mHistoryMessages = getArguments().getStringArrayList(HISTORY_MESSAGES_ARG);
        }
        if (getArguments().containsKey(SUGGEST_MESSAGES_ARG)) {
            mSuggestMessages = getArguments().getStringArrayList(SUGGEST_MESSAGES_ARG);
        }
    }

    @Override
    public void onResult(Bundle args) {
        // A save goes to addNewPlace when no place was being edited; otherwise editPlace gets both
        // the original and the saved place.
        if (args.containsKey(SAVE_PLACE_ARG) && mListener != null) {
            PlaceToAvoid placeToAvoid = (PlaceToAvoid) args.getParcelable(SAVE_PLACE_ARG);
            if (mPlaceToEdit == null) {
                mListener.addNewPlace(placeToAvoid);
            }
            else {
                mListener.editPlace(mPlaceToEdit, placeToAvoid);
            }
        }
        else if (args.containsKey(DELETE_PLACE_ARG)) {
            if (mListener != null) {
                mListener.deletePlace(mPlaceToEdit);
            }
        }
    }

    public enum PlaceDialogType implements DialogType {
        ADD_PLACE,
        SUGGEST_MESSAGE,
        PICK_HISTORY_MESSAGE,
        SET_LOCATION;

        @Override
        public int getInt() {
            return ordinal();
        }
    }

}
