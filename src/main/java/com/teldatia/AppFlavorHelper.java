/*
 * Works out which tenant and subtenant the running app belongs to, from a fixed application id and
 * from substring tests on a literal id string. It also works out which tenant a given patient
 * belongs to, from that patient's best tenant. tenantId() and tenantSubId() are built on the
 * no-argument tenant predicates, so the order of those checks decides the result when more than
 * one of them matches. The Patient overloads ignore the application id and compare only against
 * Patient.bestTenant().
 */
package com.teldatia;

import android.text.TextUtils;

import com.teldatia.clinician.db.Patient;
import com.teldatia.util.universal.SubTenant;
import com.teldatia.util.universal.Tenant;

/**
 *  Functions to query whether this is a particular Tenant/flavor.
 */
public class AppFlavorHelper {

    public static boolean isNourishlyVariantCDE() {
        return applicationId().equals("com.nourishly.cde");
    }

    /**
     * Tries the predicates in the written order and returns the id of the first tenant that
     * matches. When none matches, it falls back to the last constant, so isTeldaTia() is never
     * called here.
     */
    public static String tenantId() {
        if (isNourishly()) return Tenant.NOURISHLY.getTenantId();
        else if (isRecoveryPath()) return Tenant.RECOVERY_PATH.getTenantId();
        else if (isMoodLinks()) return Tenant.MOOD_LINKS.getTenantId();
        else return Tenant.RECOVERY_RECORD.getTenantId();
    }

    /**
     * Only the first two tenant branches can give a non-generic subtenant. For them, their
     * clinician app id maps to GENERIC, and any other id takes its last dot-separated segment, so
     * an id ending in ".volunteer" gives "volunteer". Every other tenant gets GENERIC.
     */
    public static String tenantSubId() {
        if (isNourishly()) {
            if (applicationId().equals("com.nourishly.clinician")) {
                return SubTenant.GENERIC.getTenantSubId();
            } else {
                return getTenantSubIdFromAppId();
            }
        } else if (isRecoveryPath()) {
            if (applicationId().equals(getRecoveryPathClinicianAppId())) {
                return SubTenant.GENERIC.getTenantSubId();
            } else {
                return getTenantSubIdFromAppId();
            }
        } else return SubTenant.GENERIC.getTenantSubId();

    }

    // The last segment of the application id names the subtenant
    private static String getTenantSubIdFromAppId() {
        // The separator is a regular expression, so the dot must be escaped. An id with no dot
        // gives a single element, and the whole id is returned.
        String[] split = TextUtils.split(applicationId(), "\\.");
        return split[split.length-1];
    }

    public static String applicationId() {
        return "com.moodlinks.clinician";
    }

    /**
     * This predicate and the next three test the literal string rather than applicationId().
     * Containing the tenant id as a substring is enough; the strings do not have to be equal.
     */
    public static boolean isTeldaTia() {
        return "com.moodlinks.clinician".contains(Tenant.RECOVERY_RECORD.getTenantId());
    }

    public static boolean isMoodLinks() {
        return "com.moodlinks.clinician".contains(Tenant.MOOD_LINKS.getTenantId());
    }

    public static boolean isNourishly() {
        return "com.moodlinks.clinician".contains(Tenant.NOURISHLY.getTenantId());
    }

    public static boolean isRecoveryPath() {
        return "com.moodlinks.clinician".contains(Tenant.RECOVERY_PATH.getTenantId());
    }

    public static boolean isBright() {
        return applicationId().equals("com.brighttherapeutics.clinician");
    }

    public static boolean isRecoveryPathVariantVolunteer() {
        return applicationId().equals("com.recoverypath.volunteer");
    }

    /**
     * Calls equals on the result of patient.bestTenant(), so the patient must not be null.
     */
    private static boolean isBestTenantForPatient(Patient patient, Tenant tenant) {
        return patient.bestTenant().equals(tenant);
    }

    public static boolean isTeldaTia(Patient patient) {
        return isBestTenantForPatient(patient, Tenant.RECOVERY_RECORD);
    }

    public static boolean isMoodLinks(Patient patient) {
        return isBestTenantForPatient(patient, Tenant.MOOD_LINKS);
    }

    public static boolean isNourishly(Patient patient) {
        return isBestTenantForPatient(patient, Tenant.NOURISHLY);
    }

    public static boolean isRecoveryPath(Patient patient) {
        return isBestTenantForPatient(patient, Tenant.RECOVERY_PATH);
    }

    public static String getRecoveryPathPatientAppId() {
        return "com.recoverypath";
    }

    /**
     * tenantSubId() also reads this value to tell the clinician build, which gets GENERIC, apart
     * from other builds of the same tenant.
     */
    public static String getRecoveryPathClinicianAppId() {
        return "com.recoverypath.clinician";
    }

    public static String getRecoveryPathSupporterAppId() {
        return "com.recoverypath.familyandfriends";
    }
}
