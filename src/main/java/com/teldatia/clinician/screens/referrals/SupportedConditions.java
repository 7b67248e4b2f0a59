package com.teldatia.clinician.screens.referrals;

import java.util.ArrayList;
import java.util.List;

public class SupportedConditions {
    /**
     * The conditions a referral can be for (the "cond_" keys; the diagnoses are not offered). Each
     * call returns a new list, so callers can change it without affecting each other.
     */
    public static List<Condition> getConditions() {
        return new ArrayList<Condition>() {{
            for (Condition condition : Condition.values()) {
                if (condition.getKey().startsWith("cond_")) {
                    add(condition);
                }
            }
        }};
    }
}
