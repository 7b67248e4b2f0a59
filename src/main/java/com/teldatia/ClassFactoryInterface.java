package com.teldatia;

import javax.annotation.Nullable;

/**
 * Maps variant types to the flavor-specific classes that replace the main branch ones.
 */
public abstract class ClassFactoryInterface {

    /**
     * Always returns null here; each flavor declares its own static getInstance, which static
     * dispatch does not override.
     */
    public static ClassFactoryInterface getInstance() {
        return null;
    }

    @Nullable
    public abstract Class getVariantClass(VariantType type);

    /**
     * Only SIGN_IN_PROFILE_1 and REGISTRATION_START have classes in this flavor's ClassFactory.
     */
    public enum VariantType {
        REACT_PATIENT_PLAN_SETTINGS,
        SIGN_IN_PROFILE_1,
        VOLUNTEER_AGREEMENT,
        UPGRADE_AD_VOLUNTEER,
        NPI_SETUP,
        SIGN_BAA,
        REGISTRATION_START,
    }
}
