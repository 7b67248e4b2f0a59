/*
 * Holds an admissions contact mapped from JSON. The phone can arrive under either "phone" or
 * "phone_number", and getPhone returns one of them.
 */
package com.teldatia.clinician.jsonmapped.referrals;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class ReferralsAdmissionsContact {

    public String phone;

    @JsonProperty("phone_number")
    public String phoneNumber;

    @JsonProperty("contact_me")
    public Boolean contactMe;

    @JsonProperty("first_name")
    public String firstName;

    @JsonProperty("last_name")
    public String lastName;

    public String email;

    /**
     * Returns phone whenever it is non-null, even if empty; only a null phone falls back to
     * phoneNumber.
     */
    public String getPhone() {
        return phone == null ? phoneNumber : phone;
    }
}
