/*
 * Holds a single website string, bound by its field name.
 */
package com.teldatia.clinician.jsonmapped.referrals;

public class WebsiteWrapper {

    public String website;

}
