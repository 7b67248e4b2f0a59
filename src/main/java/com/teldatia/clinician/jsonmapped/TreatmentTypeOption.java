/*
 * One selectable treatment type as a key and a display label.
 */
package com.teldatia.clinician.jsonmapped;

public class TreatmentTypeOption {
    public String key;
    public String label;
}
