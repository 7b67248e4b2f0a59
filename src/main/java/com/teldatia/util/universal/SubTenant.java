/*
 * Names the sub-tenant ids that pick a specialised variant within a tenant; fromTenantSubId
 * matches exactly and case-sensitively over values(), returning null for null or unknown ids.
 */
package com.teldatia.util.universal;

public enum SubTenant {
    GENERIC("generic"),
    FBT("fbt"),
    DIABETES("diabetes"),
    FODMAP("fodmap"),
    ;

    private final String mTenantSubId;

    SubTenant(String tenantSubId) {
        mTenantSubId = tenantSubId;
    }

    public static SubTenant fromTenantSubId(String tenantSubId) {
        for (SubTenant candidate : SubTenant.values()) {
            if (candidate.getTenantSubId().equals(tenantSubId)) {
                return candidate;
            }
        }
        return null;
    }

    public String getTenantSubId() {
        return mTenantSubId;
    }
}
