/*
 * Carries the settings for a breathing exercise animation: intro and breath label text, colors and
 * alphas, circle style, four breath phase durations, a label fade point and a frame rate. The
 * values come from JSON through the annotated fields, and the class is Parcelable so a config can
 * pass between Android components. writeToParcel writes six strings and ten floats, and the Parcel
 * constructor reads them back in exactly that sequence. A new field must be added at the same
 * position in both.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class MeditationBreathingExerciseConfig implements Parcelable {
    @JsonProperty("intro_text")
    public String introText;
    @JsonProperty("intro_label_color")
    public String introLabelColor;
    /**
     * The float fields are primitives, so any key missing from the JSON leaves 0.0.
     */
    @JsonProperty("intro_label_alpha")
    public float introLabelAlpha;
    @JsonProperty("intro_label_margin_top_percentage")
    public float introLabelMarginTopPercentage;

    @JsonProperty("circle_color")
    public String circleColor;
    @JsonProperty("circle_alpha")
    public float circleAlpha;

    @JsonProperty("breath_in_text")
    public String breathInText;
    @JsonProperty("breath_out_text")
    public String breathOutText;
    @JsonProperty("breath_label_color")
    public String breathLabelColor;
    @JsonProperty("breath_label_alpha")
    public float breathLabelAlpha;

    /**
     * The four phase lengths are floats, so fractional values such as 1.5 can be given.
     */
    @JsonProperty("breath_in_seconds")
    public float breathInSeconds;
    @JsonProperty("breath_in_hold_seconds")
    public float breathInHoldSeconds;
    @JsonProperty("breath_out_seconds")
    public float breathOutSeconds;
    @JsonProperty("breath_out_hold_seconds")
    public float breathOutHoldSeconds;

    @JsonProperty("label_fade_out_in_toggle_point_on_hold")  // toggle point to fade out and in, when holding
    public float labelFadeOutInTogglePointOnHold;

    @JsonProperty("animation_fps")
    public float animationFps;

    /**
     * Jackson needs this no-arg constructor to create the object before it fills the fields.
     */
    public MeditationBreathingExerciseConfig() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout: two strings and two floats for the intro, then the
        // circle, breath label and timing groups. It must mirror the reads in the Parcel
        // constructor.
        dest.writeString(introText);
        dest.writeString(introLabelColor);
        dest.writeFloat(introLabelAlpha);
        dest.writeFloat(introLabelMarginTopPercentage);

        dest.writeString(circleColor);
        dest.writeFloat(circleAlpha);

        dest.writeString(breathInText);
        dest.writeString(breathOutText);
        dest.writeString(breathLabelColor);
        dest.writeFloat(breathLabelAlpha);

        dest.writeFloat(breathInSeconds);
        dest.writeFloat(breathInHoldSeconds);
        dest.writeFloat(breathOutSeconds);
        dest.writeFloat(breathOutHoldSeconds);
        dest.writeFloat(labelFadeOutInTogglePointOnHold);
        dest.writeFloat(animationFps);
    }

    /**
     * Parcel values carry no names, so if two floats were swapped here they would load into the
     * wrong fields without any error.
     */
    protected MeditationBreathingExerciseConfig(Parcel in) {
        this.introText = in.readString();
        this.introLabelColor = in.readString();
        this.introLabelAlpha = in.readFloat();
        this.introLabelMarginTopPercentage = in.readFloat();

        this.circleColor = in.readString();
        this.circleAlpha = in.readFloat();

        this.breathInText = in.readString();
        this.breathOutText = in.readString();
        this.breathLabelColor = in.readString();
        this.breathLabelAlpha = in.readFloat();

        this.breathInSeconds = in.readFloat();
        this.breathInHoldSeconds = in.readFloat();
        this.breathOutSeconds = in.readFloat();
        this.breathOutHoldSeconds = in.readFloat();
        this.labelFadeOutInTogglePointOnHold = in.readFloat();
        this.animationFps = in.readFloat();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<MeditationBreathingExerciseConfig> CREATOR = new Parcelable.Creator<MeditationBreathingExerciseConfig>() {
        @Override
        public MeditationBreathingExerciseConfig createFromParcel(Parcel source) {
            return new MeditationBreathingExerciseConfig(source);
        }

        @Override
        public MeditationBreathingExerciseConfig[] newArray(int size) {
            return new MeditationBreathingExerciseConfig[size];
        }
    };
}
