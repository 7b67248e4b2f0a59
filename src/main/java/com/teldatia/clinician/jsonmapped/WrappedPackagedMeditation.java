/*
 * Jackson envelope that pairs a success flag with the packaged_meditation object from the same
 * response.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class WrappedPackagedMeditation {

    public boolean success;

    @JsonProperty("packaged_meditation")
    public PackagedMeditation packagedMeditation;
}
