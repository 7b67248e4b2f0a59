/*
 * Maps one exchange definition from JSON: its name and whether it counts as a fluid exchange.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("unused")
public class ModelExchangeDefinition {

    @JsonProperty("is_fluid_exchange")
    public boolean isFluidExchange;

    @JsonProperty("name")
    public String name;

}
