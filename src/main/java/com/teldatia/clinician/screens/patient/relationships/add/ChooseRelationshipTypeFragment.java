/*
 * Shows one level of the relationship-type tree as a tappable list and walks the user down it.
 * onCreate takes the list either from a parcelled parent type's subtypes or from a parcelled flat
 * list, and onViewCreated hands it to a RelationshipTypeAdapter. The adapter's click callback
 * decides the next step: a type with subtypes reopens this same screen with that type as the
 * parent, while a leaf ends the choice and passes its name on toward the add-person-or-animal
 * step.
 */
package com.teldatia.clinician.screens.patient.relationships.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentToolbarRecyclerViewBinding;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;

public class ChooseRelationshipTypeFragment extends RRDialogChildFragment<AddRelationshipDialogType> {

    static final String SUPER_TYPE_ARG = "super_type";
    static final String RELATIONSHIP_TYPE_LIST_ARG = "relationship_type_list";

    private RelationshipType mSuperType;
    private ArrayList<RelationshipType> mRelationshipTypes;

    private FragmentToolbarRecyclerViewBinding binding;

    @Override
    public AddRelationshipDialogType getDialogType() {
        return AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If both keys are set, SUPER_TYPE_ARG wins and its subtypes are listed. mSuperType stays
        // null when only the flat list is given, which later makes a leaf "Other" keep its own
        // name.
        if (getChildArguments() != null) {
            if (getChildArguments().containsKey(SUPER_TYPE_ARG)) {
                mSuperType = getChildArguments().getParcelable(SUPER_TYPE_ARG);
                mRelationshipTypes = mSuperType.subtypes;
            } else if (getChildArguments().containsKey(RELATIONSHIP_TYPE_LIST_ARG)) {
                mRelationshipTypes = getChildArguments().getParcelableArrayList(RELATIONSHIP_TYPE_LIST_ARG);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        binding = FragmentToolbarRecyclerViewBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.choose);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(
                new RelationshipTypeAdapter(getContext(), mRelationshipTypes,
                        new RelationshipTypeAdapter.RelationshipTypeChosenListener() {
                            @Override
                            public void onRelationshipTypeChosen(RelationshipType chosenType) {
                                // A type built from a name alone has an empty subtype list, so an
                                // empty list marks a leaf that ends the choice.
                                if (chosenType.subtypes.isEmpty()) {
                                    String relationship = chosenType.relationship;
                                    RelationshipHelper helper = new RelationshipHelper(getContext());
                                    // Choosing the "Other" leaf inside a group sends the group's
                                    // name instead, so Other under the friend group yields the
                                    // friend group's text; a top-level Other has no parent here
                                    // and is sent unchanged.
                                    if (helper.isOther(chosenType.relationship) && mSuperType != null) {
                                        relationship = mSuperType.relationship;
                                    }

                                    Bundle bundle = new Bundle();
                                    bundle.putString("relationship_type", relationship);
                                    getListener().popFragment(AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    // The chosen group travels under the same key that onCreate
                                    // reads, so the new instance lists that group's subtypes.
                                    bundle.putParcelable(ChooseRelationshipTypeFragment.SUPER_TYPE_ARG, chosenType);
                                    getListener()
                                            .switchFragment(AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE, bundle);
                                }
                            }
                        }));

    }

}
