/*
 * Maps a named exchange target from JSON that has a fluid flag and only a min and a max bound,
 * with no single target value.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ModelSimpleExchangeTarget {
    @JsonProperty("is_fluid_exchange")
    public boolean isFluidExchange;

    @JsonProperty("name")
    public String name;

    @JsonProperty("target_min")
    public float targetMin;

    @JsonProperty("target_max")
    public float targetMax;

}
