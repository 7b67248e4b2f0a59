/*
 * Lists the tenants with their id strings and the abbreviations used as tenant-level resource
 * suffixes; AppVariant maps between these and app variants.
 */
package com.teldatia.util.universal;

public enum Tenant {
    // Enumerate all tenants
    RECOVERY_RECORD("teldatia"),
    NOURISHLY("nourishly"),
    RECOVERY_PATH("recoverypath"),
    MOOD_LINKS("moodlinks"),
    BRIGHT("bright"),
    ;

    private final String mTenantId;

    Tenant(String tenantId) {
        mTenantId = tenantId;
    }

    /**
     * Matches case-sensitively; a null or unmatched id returns null, and AppVariant.fromTenantIds
     * relies on that null to switch to the flavor's tenant id.
     */
    public static Tenant fromTenantId(String tenantId) {
        for (Tenant candidate : Tenant.values()) {
            if (candidate.getTenantId().equals(tenantId)) {
                return candidate;
            }
        }
        return null;
    }

    public String getTenantId() {
        return mTenantId;
    }

    /**
     * Each abbreviation equals that of the tenant's generic AppVariant and is the suffix tried
     * after the variant suffix.
     */
    public String getAbbrev() {
        // Enumerate all tenant abbreviations
        switch (this) {
            case RECOVERY_RECORD:
                return "rr";
            case RECOVERY_PATH:
                return "rp";
            case NOURISHLY:
                return "ny";
            case MOOD_LINKS:
                return "ml";
            case BRIGHT:
                return "brt";
        }
        return "";
    }
}
