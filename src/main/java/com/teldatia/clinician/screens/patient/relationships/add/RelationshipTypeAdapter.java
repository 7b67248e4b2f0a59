/*
 * Binds a list of relationship types to text rows and reports which one the user tapped. Each row
 * shows the type's display name. A click hands the exact RelationshipType object, subtypes
 * included, to the RelationshipTypeChosenListener given at construction, which decides what
 * happens next.
 */
package com.teldatia.clinician.screens.patient.relationships.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.recyclerview.TextViewHolder;

import java.util.ArrayList;

public class RelationshipTypeAdapter extends RecyclerView.Adapter<TextViewHolder> {

    private Context mContext;
    private ArrayList<RelationshipType> mRelationshipTypes;
    private RelationshipTypeChosenListener mListener;

    public RelationshipTypeAdapter(Context context,
            ArrayList<RelationshipType> relationshipTypes,
            RelationshipTypeChosenListener callback) {

        mContext = context;
        // The list is kept by reference, so the caller's list is the one that getItemCount and
        // binding read.
        mRelationshipTypes = relationshipTypes;
        mListener = callback;
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mRelationshipTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder viewHolder, int position) {
        final RelationshipType relationshipType = mRelationshipTypes.get(position);

        viewHolder.bind(relationshipType.relationship);

        // A new listener is set on every bind and captures the item for this position, so a
        // recycled row reports its current item rather than an earlier one.
        viewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onRelationshipTypeChosen(relationshipType);
            }
        });
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.list_item_relationship_type, parent, false);

        return new TextViewHolder(root);
    }

    public interface RelationshipTypeChosenListener {
        void onRelationshipTypeChosen(RelationshipType type);
    }
}
