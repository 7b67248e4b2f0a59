/*
 * Describes one pricing plan in whole cents and provides helpers that split a cent amount into its
 * dollar and cent parts as text.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class PricingPlan {
    /**
     * The JSON key "id" lands in this field.
     */
    @JsonProperty(value = "id")
    public String stripePlanName;

    @JsonProperty(value = "display_name")
    public String displayName;

    @JsonProperty(value = "tag_line")
    public String tagLine;

    @JsonProperty(value = "monthly_price_cents")
    public Integer monthlyPriceCents;

    @JsonProperty(value = "yearly_price_cents")
    public Integer yearlyPriceCents;

    @JsonProperty(value = "is_current_plan")
    public Boolean isCurrentPlan;

    /**
     * Null when there is no yearly price. Otherwise integer division drops the remainder, e.g.
     * 9999 cents a year gives 833 cents a month.
     */
    public Integer yearlyPricePerMonthCents() {
        if (yearlyPriceCents == null) return null;
        return yearlyPriceCents / 12;
    }

    /**
     * Whole dollars by integer division, e.g. 1999 cents gives "19".
     */
    public static String amountDollarPart(int amountCents) {
        return Integer.toString(amountCents / 100);
    }

    /**
     * Leftover cents by remainder, e.g. 1999 cents gives "99".
     */
    public static String amountCentsPart(int amountCents) {
        return Integer.toString(amountCents % 100);
    }
}
