/*
 * Describes one app a patient can be invited to install, with display name, conditions, store and
 * QR install URLs, tenant ids and install state, mapped from JSON and passed through Parcels. Two
 * options count as the same app when their tenant id and effective sub-tenant id match, and
 * hashCode follows that same rule so options behave consistently in hash-based sets and maps.
 */
package com.teldatia.clinician.jsonmapped.linking;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.teldatia.util.universal.SubTenant;

import org.codehaus.jackson.annotate.JsonProperty;

public class AppSelectionConfigOption implements Parcelable {
    @JsonProperty("app_display_name")
    public String appDisplayName;
    @JsonProperty("app_display_conditions")
    public String appDisplayConditions;
    @JsonProperty("ios_app_store_url")
    public String iosAppStoreUrl;
    @JsonProperty("android_app_store_url")
    public String androidAppStoreUrl;
    @JsonProperty("tenant_id")
    public String tenantId;
    @JsonProperty("tenant_sub_id")
    public String tenantSubId;
    @JsonProperty("qr_code_app_install_url")
    public String qrCodeAppInstallUrl;
    @JsonProperty("is_installed")
    public Boolean isInstalled;

    public AppSelectionConfigOption() {
    }

    /**
     * A missing sub-tenant id falls back to the generic sub-tenant's id, so callers get that id
     * instead of null.
     */
    public String getTenantSubId() {
        return tenantSubId == null ? SubTenant.GENERIC.getTenantSubId() : tenantSubId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof AppSelectionConfigOption)) return false;
        AppSelectionConfigOption option = (AppSelectionConfigOption) o;
        // Compares effective sub-ids, so an option with no sub-id equals one whose sub-id is set
        // to the generic value, as long as tenant ids match.
        return option.tenantId.equals(this.tenantId) && option.getTenantSubId().equals(this.getTenantSubId());
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + tenantId.hashCode();
        // Uses the same effective sub-id as equals, keeping equal options at equal hash codes.
        String subId = getTenantSubId();
        if (subId != null) {
            result = 31 * result + subId.hashCode();
        }
        return result;
    }

    public boolean isInstalled() {
        // A missing value counts as not installed.
        return isInstalled != null && isInstalled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appDisplayName);
        dest.writeString(this.appDisplayConditions);
        dest.writeString(this.iosAppStoreUrl);
        dest.writeString(this.androidAppStoreUrl);
        dest.writeString(this.tenantId);
        // The raw field is written, not the fallback, so a null sub-id stays null after
        // unparcelling.
        dest.writeString(this.tenantSubId);
        dest.writeString(this.qrCodeAppInstallUrl);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte(this.isInstalled == null ? (byte) 0 : this.isInstalled ? (byte) 1 : (byte) 2);
    }

    protected AppSelectionConfigOption(Parcel in) {
        this.appDisplayName = in.readString();
        this.appDisplayConditions = in.readString();
        this.iosAppStoreUrl = in.readString();
        this.androidAppStoreUrl = in.readString();
        this.tenantId = in.readString();
        this.tenantSubId = in.readString();
        this.qrCodeAppInstallUrl = in.readString();
        byte tmpIsInstalled = in.readByte();
        // Byte 2 maps to false since only 1 yields true.
        this.isInstalled = tmpIsInstalled == 0 ? null : tmpIsInstalled == 1;
    }

    public static final Parcelable.Creator<AppSelectionConfigOption> CREATOR = new Parcelable.Creator<AppSelectionConfigOption>() {
        @Override
        public AppSelectionConfigOption createFromParcel(Parcel source) {
            return new AppSelectionConfigOption(source);
        }

        @Override
        public AppSelectionConfigOption[] newArray(int size) {
            return new AppSelectionConfigOption[size];
        }
    };
}
