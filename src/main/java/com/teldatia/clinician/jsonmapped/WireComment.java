/*
 * Public field names match the JSON keys as they stand, because no annotations rename them. Most
 * fields are typed Object, so Jackson keeps whatever JSON type arrives as an untyped value.
 */
package com.teldatia.clinician.jsonmapped;

public class WireComment {

    public int id;
    public int patient_id;
    public Object replaces_comment_id;
    public Object from_patient;
    public Object clinician_id;
    public Object clinician_avatar_id;
    public Object clinician_name;
    public Object image_affirmation_id;
    public Object image_width;
    public Object image_height;
    public Object text;
    public Object local_date;
    public String local_time;
    /**
     * Boxed types such as this one let a missing or null value stay null instead of becoming 0.
     */
    public Integer created_seconds_ago;
    public Object is_from_caller;
    public Integer associated_id;
    public String associated_type;
    public Integer delay_show_physician_seconds;
}
