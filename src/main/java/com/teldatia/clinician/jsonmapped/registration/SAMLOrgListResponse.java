/*
 * Jackson maps the "sso_org_list" array of a JSON response onto a list of SAMLOrganization
 * objects.
 */
package com.teldatia.clinician.jsonmapped.registration;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class SAMLOrgListResponse {
    @JsonProperty("sso_org_list")
    public ArrayList<SAMLOrganization> ssOrgList;
}
