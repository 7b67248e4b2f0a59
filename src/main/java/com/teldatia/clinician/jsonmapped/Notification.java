/*
 * Maps one notification from JSON: a type string, an optional numeric ref, physician and clinic
 * details, an age in seconds, and several optional payloads. The is* predicates compare type with
 * fixed strings. equals and hashCode define identity as type plus ref, or as type plus physician
 * id when ref is null, so equal notifications collapse to one entry in hash-based collections.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

public class Notification{

    public String type;

    public Integer ref;

    @JsonProperty("physician_id")
    public Integer physicianId;

    @JsonProperty("physician_name")
    public String physicianName;

    @JsonProperty("seconds_ago")
    public Integer secondsAgo;

    @JsonProperty("clinic_name")
    public String clinicName;

    @JsonProperty("plan")
    public MealPlan mealPlan;

    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;

    @JsonProperty("logging_goals")
    public LoggingGoals loggingGoals;

    /**
     * The JSON key config fills a String-to-String map that is held under the name
     * logConfigSuggestion.
     */
    @JsonProperty("config")
    public HashMap<String, String> logConfigSuggestion;

    public String message;

    /**
     * Each predicate calls type.equals, so type must be non-null before any is* check. The match
     * is exact and case-sensitive.
     */
    public boolean isMealPlan(){return type.equals("meal_plan");}

    public boolean isLogSectionConfigSuggestion(){return type.equals("log_section_config_suggestion");}

    public boolean isClinicalGoals(){
        return type.equals("clinical_goals");
    }

    public boolean isLoggingGoals() { return type.equals("logging_goals"); }

    public boolean isNewNote(){
        return type.equals("new_note");
    }

    public boolean isTimeForEPCOT(){
        return type.equals("time_for_an_epcot");
    }

    public boolean isRequestEDEQ(){
        return type.equals("request_edeq");
    }

    public boolean isLinkInvite(){
        return type.equals("link_invite");
    }

    public boolean isDashboardLinkInvite(){ return type.equals("dashboard_link_invite"); }

    public boolean isLinkInviteAccepted(){
        return type.equals("link_accepted");
    }

    public boolean isLinkInviteRejected(){
        return type.equals("link_rejected");
    }

    @Override
    public boolean equals(Object o) {
        // Only exact Notification instances can be equal, so an instance of a subclass compares as
        // false here.
        if (!o.getClass().equals(Notification.class))
            return false;
        Notification other = (Notification) o;

        // without a ref, notifications are matched by type and physician
        if (this.ref == null) {
            // Example: two ref-less notifications, each with type "link_invite" and physicianId 7,
            // are equal. If either side lacks a type or a physicianId, the result is false, even
            // when an object is compared with itself.
            return (this.type != null && this.physicianId != null &&
                    other.type != null && other.physicianId != null &&
                    this.type.equals(other.type) && this.physicianId.equals(other.physicianId));
        }

        // Here this.ref is set. If other.ref is null, ref.equals returns false, so a notification
        // with a ref never equals one without. this.type must be non-null to reach a result.
        return (this.type.equals(other.type) && this.ref.equals(other.ref));
    }

    /**
     * Equal notifications always share a type, so the hash is taken from the type alone.
     */
    @Override
    public int hashCode() {
        return type == null ? 0 : type.hashCode();
    }


}
