package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ExchangeDefinition {
    public String id;
    public String type;  //e.g. 'fluids' or 'regular'
    public String display;
    public String name;

    //If true, the patient should be able to put in anywhere in the serving range.
    @JsonProperty("allow_range")
    public boolean allowRange;

    /**
     * Null-safe; a null type counts as neither regular nor fluids.
     */
    public boolean isRegularExchange() {
        return type != null && type.equals("regular");
    }

    public boolean isFluidExchange() {
        return type != null && type.equals("fluids");
    }
}
