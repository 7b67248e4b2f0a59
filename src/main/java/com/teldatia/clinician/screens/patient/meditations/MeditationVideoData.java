/*
 * Presents one meditation's playback and scheduling settings through a single set of getters,
 * whichever source backs it: a packaged meditation, or a library entry with optional audio info,
 * either one optionally paired with configuration data. Getters resolve in a fixed priority:
 * configuration data first for form-edited values (info text, timer, schedule, time of day,
 * breathing overlay), then the packaged meditation, then the library entry or audio info. Several
 * getters fall through to the library entry without a null check, so an instance needs a non-null
 * packaged meditation or library entry. Fields are assigned only in the constructors.
 */
package com.teldatia.clinician.screens.patient.meditations;

import com.teldatia.clinician.jsonmapped.MeditationAudioInfo;
import com.teldatia.clinician.jsonmapped.MeditationLibraryEntry;
import com.teldatia.clinician.jsonmapped.PackagedMeditation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * wrapper for either a MeditationLibraryEntry or a PackagedMeditation
 * (they're pretty similar)
 */
public class MeditationVideoData {

    private MeditationLibraryEntry mLibraryEntry;
    private MeditationAudioInfo mAudioInfo;
    private PackagedMeditation mPackagedMeditation;
    /**
     * When non-null this takes precedence over both sources for info text, timer use and minutes,
     * schedule, days, time of day and breathing overlay.
     */
    private MeditationConfigurationData mConfigData;

    /**
     * Packaged constructors leave the library entry and audio info null, so canDelete returns true
     * and audio values come from the packaged meditation itself.
     */
    public MeditationVideoData(PackagedMeditation packagedMeditation) {
        this(packagedMeditation, null);
    }

    public MeditationVideoData(PackagedMeditation packagedMeditation, MeditationConfigurationData configurationData) {
        mPackagedMeditation = packagedMeditation;
        mConfigData = configurationData;
    }

    /**
     * Library constructors leave the packaged meditation null; without audio info, getAudioId and
     * getAudioUrl return null.
     */
    public MeditationVideoData(MeditationLibraryEntry libraryEntry) {
        this(libraryEntry, null, null);
    }

    public MeditationVideoData(MeditationLibraryEntry libraryEntry, MeditationAudioInfo audioInfo) {
        this(libraryEntry, audioInfo, null);
    }

    public MeditationVideoData(MeditationLibraryEntry libraryEntry, MeditationAudioInfo audioInfo, MeditationConfigurationData configurationData) {
        mLibraryEntry = libraryEntry;
        mAudioInfo = audioInfo;
        mConfigData = configurationData;
    }

    public String getRef() {
        if (mPackagedMeditation != null) return mPackagedMeditation.ref;
        if (mLibraryEntry != null) return mLibraryEntry.ref;
        return null;
    }

    public String getVideoId() {
        // Throws NullPointerException when neither source was given, as does every other getter
        // here that reads the library entry without checking it.
        return mPackagedMeditation != null ? mPackagedMeditation.videoId : mLibraryEntry.videoId;
    }

    public String getPreVideoId() {
        return mPackagedMeditation != null ? mPackagedMeditation.preVideoId : mLibraryEntry.preVideoId;
    }

    public String getAudioId() {
        if (mPackagedMeditation != null) return mPackagedMeditation.audioId;
        if (mAudioInfo != null) return mAudioInfo.audioId;
        return null;
    }

    public String getAudioUrl() {
        if (mPackagedMeditation != null) return mPackagedMeditation.audioUrl;
        if (mAudioInfo != null) return mAudioInfo.url;
        return null;
    }

    public String getInfoText() {
        // Configuration data overrides even a packaged info text, and library data without
        // configuration gets null here, unlike getDefaultInfoText, which falls back to the audio
        // info.
        if (mConfigData != null) return mConfigData.overlayMessage;
        if (mPackagedMeditation != null) return mPackagedMeditation.infoText;
        return null;
    }

    public String getInfoTextHexColor() {
        return mPackagedMeditation != null ? mPackagedMeditation.infoTextHexColor : mLibraryEntry.infoTextHexColor;
    }

    public boolean isUseTimer() {
        // With configuration data, a timer is used exactly when a duration was set; a null
        // duration means untimed.
        if (mConfigData != null) return mConfigData.duration != null;
        return mPackagedMeditation != null && mPackagedMeditation.useTimer;
    }

    public boolean isUseBlackTimerIcon() {
        return mPackagedMeditation != null ? mPackagedMeditation.useBlackTimerIcon : mLibraryEntry.useBlackTimerIcon;
    }

    /**
     * Config data decides when present, as the form's scheduled / one-time choice; otherwise
     * library-backed meditations count as scheduled and a packaged one follows its own flag.
     */
    public boolean isOnASchedule() {
        if (mConfigData != null) return mConfigData.isOnASchedule;
        return mPackagedMeditation == null || mPackagedMeditation.onASchedule;
    }

    public boolean canDelete() {
        // This and canChooseScheduledOrOneTime are exact complements, both decided only by whether
        // a packaged meditation backs this object.
        return mPackagedMeditation != null;
    }

    public boolean canChooseScheduledOrOneTime() {
        return mPackagedMeditation == null;
    }

    public Integer getTimerMinutes() {
        if (mConfigData != null) return mConfigData.duration;
        // Library-only data without configuration yields null here; getDefaultTimerMinutes
        // supplies the library's default instead.
        return mPackagedMeditation != null ? mPackagedMeditation.timerMinutes : null;
    }

    public Integer getDefaultTimerMinutes() {
        return mLibraryEntry != null ? mLibraryEntry.defaultTimerMinutes : null;
    }

    public String getUrl640x960() {
        return mPackagedMeditation != null ? mPackagedMeditation.url640x960 : mLibraryEntry.url640x960;
    }

    public String getUrl640x1136() {
        return mPackagedMeditation != null ? mPackagedMeditation.url640x1136 : mLibraryEntry.url640x1136;
    }

    public String getUrl750x1334() {
        return mPackagedMeditation != null ? mPackagedMeditation.url750x1334 : mLibraryEntry.url750x1334;
    }

    public String getPreUrl640x960() {
        return mPackagedMeditation != null ? mPackagedMeditation.preUrl640x960 : mLibraryEntry.preUrl640x960;
    }

    public String getPreUrl640x1136() {
        return mPackagedMeditation != null ? mPackagedMeditation.preUrl640x1136 : mLibraryEntry.preUrl640x1136;
    }

    public String getPreUrl750x1334() {
        return mPackagedMeditation != null ? mPackagedMeditation.preUrl750x1334 : mLibraryEntry.preUrl750x1334;
    }

    public String getDefaultInfoText() {
        if (mPackagedMeditation != null) return mPackagedMeditation.infoText;
        if (mAudioInfo != null) return mAudioInfo.defaultInfoText;
        return null;
    }

    public String getTimeOfDay() {
        String timeOfDay = mConfigData != null ? mConfigData.timeOfDay : mPackagedMeditation != null ? mPackagedMeditation.scheduleTimeOfDay : null;
        // Neither configuration nor a packaged schedule supplied a time, so a fixed default is
        // used and callers never receive null.
        if (timeOfDay == null) timeOfDay = "0830";
        return timeOfDay;
    }

    public List<Boolean> getScheduledDays() {
        List<Boolean> scheduledDays;
        if (mConfigData != null) {
            // The configuration list is returned by reference, not copied, so changes by the
            // caller reach the configuration data; a null list still falls through to the default
            // below.
            scheduledDays = mConfigData.scheduledDays;
        } else if (mPackagedMeditation != null && mPackagedMeditation.scheduleDaysMondayToSunday != null) {
            // Boxes each packaged flag into a new list in the same order, so a seven-flag array
            // gives a seven-entry list.
            scheduledDays = new ArrayList<>();
            for (boolean day : mPackagedMeditation.scheduleDaysMondayToSunday) {
                scheduledDays.add(day);
            }
        } else {
            scheduledDays = null;
        }

        if (scheduledDays != null) return scheduledDays;

        // nothing scheduled: one entry per weekday, all off
        return new ArrayList<>(Collections.nCopies(7, Boolean.FALSE));
    }

    public boolean isUseDarkControlsColor() {
        return mPackagedMeditation != null ? mPackagedMeditation.useDarkControlsColor : mLibraryEntry.useDarkControlsColor;
    }

    public boolean isPlayAudioOnLoop() {
        return mPackagedMeditation != null ? mPackagedMeditation.playAudioOnLoop : mLibraryEntry.playAudioOnLoop;
    }

    public boolean isOverlayBreathingExercise() {
        if (mConfigData != null) return mConfigData.shouldOverlayBreathingExercise;
        return mPackagedMeditation != null && mPackagedMeditation.overlayBreathingExercise;
    }

    public boolean allowCustomDuration() {
        // Audio info, when present, decides alone; otherwise only a packaged meditation can allow
        // a custom duration, so a library entry without audio info returns false.
        return mAudioInfo != null ? mAudioInfo.allowCustomDuration : mPackagedMeditation != null && mPackagedMeditation.allowCustomDuration;
    }

}
