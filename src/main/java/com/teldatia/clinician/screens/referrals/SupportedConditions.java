package com.teldatia.clinician.screens.referrals;

import java.util.ArrayList;
import java.util.List;

public class SupportedConditions {
    /**
     * Each call returns a new list, currently empty, so callers can change it without affecting
     * each other.
     */
    public static List<Condition> getConditions() {
        return new ArrayList<Condition>() {{
        }};
    }
}
