/*
 * Builds the fixed catalogue of relationship types from localized string resources and answers
 * questions about it. The catalogue is a two-level list of RelationshipType groups, built once and
 * cached in mRelationshipTypes. getSubtypes and isPet read that cache. Every comparison is made on
 * the displayed text, so matching follows the current locale's strings.
 */
package com.teldatia.clinician.screens.patient.relationships.add;

import android.content.Context;

import androidx.annotation.StringRes;

import com.teldatia.clinician.R;

import java.util.ArrayList;

public class RelationshipHelper {

    private Context mContext;
    private ArrayList<RelationshipType> mRelationshipTypes;
    private RelationshipType mPetType;

    public RelationshipHelper(Context context) {
        mContext = context;
    }

    private Context getContext() {
        return mContext;
    }

    private String getString(@StringRes int stringRes) {
        return getContext().getString(stringRes);
    }

    private String getOtherRelationship() {
        return getString(R.string.other);
    }

    /**
     * Only the first call builds the list, so the includePets value of that first call decides for
     * good whether the pet group is present. Later calls return the same cached, mutable list
     * whatever flag they pass.
     */
    public ArrayList<RelationshipType> getRelationshipTypes(boolean includePets) {

        if (mRelationshipTypes == null) {
            mRelationshipTypes = new ArrayList<>();

            mRelationshipTypes.add(new RelationshipType(getString(R.string.significant_other)));

            // The group's own name comes first and each further argument becomes a leaf subtype.
            // Several groups end with the shared "Other" text, which
            // ChooseRelationshipTypeFragment replaces with the group name when that leaf is
            // picked.
            RelationshipType familyMember = new RelationshipType(getString(R.string.family_member),
                    getString(R.string.mother),
                    getString(R.string.father),
                    getString(R.string.brother),
                    getString(R.string.sister),
                    getString(R.string.son),
                    getString(R.string.daughter),
                    getString(R.string.grandfather),
                    getString(R.string.grandmother),
                    getString(R.string.uncle),
                    getString(R.string.aunt),
                    getString(R.string.cousin),
                    getString(R.string.brother_in_law),
                    getString(R.string.sister_in_law),
                    getString(R.string.other));
            mRelationshipTypes.add(familyMember);

            RelationshipType friend =
                    new RelationshipType(getString(R.string.friend),
                            getString(R.string.best_friend),
                            getString(R.string.old_friend),
                            getString(R.string.school_friend),
                            getString(R.string.family_friend),
                            getString(R.string.colleague),
                            getString(R.string.other));
            mRelationshipTypes.add(friend);

            RelationshipType neighbor = new RelationshipType(getString(R.string.neighbor));
            mRelationshipTypes.add(neighbor);

            // Pets are only offered when the caller asks for them
            if (includePets) {
                // mPetType is set only here, so isPet keeps returning false until the catalogue
                // has been built with pets.
                mPetType =
                        new RelationshipType(
                                getString(R.string.pet),
                                getString(R.string.dog),
                                getString(R.string.cat),
                                getString(R.string.bird),
                                getString(R.string.fish),
                                getString(R.string.reptile),
                                getString(R.string.other));
                mRelationshipTypes.add(mPetType);
            }

            RelationshipType professional =
                    new RelationshipType(getString(R.string.colleague_boss),
                            getString(R.string.colleague),
                            getString(R.string.boss));
            mRelationshipTypes.add(professional);

            RelationshipType mentorSponsor =
                    new RelationshipType(getString(R.string.mentor_sponsor),
                            getString(R.string.mentor),
                            getString(R.string.sponsor),
                            getString(R.string.life_mentor));
            mRelationshipTypes.add(mentorSponsor);

            RelationshipType teamMember =
                    new RelationshipType(getString(R.string.treatment_team_member),
                            getString(R.string.psychologist),
                            getString(R.string.therapist),
                            getString(R.string.psychiatrist),
                            getString(R.string.social_worker),
                            getString(R.string.medical_doctor),
                            getString(R.string.counselor),
                            getString(R.string.support_group_facilitator),
                            getString(R.string.other));
            mRelationshipTypes.add(teamMember);

            RelationshipType acquaintance =
                    new RelationshipType(getString(R.string.acquaintance));
            mRelationshipTypes.add(acquaintance);

            RelationshipType communityMember =
                    new RelationshipType(getString(R.string.community_member));
            mRelationshipTypes.add(communityMember);

            RelationshipType publicMember =
                    new RelationshipType(getString(R.string.incidental_e_g_bus_driver));
            mRelationshipTypes.add(publicMember);

            // A top-level Other with no subtypes; isOther matches it as well as the Other leaves
            // inside groups.
            RelationshipType other = new RelationshipType(getString(R.string.other));
            mRelationshipTypes.add(other);
        }

        return mRelationshipTypes;
    }

    /**
     * Searches only the top-level group names, so a leaf name such as the colleague entry, which
     * sits under both the friend and colleague/boss groups, gives an empty list. Pets are
     * requested, but if the cache was already built without them, the pet group is not found and
     * an empty list comes back; an unknown or null name also gives an empty list.
     */
    public ArrayList<RelationshipType> getSubtypes(String relationship) {
        ArrayList<RelationshipType> list = getRelationshipTypes(true);
        for (RelationshipType type : list) {
            if (type.relationship.equals(relationship)) {
                return type.subtypes;
            }
        }
        return new ArrayList<>();
    }

    public boolean isOther(String relationship) {
        return relationship != null && relationship.equals(getOtherRelationship());
    }

    /**
     * Matches the pet group's own name and its leaves through RelationshipType.contains, but
     * excludes the shared Other text because it also appears in non-pet groups. For example, the
     * dog entry counts as a pet and Other does not.
     */
    boolean isPet(String relationship) {
        if (mPetType == null) {
            return false;
        }

        if (relationship == null) {
            return false;
        }

        if (relationship.equals(getOtherRelationship())) {
            return false;
        }

        return mPetType.contains(relationship);
    }
}
