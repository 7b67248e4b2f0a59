/*
 * Wraps a response with two lists: questionnaire tasks and completed questionnaires. Questionnaire
 * and QAndA implement Parcelable so Android components can pass them to each other. Each writes
 * its fields in a fixed order that its Parcel constructor reads back in the same order, so adding
 * or reordering a field needs both sides changed together. A Questionnaire parcels its QAndA list
 * through QAndA's own writeToParcel and CREATOR.
 */
package com.teldatia.clinician.jsonmapped.questionnaires;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MedicalQuestionnairesResponse {

    @JsonProperty("medical_questionnaire_tasks")
    public ArrayList<MedicalQuestionnaireTask> questionnaireTasks;

    public ArrayList<Questionnaire> questionnaires;

    public static class Questionnaire implements Parcelable {
        public String id;

        @JsonProperty("questionnaire_type")
        public String questionnaireType;

        @JsonProperty("seconds_ago")
        public Long secondsAgo;

        public Integer score;

        @JsonProperty("question_and_answers")
        public ArrayList<QAndA> questionAndAnswers;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.questionnaireType);
            // Each boxed number is written with a presence byte, because writeLong and writeInt
            // take primitives and unboxing null would throw. For example, score 7 is written as
            // byte 1 then int 7, and a null score as byte 0 alone.
            if (this.secondsAgo == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.secondsAgo);
            }
            if (this.score == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.score);
            }
            // Parcel writes a null list as a -1 length, and createTypedArrayList turns that back
            // into null.
            dest.writeTypedList(this.questionAndAnswers);
        }

        /**
         * Jackson uses this no-argument constructor to create instances before it fills the public
         * fields.
         */
        public Questionnaire() {
        }

        protected Questionnaire(Parcel in) {
            this.id = in.readString();
            this.questionnaireType = in.readString();
            // The presence bytes must be read in the order writeToParcel wrote them: first for
            // secondsAgo, then for score.
            if (in.readByte() == 0) {
                this.secondsAgo = null;
            } else {
                this.secondsAgo = in.readLong();
            }
            if (in.readByte() == 0) {
                this.score = null;
            } else {
                this.score = in.readInt();
            }
            this.questionAndAnswers = in.createTypedArrayList(QAndA.CREATOR);
        }

        /**
         * Android looks up this static field by the exact name CREATOR to rebuild instances and
         * arrays from a Parcel.
         */
        public static final Creator<Questionnaire> CREATOR = new Creator<Questionnaire>() {
            @Override
            public Questionnaire createFromParcel(Parcel source) {
                return new Questionnaire(source);
            }

            @Override
            public Questionnaire[] newArray(int size) {
                return new Questionnaire[size];
            }
        };
    }

    public static class QAndA implements Parcelable {
        public String id;
        public String question;
        /**
         * Holds the answer as a list of strings, parcelled with writeStringList and read back with
         * createStringArrayList.
         */
        public ArrayList<String> answer;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.question);
            dest.writeStringList(this.answer);
        }

        public QAndA() {
        }

        protected QAndA(Parcel in) {
            this.id = in.readString();
            this.question = in.readString();
            this.answer = in.createStringArrayList();
        }

        public static final Creator<QAndA> CREATOR = new Creator<QAndA>() {
            @Override
            public QAndA createFromParcel(Parcel source) {
                return new QAndA(source);
            }

            @Override
            public QAndA[] newArray(int size) {
                return new QAndA[size];
            }
        };
    }
}
