/*
 * Holds a nullable prompt flag read from JSON.
 */
package com.teldatia.clinician.jsonmapped;

public class BooleanPromptResponse {
    public Boolean prompt;
}
