/*
 * Wraps a single LinkedPhysician object, read from the JSON key physician by field name.
 */
package com.teldatia.clinician.jsonmapped;

public class NewPhysicianMessages {
    public LinkedPhysician physician;
}
