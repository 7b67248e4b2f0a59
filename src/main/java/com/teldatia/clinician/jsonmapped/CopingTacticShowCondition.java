/*
 * Plain holder of two strings; with no annotations, Jackson matches JSON keys to the field names
 * as written.
 */
package com.teldatia.clinician.jsonmapped;

public class CopingTacticShowCondition {
    public String name;
    public String description;
}
