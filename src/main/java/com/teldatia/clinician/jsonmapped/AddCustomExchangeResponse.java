/*
 * Carries the exchange definitions list read from "exchange_definitions".
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddCustomExchangeResponse {
    @JsonProperty("exchange_definitions")
    public ArrayList<ExchangeDefinition> exchangeDefinitions;
}
