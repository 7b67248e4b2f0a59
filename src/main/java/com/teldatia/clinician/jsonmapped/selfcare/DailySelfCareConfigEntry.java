/*
 * Config entry that adds a nullable enabled flag to the shared self-care item fields.
 */
package com.teldatia.clinician.jsonmapped.selfcare;

public class DailySelfCareConfigEntry extends DailySelfCareItem {
    public Boolean enabled;
}
