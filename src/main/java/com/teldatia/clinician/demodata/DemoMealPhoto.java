/*
 * Demo meal photo record. Its camelCase fields bind to snake_case JSON keys through @JsonProperty,
 * while id and uuid match by name. The patient id is read as a string here.
 */
package com.teldatia.clinician.demodata;

import org.codehaus.jackson.annotate.JsonProperty;

public class DemoMealPhoto {
    public int id;
    public String uuid;
    @JsonProperty("patient_id")
    public String patientId;

    @JsonProperty("image_crypto_key")
    public String imageCryptoKey;
    @JsonProperty("meal_name")
    public String mealName;
    @JsonProperty("photo_timestamp")
    public String photoTimestamp;

    @JsonProperty("local_date")
    public String localDate;

    @JsonProperty("local_demo_image_name")
    public String localDemoImageName;

}
