/*
 * Holds the enabled question keys, bound by Jackson from the JSON key enabled_question_keys.
 */
package com.teldatia.clinician.jsonmapped.dysfunctionalthought;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class DysfunctionalThoughtQuestionConfigResponse {
	@JsonProperty("enabled_question_keys")
	public ArrayList<String> enabledQuestionKeys;
}
