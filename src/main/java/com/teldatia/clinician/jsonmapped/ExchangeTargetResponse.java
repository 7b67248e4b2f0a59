/*
 * Wraps the ModelExchangeConfiguration found under the JSON key exchange_configuration.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ExchangeTargetResponse {
    @JsonProperty("exchange_configuration")
    public ModelExchangeConfiguration exchangeConfiguration;
}
