/*
 * Holds the state shared by the patient onboarding screens as one process-wide object reached
 * through instance(). The object is created lazily on first access, and reset() drops it so the
 * next instance() call starts empty. Screens read and write its public fields directly; the
 * cross-promotion screen, for example, reads patient, otherLinks and clinicName. The diagnosis
 * fields are private and sit behind getters that substitute defaults for null. The nested
 * Diagnosis enum pairs each option with a key string and a display string resource.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.LogConfiguration;
import com.teldatia.clinician.jsonmapped.LoggingGoals;
import com.teldatia.clinician.jsonmapped.LoggingGoalsChange;
import com.teldatia.clinician.jsonmapped.OtherLink;
import com.teldatia.clinician.jsonmapped.TreatmentTypeOption;
import com.teldatia.clinician.jsonmapped.program.ProgramTemplate;
import com.teldatia.clinician.viewmodel.PatientHomeworkAssignmentsModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PatientOnboardingData
{
    /**
     * Lazily assigned by instance() with no synchronization, so creation assumes calls come from a
     * single thread.
     */
    private static PatientOnboardingData singletonInstance;

    public String companyName;

    public Patient patient;

    /**
     * Null until set; getDiagnosis reports None in that case.
     */
    private Diagnosis diagnosis;

    private ArrayList<String> multiDiagnosisKeys;

    public Date programStartDate;

    public boolean hasActiveProgram;

    public boolean isFlourishAustralia;

    public boolean isERC = false;

    public ArrayList<String> screens;

    // Notification preferences
    public HashMap<String, Boolean> notificationPreferences;

    // Active programs.
    public ArrayList<ProgramTemplate> programTemplates;

    // Homework.
    public PatientHomeworkAssignmentsModel homeworkAssignmentsModel;
    public ArrayList<LoggingGoalsChange> loggingGoalsChangeHistory;

    // Treatment type options.
    public ArrayList<TreatmentTypeOption> treatmentTypeOptions;

    // Existing log section configuration
    public HashMap<String, LogConfiguration> existingLogSectionConfiguration;

    // Existing log question configuration
    public HashMap<String, Boolean> existingLogQuestionConfiguration;

    // All of the other links.
    public ArrayList<OtherLink> otherLinks;

    // Enum for diagnosis options.
    public enum Diagnosis
    {
        /**
         * Each constant pairs a key, returned by getKey, with a string resource that getName
         * resolves through the given Context.
         */
        BingeEatingDisorder("bed", R.string.diagnosis_binge_eating_disorder),
        Bulimia("bulimia", R.string.diagnosis_bulimia_nervosa),
        Anorexia("anorexia", R.string.diagnosis_anorexia_nervosa),
        ARFID("arfid", R.string.diagnosis_arfid),
        Other("other", R.string.diagnosis_other),
        None("none", R.string.diagnosis_none),
        NourishlyMulti("nourishlyMulti", R.string.diagnosis_nourishly_multi);

        // Fields
        private String key;
        private int nameResID;

        // Constructor
        Diagnosis(String key, int nameResID)
        {
            this.key = key;
            this.nameResID = nameResID;
        }

        public String getKey()
        {
            return key;
        }

        public String getName(Context context)
        {
            return context.getResources().getString(nameResID);
        }
    }

    /**
     * Starts as an empty string rather than null.
     */
    public String professionKey = "";

    public String clinicName;

    public String message;

    /**
     * A boxed Boolean, so besides true and false it can be null when no value has been assigned.
     */
    public Boolean allowMessages;

    public boolean messageSent = false;

    // A collection of data used to keep track of log suggestions configuration changes.
    public ArrayList<LogSectionSuggestionEntry> logSectionSuggestions;
    public LoggingGoals loggingGoals;
    public boolean isKP = false;
    public boolean isSchon = false;
    public OnboardingCopingTactic copingTactic1;
    public OnboardingCopingTactic copingTactic2;

    /**
     * Private so that instance() is the only way to obtain an object.
     */
    private PatientOnboardingData()
    {
    }

    public static PatientOnboardingData instance()
    {
        if (singletonInstance == null)
        {
            singletonInstance = new PatientOnboardingData();
        }

        return singletonInstance;
    }

    /**
     * Only clears the static reference; any caller still holding the old object keeps using it.
     */
    public static void reset()
    {
        singletonInstance = null;
    }

    public Diagnosis getDiagnosis()
    {
        if (diagnosis != null)
            return diagnosis;

        return Diagnosis.None;
    }

    /**
     * Returns a new empty list when nothing is set, so additions to that list are not stored.
     * Otherwise it returns the stored list itself, which callers can modify.
     */
    public ArrayList<String> getDiagnostisMulti()
    {
        if (multiDiagnosisKeys == null)
            return new ArrayList<>();

        return multiDiagnosisKeys;
    }

    public void setDiagnosis(Diagnosis diagnosis)
    {
        this.diagnosis = diagnosis;
    }

    public void setDiagnosisMulti(ArrayList<String> diagnosisKeys)
    {
        // Stores the caller's list reference rather than a copy.
        this.multiDiagnosisKeys = diagnosisKeys;
    }

    public void setPatient(Patient patient)
    {
        this.patient = patient;
    }
}
