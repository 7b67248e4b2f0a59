/*
 * Jackson maps JSON onto this class, whose one field holds the nested exchange extras object. The
 * inner class carries the target-rating ids and texts plus a list of targets, all as public fields
 * that Jackson sets or reads directly.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class UploadPhotoExtras {

    @JsonProperty("exchange_extras")
    public UploadPhotoExchangeExtras exchangeExtras;

    public static class UploadPhotoExchangeExtras {

        @JsonProperty("how_well_meet_targets_id")
        public String howWellMeetTargetsId;

        @JsonProperty("how_well_meet_targets_text")
        public String howWellMeetTargetsText;

        @JsonProperty("reason_not_met_target_id")
        public String reasonNotMetTargetId;

        @JsonProperty("reason_not_met_target_text")
        public String reasonNotMetTargetText;

        /**
         * This field has no annotation, so Jackson uses the field name and maps it to the
         * "targets" key.
         */
        public ArrayList<ModelSimpleExchangeTarget> targets;
    }
}
