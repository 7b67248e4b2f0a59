/*
 * Jackson-bound trends payload: a list of entries, each with a local time string, a morning
 * check-in flag and two optional integer scores.
 */
package com.teldatia.clinician.jsonmapped.charts;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class TrendsDataResponse {
	public static class TrendDatum {
	    @JsonProperty("local_time")
        public String localTime;
		
		@JsonProperty("is_morning_checkin")
	    public boolean isMorningCheckin;

        @JsonProperty("how_effective_social_support")
        public Integer howEffectiveSocialSupport;

        /**
         * Has no annotation, so Jackson binds it to the key motivation.
         */
        public Integer motivation;
	}
	
	@JsonProperty("trends_data")
    public ArrayList<TrendDatum> trendsData;
}
