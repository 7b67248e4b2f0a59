/*
 * Holds one coping tactic entered during onboarding; isComplete is true only when it is enabled,
 * all three texts are non-null, and name and description are non-blank.
 */
package com.teldatia.clinician.screens.patient.onboarding;

public class OnboardingCopingTactic {
    public String name;
    public String description;
    public String examples;
    public boolean enabled;

    public boolean isComplete() {
        // Examples must be non-null but may be blank, so name "Walk", description "Go outside" and
        // examples "" still count as complete.
        if (!enabled || name == null || description == null || examples==null || name.trim().length()<=0 || description.trim().length()<=0) {
            return false;
        } else {
            return true;
        }
    }
}
