/*
 * Maps tenant id and sub-tenant id strings to one app variant, and maps a variant back to its
 * Tenant and SubTenant. Each variant carries an abbreviation and an application id. The
 * abbreviation drives resource lookup: color and string resources are looked up first under a name
 * suffixed with the variant abbreviation, then under the tenant abbreviation, so a variant shares
 * its tenant's resources unless it overrides them. fromTenantIds uses the build flavor's ids when
 * either given id is not recognised.
 */
package com.teldatia.util.universal;

import android.content.Context;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.res.ResourcesCompat;

import com.caldroid.R;
import com.teldatia.AppFlavorHelper;

public enum AppVariant {
    // Enumerate here all app (actually manifest) variants
    RECOVERY_RECORD("rr", "com.teldatia"),
    RECOVERY_RECORD_FBT("fbt", "com.recoverypath.fbt"),
    NOURISHLY("ny", "com.nourishly"),
    NOURISHLY_DIABETES("nyd", "com.nourishly.diabetes"),
    NOURISHLY_FODMAP("nyf", "com.teldatia.fastfodmap"),
    RECOVERY_PATH("rp", "com.recoverypath"),
    MOODLINKS("ml", "com.moodlinks"),
    BRIGHT("brt", "com.brighttherapeutics.clinician"),
    ;

    private final static String TAG = AppVariant.class.getSimpleName();

    /**
     * Each id is resolved on its own. A null or unknown tenant id is replaced by
     * AppFlavorHelper.tenantId(), and an unknown sub id by AppFlavorHelper.tenantSubId(), so a
     * given tenant can end up paired with the flavor's sub id. GENERIC resolves by tenant alone,
     * while each specialised sub tenant matches only one parent tenant. For example, ("nourishly",
     * "fodmap") gives NOURISHLY_FODMAP, but ("teldatia", "fodmap") is logged and returns null. A
     * sub id that still matches nothing after the fallback also returns null.
     */
    public static AppVariant fromTenantIds(String tenantId, String tenantSubId){
        Tenant tenant = Tenant.fromTenantId(tenantId);

        if(tenant == null) tenant = Tenant.fromTenantId(AppFlavorHelper.tenantId());

        SubTenant subTenant = SubTenant.fromTenantSubId(tenantSubId);

        if(subTenant == null) subTenant = SubTenant.fromTenantSubId(AppFlavorHelper.tenantSubId());

        if(subTenant == SubTenant.GENERIC){
            // If the fallback tenant id also fails to match, tenant is still null here and this
            // switch throws NullPointerException.
            switch (tenant) {
                case RECOVERY_RECORD:
                    return RECOVERY_RECORD;
                case RECOVERY_PATH:
                    return RECOVERY_PATH;
                case NOURISHLY:
                    return NOURISHLY;
                case MOOD_LINKS:
                    return MOODLINKS;
                case BRIGHT:
                    return BRIGHT;
                default:
                    Log.e(TAG, "Unexpected tenantId: " + tenantId);
                    return null;
            }
        }else if(subTenant == SubTenant.FBT && tenant == Tenant.RECOVERY_RECORD){
            return RECOVERY_RECORD_FBT;
        }else if(subTenant == SubTenant.DIABETES && tenant == Tenant.NOURISHLY){
            return NOURISHLY_DIABETES;
        }else if(subTenant == SubTenant.FODMAP && tenant == Tenant.NOURISHLY){
            return NOURISHLY_FODMAP;
        }

        Log.e(TAG, "Unexpected tenantId: " + tenantId + ", subTenantId: " + tenantSubId);

        return null;
    }

    /**
     * Suffix appended to resource names for variant-specific overrides; for generic variants it
     * equals the tenant abbreviation, e.g. "rr" for RECOVERY_RECORD.
     */
    private final String mAbbrev;
    private final String mApplicationId;

    AppVariant(String abbrev, String applicationId) {
        mAbbrev = abbrev;
        mApplicationId = applicationId;
    }

    /**
     * Resolves through getPrimaryColorRes, and when neither the variant nor the tenant defines a
     * color, uses the base theme_color_primary resource. A null theme means the color is read
     * without theme attributes.
     */
    public @ColorInt int getPrimaryColorInt(Context context) {
        @ColorRes int colorId = getPrimaryColorRes(context);
        if (colorId == 0) {
            colorId = com.moodlinks.clinician.R.color.theme_color_primary;
        }
        return ResourcesCompat.getColor(context.getResources(), colorId, null);
    }

    /**
     * Tries "theme_color_primary_" plus the variant abbreviation, e.g. theme_color_primary_nyd for
     * NOURISHLY_DIABETES, then the tenant name theme_color_primary_ny. getIdentifier returns 0
     * when neither exists, and that 0 is passed back to the caller.
     */
    public @ColorRes int getPrimaryColorRes(Context context) {
        String fullColorId = "theme_color_primary_" + getAbbrev();
        @ColorRes int colorId = context.getResources().getIdentifier(fullColorId, "color", context.getPackageName());

        if (colorId == 0) {
            fullColorId = "theme_color_primary_" + getTenantAbbrev();
            colorId = context.getResources().getIdentifier(fullColorId, "color", context.getPackageName());
        }
        return colorId;
    }

    public String getAbbrev() {
        return mAbbrev;
    }

    /**
     * RECOVERY_RECORD and RECOVERY_RECORD_FBT both reach the default branch and map to
     * Tenant.RECOVERY_RECORD. This mapping has to agree with fromTenantIds so that a variant's own
     * ids resolve back to it.
     */
    public Tenant getTenant() {
        switch (this) {
            case RECOVERY_PATH:
                return Tenant.RECOVERY_PATH;
            case NOURISHLY:
            case NOURISHLY_FODMAP:
            case NOURISHLY_DIABETES:
                return Tenant.NOURISHLY;
            case MOODLINKS:
                return Tenant.MOOD_LINKS;
            case BRIGHT:
                return Tenant.BRIGHT;
            default:
                return Tenant.RECOVERY_RECORD;
        }
    }

    /**
     * Only the three specialised variants have a sub tenant; every other variant reports GENERIC.
     */
    public SubTenant getSubTenant() {
        switch (this) {
            case RECOVERY_RECORD_FBT:
                return SubTenant.FBT;
            case NOURISHLY_DIABETES:
                return SubTenant.DIABETES;
            case NOURISHLY_FODMAP:
                return SubTenant.FODMAP;
        }
        return SubTenant.GENERIC;
    }

    public String getTenantAbbrev(){
        return getTenant().getAbbrev();
    }

    public String getTenantId() {
        return getTenant().getTenantId();
    }

    public String getTenantSubId() {
        return getSubTenant().getTenantSubId();
    }

    /**
     * Looks up app_name with the variant suffix, then the tenant suffix, and falls back to the
     * plain app_name.
     */
    public String getAppName(Context context) {
        return UniversalString.getString(context, this, R.string.app_name);
    }

    public String appApplicationId() {
        return mApplicationId;
    }
}
