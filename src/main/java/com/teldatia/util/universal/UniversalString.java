/*
 * Returns string resources specialised per app variant. For a resource such as app_name it looks
 * for app_name_<variant abbrev>, then app_name_<tenant abbrev>, and otherwise the unsuffixed
 * resource. Instances fix the variant at construction from a patient's best tenant ids, from
 * explicit ids, or from the build flavor; the static methods take the variant on each call.
 * Lookups go by name through Resources.getIdentifier, so an override only needs to exist in the
 * package resources under the right suffix.
 */
package com.teldatia.util.universal;

import android.content.Context;

import androidx.annotation.StringRes;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.util.ContextUtil;

public class UniversalString {
    private final Context mContext;
    private final AppVariant mAppVariant;

    public UniversalString(Context context, Patient patient) {
        mContext = context;
        // A null patient means the build flavor's own tenant and sub-tenant ids choose the
        // variant.
        if (patient == null) {
            mAppVariant = AppVariant.fromTenantIds(AppFlavorHelper.tenantId(), AppFlavorHelper.tenantSubId());
        } else {
            mAppVariant = AppVariant.fromTenantIds(patient.bestTenantId(), patient.bestTenantSubId());
        }
    }

    public UniversalString(Context context, String tenantId, String tenantSubId) {
        mContext = context;
        mAppVariant = AppVariant.fromTenantIds(tenantId, tenantSubId);
    }

    /**
     * Uses the active patient's variant. When there is no app or no active patient, it returns an
     * empty string rather than the unsuffixed resource.
     */
    public static String getString(Context context, @StringRes int resId) {
        Application app = ContextUtil.getApp(context);
        if (app == null || app.getActivePatient() == null) {
            return "";
        }
        return getString(context, app.getActivePatient().bestAppVariant(), resId);
    }

    public static String getString(Context context, AppVariant appVariant, @StringRes int resId) {
        @StringRes int variantResId = getVariantResId(context, appVariant, resId);
        return context.getString(variantResId == 0 ? resId : variantResId);
    }

    public static String getString(Context context, AppVariant appVariant, @StringRes int resId, Object... formatArgs) {
        @StringRes int variantResId = getVariantResId(context, appVariant, resId);
        return context.getString(variantResId == 0 ? resId : variantResId, formatArgs);
    }

    private static String getTenantResourceName(
            Context context,
            AppVariant appVariant,
            @StringRes int resId) {
        // getResourceName gives the qualified "package:type/entry" form, so the suffix lands on
        // the entry name and keeps the type. That is why getVariantResId can pass a null type to
        // getIdentifier.
        String resourceName = context.getResources().getResourceName(resId);
        return resourceName.concat("_" + appVariant.getTenantAbbrev());
    }

    /**
     * Tries the variant-suffixed name first, then the tenant-suffixed one. For NOURISHLY_FODMAP
     * and app_name, that means app_name_nyf, then app_name_ny. A result of 0 means neither exists,
     * and the getString callers then use resId itself.
     */
    private static @StringRes int getVariantResId(
            Context context,
            AppVariant appVariant,
            @StringRes int resId) {
        String fullName = getVariantResourceName(context, appVariant, resId);
        int variantResId = context.getResources().getIdentifier(
                fullName,
                null,
                context.getPackageName());
        if (variantResId == 0) {
            fullName = getTenantResourceName(context, appVariant, resId);
            variantResId = context.getResources().getIdentifier(
                    fullName,
                    null,
                    context.getPackageName());
        }
        return variantResId;
    }

    private static String getVariantResourceName(
            Context context,
            AppVariant appVariant,
            @StringRes int resId) {
        String resourceName = context.getResources().getResourceName(resId);
        return resourceName.concat("_" + appVariant.getAbbrev());
    }

    /**
     * The instance methods delegate to the static lookups using the context and variant fixed at
     * construction.
     */
    public String getString(@StringRes int resId) {
        return getString(mContext, mAppVariant, resId);
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        return getString(mContext, mAppVariant, resId, formatArgs);
    }

    /**
     * Takes a bare entry name and tries only resName plus the variant abbreviation, with no tenant
     * step, before using resName itself. If resName is also absent, resId is 0 and
     * Context.getString throws Resources.NotFoundException.
     */
    public String getString(String resName) {
        String fullName = resName.concat("_" + mAppVariant.getAbbrev());
        int variantResId = mContext.getResources().getIdentifier(
                fullName,
                "string",
                mContext.getPackageName());
        int resId = mContext.getResources().getIdentifier(
                resName,
                "string",
                mContext.getPackageName());
        return mContext.getString(variantResId == 0 ? resId : variantResId);
    }
}
