/*
 * Keeps one shared factory, created on the first getInstance() call. On the first lookup it builds
 * a map from variant types to the registration screens that replace the default ones. Types with
 * no entry get null.
 */
package com.teldatia;

import com.teldatia.clinician.screens.registration.CreatePasscode;
import com.teldatia.clinician.screens.registration.SignInProfile1;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class ClassFactory extends ClassFactoryInterface {
    private static ClassFactory instance;
    private Map<VariantType, Class> mClassMap;

    public static ClassFactoryInterface getInstance() {
        if (instance == null) {
            instance = new ClassFactory();
        }
        return instance;
    }

    @Override
    @Nullable
    public Class getVariantClass(VariantType type) {
        // The map is built once and reused. Only SIGN_IN_PROFILE_1 and REGISTRATION_START are put,
        // so HashMap.get returns null for the other five enum constants and for a null type.
        if (mClassMap == null) {
            mClassMap = new HashMap<>();
            // Add here overridden classes
            mClassMap.put(VariantType.SIGN_IN_PROFILE_1, SignInProfile1.class);
            mClassMap.put(VariantType.REGISTRATION_START, CreatePasscode.class);
        }
        return mClassMap.get(type);
    }
}
