package com.teldatia.clinician.db;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * JSON-mapped feeling entry. Not a DB model like most others.
 */
public class ModelFeeling {

	@JsonProperty("name")
	public String displayName;
	@JsonProperty("id")
	public String theId;
	@JsonProperty("tick_name")
	public String tickName;

	/**
	 * Not JSON-annotated.
	 */
	public float value;

	public ModelFeeling() {  }

}
