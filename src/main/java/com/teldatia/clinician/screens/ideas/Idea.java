/*
 * Extends a ClinicalInsight with a patient name, a parsed ActionType and attached meal and
 * goal-review lists, and makes it Parcelable. The copying constructor and the Parcel constructor
 * both derive actionType from the action string, so an unknown string leaves it null.
 * writeToParcel and the Parcel constructor must handle fields in exactly the same order, with a
 * 0/1 flag byte before each nullable Integer. The attached lists are never written to the parcel,
 * so they arrive null after unparcelling.
 */
package com.teldatia.clinician.screens.ideas;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.jsonmapped.ideas.ClinicalInsight;

import java.util.ArrayList;

public class Idea extends ClinicalInsight implements Parcelable {

    public String patientName;

    /**
     * Each constant carries the exact string that appears in the insight's action field, and
     * fromString matches against it.
     */
    public enum ActionType {
        DIRECT_MESSAGE("direct_message_patient"),
        SEND_TEAM_CHAT("send_team_chat_message"),
        CREATE_MEDITATION("create_a_meditation"),
        NON_DIGITAL("non_digital"),
        SEND_AFFIRMATION_IMAGE("send_affirmation_image_direct_message"),
        LOGS_REVIEWED("let_patient_know_logs_reviewed"),
        COMMENT_ON_DISORDERED_MEAL("comment_on_meal_log_that_includes_a_disordered_behavior"),
        THUMBS_UP_GOAL_ACHIEVED("thumbs_up_on_goal_review_log_achieved"),
        THUMBS_UP_GOAL_PROGRESS("thumbs_up_on_goal_review_progress"),
        ADD_MINDFUL_EATING_GOAL("add_mindful_eating_goal"),
        ADD_EMOTIONAL_REG_COPING_SKILL("add_emotion_reg_coping_skill_from_selection"),
        ADD_URGE_COPING_SKILL("add_urge_coping_skill_from_selection"),
        ADD_COPING_SKILL("add_coping_skill_from_selection"),
        ADD_COPING_SKILL_FROM_TOP("add_coping_skill_from_top_selection");


        private String mActionTypeStr;

        ActionType(String actionTypeStr) {
            mActionTypeStr = actionTypeStr;
        }

        /**
         * A linear search with equals over every constant; a null or unrecognised string returns
         * null instead of throwing, so callers must handle a null actionType.
         */
        public static ActionType fromString(String actionTypeStr) {
            for (ActionType actionType : ActionType.values()) {
                if (actionType.getString().equals(actionTypeStr)) {
                    return actionType;
                }
            }
            return null;
        }

        public String getString() {
            return mActionTypeStr;
        }
    }

    public ActionType actionType;

    Idea() {
    }

    /**
     * Copies the insight's fields one by one and derives actionType; patientName and the attached
     * lists stay unset.
     */
    Idea(ClinicalInsight clinicalInsight) {
        id = clinicalInsight.id;
        patientId = clinicalInsight.patientId;
        clinicalInsightId = clinicalInsight.clinicalInsightId;
        actionTypeStr = clinicalInsight.actionTypeStr;
        actionType = ActionType.fromString(actionTypeStr);
        suggestedActionText = clinicalInsight.suggestedActionText;
        eventText = clinicalInsight.eventText;
        copingSkills = clinicalInsight.copingSkills;
        clinicalGoals = clinicalInsight.clinicalGoals;
        messageTemplates = clinicalInsight.messageTemplates;
    }

    // variables that are attached to idea
    public transient ArrayList<Meal> mealsWithDisorderedBehavior;
    public transient ArrayList<Meal> mealsWithAchievedGoals;
    public transient ArrayList<GoalSetReview> goalSetReviews;

    /**
     * The Parcelable mechanism uses CREATOR to rebuild Ideas, and it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Idea> CREATOR = new Parcelable.Creator<Idea>() {
        @Override
        public Idea createFromParcel(Parcel source) {
            return new Idea(source);
        }

        @Override
        public Idea[] newArray(int size) {
            return new Idea[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass's data is written first, then patientName and the fields below; the
        // Parcel constructor reads them in the same order after super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.patientName);

        // A Parcel has no null int, so a flag byte comes first: a null id writes only 0, while id
        // 42 writes 1 and then 42.
        if (id == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeInt(id);
        }

        if (patientId == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeInt(patientId);
        }

        dest.writeString(this.clinicalInsightId);
        dest.writeString(this.actionTypeStr);
        dest.writeString(this.suggestedActionText);
        dest.writeString(this.eventText);
        // The lists are read back with SkillOrGoal.CREATOR, so their elements must be of that
        // type.
        dest.writeTypedList(this.copingSkills);
        dest.writeTypedList(this.clinicalGoals);
        dest.writeStringList(this.messageTemplates);
    }

    /**
     * Any change to the read order here must be mirrored in writeToParcel, or every later read
     * takes the wrong bytes.
     */
    protected Idea(Parcel in) {
        super(in);
        this.patientName = in.readString();

        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }

        if (in.readByte() == 0) {
            patientId = null;
        } else {
            patientId = in.readInt();
        }

        this.clinicalInsightId = in.readString();
        this.actionTypeStr = in.readString();
        // actionType itself is not parcelled; it is rebuilt from the string.
        this.actionType = ActionType.fromString(this.actionTypeStr);
        this.suggestedActionText = in.readString();
        this.eventText = in.readString();
        this.copingSkills = in.createTypedArrayList(ClinicalInsight.SkillOrGoal.CREATOR);
        this.clinicalGoals = in.createTypedArrayList(ClinicalInsight.SkillOrGoal.CREATOR);
        this.messageTemplates = in.createStringArrayList();
    }
}
