/*
 * Carries a patient's meditation setup: packaged meditations split by author, a library, generic
 * info texts, a text length limit and a breathing config. It is bound from JSON and can also
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientMeditations implements Parcelable {
    @JsonProperty(value = "packaged_meditations_by_calling_clinician")
    public ArrayList<PackagedMeditation> packagedMeditationsByCallingClinician;

    @JsonProperty(value = "packaged_meditations_by_other_clinicians")
    public ArrayList<PackagedMeditation> packagedMeditationsByOtherClinicians;

    @JsonProperty(value = "maximum_info_text_length")
    public int maximumInfoTextLength;

    @JsonProperty(value = "meditation_library")
    public ArrayList<MeditationLibraryEntry> meditationLibrary;

    @JsonProperty(value = "breathing_exercise_config")
    public MeditationBreathingExerciseConfig breathingExerciseConfig;

    @JsonProperty(value = "generic_info_text_library")
    public ArrayList<String> genericInfoTextLibrary;

    public PatientMeditations() {}

    /**
     * Android looks up this static CREATOR by name to rebuild instances, and newArray sizes arrays
     * for typed lists.
     */
    public static final Parcelable.Creator<PatientMeditations> CREATOR
            = new Parcelable.Creator<PatientMeditations>() {
        public PatientMeditations createFromParcel(Parcel in) {
            return new PatientMeditations(in);
        }

        public PatientMeditations[] newArray(int size) {
            return new PatientMeditations[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field,
        // because a Parcel stores values without keys.
        dest.writeTypedList(packagedMeditationsByCallingClinician);
        dest.writeTypedList(packagedMeditationsByOtherClinicians);
        dest.writeTypedList(meditationLibrary);
        dest.writeStringList(genericInfoTextLibrary);
        dest.writeInt(maximumInfoTextLength);
        dest.writeParcelable(breathingExerciseConfig, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a reordering in either
     * method breaks the other.
     */
    protected PatientMeditations(Parcel in) {
        packagedMeditationsByCallingClinician = in.createTypedArrayList(PackagedMeditation.CREATOR);
        packagedMeditationsByOtherClinicians = in.createTypedArrayList(PackagedMeditation.CREATOR);
        meditationLibrary = in.createTypedArrayList(MeditationLibraryEntry.CREATOR);
        genericInfoTextLibrary = in.createStringArrayList();
        maximumInfoTextLength = in.readInt();
        // The class loader passed here lets readParcelable find
        // MeditationBreathingExerciseConfig's CREATOR.
        breathingExerciseConfig = in.readParcelable(MeditationBreathingExerciseConfig.class.getClassLoader());
    }
}
