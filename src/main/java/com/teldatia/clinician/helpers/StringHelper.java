/*
 * Resolves user-facing text from Android string resources, mainly the word used for the person
 * being treated. The constructor keeps a context and the preferences from Application.getConf.
 * Every word lookup starts in getPreferredWordForPatient, which reads "preferred_word_for_patient"
 * and, when that key is absent, falls back through the "prefer_terminology_client" flag. The
 * isPreferredWord checks compare the stored word with localized resource text. The resource-id
 * methods test patient, member, sponsee and mentee in that order, and every other word gets the
 * client form. Preferences are queried again on each call, so a changed preference takes effect on
 * the next lookup.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;

public class StringHelper {
    private Context mContext;
    private SharedPreferences mConf;

    public StringHelper(Context context) {
        mContext = context;
        // The preferences object is fetched once here and reused by every later call.
        mConf = Application.getConf(context);
    }

    private SharedPreferences conf() {
        return mConf;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Runs only when no preferred word is stored: a true client flag gives "client", otherwise
     * "patient".
     */
    private int getPatientClientResIdNoWord() {
        if (preferClient()) {
            return R.string.client;
        }
        return R.string.patient;
    }

    /**
     * Text is resolved through the held context, so it follows that context's resources and
     * locale.
     */
    private String getString(int mid) {
        return getContext().getString(mid);
    }

    public String getAppName() {
        return getString(R.string.app_name);
    }

    public String getAppNameWithAudience() {
        // The resource is a format string, and it decides where the app name and the audience text
        // appear in the result.
        return getString(R.string.var_app_name_with_var_audience, getAppName(), getAudience());
    }

    /**
     * Puts a fixed package name into the store URL format; the overload below accepts any package.
     */
    public String getAppStoreUrl() {
        return getString(R.string.play_store_url, "com.moodlinks.clinician");
    }

    /**
     * The first matching flavor check decides the audience word, and the plural clinicians text is
     * the fallback.
     */
    public String getAudience() {
        if (AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
            return getString(R.string.sponsors_and_mentors_audience);
        } else if (AppFlavorHelper.isBright()) {
            return getString(R.string.clinician);
        } else {
            return getString(R.string.clinicians_audience);
        }
    }

    /**
     * Each branch rereads the preference, so one call can make up to four reads. A stored word
     * that matches none of the four, for example a custom word, falls through to the client form.
     */
    public int getPatientClientLCPossessiveResId() {
        if (isPreferredWordPatient()) {
            return R.string.patient_lower_possessive;
        } else if (isPreferredWordMember()) {
            return R.string.member_lower_possessive;
        } else if (isPreferredWordSponsee()) {
            return R.string.sponsee_lower_possessive;
        } else if (isPreferredWordMentee()) {
            return R.string.mentee_lower_possessive;
        } else {
            return R.string.client_lower_possessive;
        }
    }

    public int getPatientClientLCResId() {
        if (isPreferredWordPatient()) {
            return R.string.patient_lower;
        } else if (isPreferredWordMember()) {
            return R.string.member_lower;
        } else if (isPreferredWordSponsee()) {
            return R.string.sponsee_lower;
        } else if (isPreferredWordMentee()) {
            return R.string.mentee_lower;
        } else {
            return R.string.client_lower;
        }
    }

    public int getPatientClientPossessiveResId() {
        if (isPreferredWordPatient()) {
            return R.string.patient_possessive;
        } else if (isPreferredWordMember()) {
            return R.string.member_possessive;
        } else if (isPreferredWordSponsee()) {
            return R.string.sponsee_possessive;
        } else if (isPreferredWordMentee()) {
            return R.string.mentee_possessive;
        } else {
            return R.string.client_possessive;
        }
    }

    /**
     * Uses the same order and fallback as the other resource-id methods; only the singular
     * capitalized form is chosen here.
     */
    public int getPatientClientResId() {
        if (isPreferredWordPatient()) {
            return R.string.patient;
        } else if (isPreferredWordMember()) {
            return R.string.member;
        } else if (isPreferredWordSponsee()) {
            return R.string.sponsee;
        } else if (isPreferredWordMentee()) {
            return R.string.mentee;
        } else {
            return R.string.client;
        }
    }

    public int getPatientsClientsLCPossessiveResId() {
        if (isPreferredWordPatient()) {
            return R.string.patients_lower_possessive;
        } else if (isPreferredWordMember()) {
            return R.string.members_lower_possessive;
        } else if (isPreferredWordSponsee()) {
            return R.string.sponsees_lower_possessive;
        } else if (isPreferredWordMentee()) {
            return R.string.mentees_lower_possessive;
        } else {
            return R.string.clients_lower_possessive;
        }
    }

    public int getPatientsClientsLCResId() {
        if (isPreferredWordPatient()) {
            return R.string.patients_lower;
        } else if (isPreferredWordMember()) {
            return R.string.members_lower;
        } else if (isPreferredWordSponsee()) {
            return R.string.sponsees_lower;
        } else if (isPreferredWordMentee()) {
            return R.string.mentees_lower;
        } else {
            return R.string.clients_lower;
        }
    }

    /**
     * Plural capitalized form, using the same patient, member, sponsee, mentee, client chain.
     */
    public int getPatientsClientsResId() {
        if (isPreferredWordPatient()) {
            return R.string.patients;
        } else if (isPreferredWordMember()) {
            return R.string.members;
        } else if (isPreferredWordSponsee()) {
            return R.string.sponsees;
        } else if (isPreferredWordMentee()) {
            return R.string.mentees;
        } else {
            return R.string.clients;
        }
    }

    /**
     * Turns the lower-case plural resource id into text for the current locale.
     */
    public String getPatientsClientsStrLC() {
        return getString(getPatientsClientsLCResId());
    }

    /**
     * A null default tells an absent key apart from a stored one. A stored word is returned as it
     * is and is not checked against the known words.
     */
    public String getPreferredWordForPatient() {
        String word = conf().getString("preferred_word_for_patient", null);
        if (word == null) {
            return getString(getPatientClientResIdNoWord());
        }
        return word;
    }

    public String getShortAppName() {
        return getString(R.string.short_app_name);
    }

    /**
     * The match is exact and case-sensitive against localized resource text, so a stored word that
     * differs only in letter case, or comes from another locale, does not match.
     */
    public boolean isPreferredWordClient() {
        return getPreferredWordForPatient().equals(getString(R.string.client));
    }

    public boolean isPreferredWordMember() {
        return getPreferredWordForPatient().equals(getString(R.string.member));
    }

    public boolean isPreferredWordMentee() {
        return getPreferredWordForPatient().equals(getString(R.string.mentee));
    }

    public boolean isPreferredWordPatient() {
        return getPreferredWordForPatient().equals(getString(R.string.patient));
    }

    public boolean isPreferredWordSponsee() {
        return getPreferredWordForPatient().equals(getString(R.string.sponsee));
    }

    /**
     * A missing key reads as false, which gives the "patient" fallback in
     * getPatientClientResIdNoWord.
     */
    public boolean preferClient() {
        return conf().getBoolean("prefer_terminology_client", false);
    }

    /**
     * The varargs are passed on as format arguments to Context.getString.
     */
    private String getString(int mid, Object ... objs) {
        return getContext().getString(mid, objs);
    }

    /**
     * Same URL format as getAppStoreUrl(), with a package name chosen by the caller.
     */
    public String getAppStoreUrl(String app_package) {
        return getString(R.string.play_store_url, app_package);
    }
}
