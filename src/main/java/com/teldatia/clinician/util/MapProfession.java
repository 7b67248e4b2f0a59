/*
 * Holds a lazily built, process-wide two-way map between profession keys and their display
 * descriptions. The map is read from parallel string arrays chosen by app flavor. Lookups go
 * either way, through the map or its inverse, and return null for unknown input.
 */
package com.teldatia.clinician.util;

import android.content.Context;

import com.google.common.collect.ImmutableBiMap;
import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;

import java.util.ArrayList;

public class MapProfession {
    private static MapProfession sInstance;

    private ImmutableBiMap<String, String> mProfessions;

    private MapProfession(Context context) {
        String[] descriptions = context.getResources().getStringArray(
                AppFlavorHelper.isRecoveryPathVariantVolunteer() ? R.array.profession_descriptions_volunteer : R.array.profession_descriptions);
        String[] keys = context.getResources().getStringArray(
                AppFlavorHelper.isRecoveryPathVariantVolunteer() ? R.array.profession_keys_volunteer : R.array.profession_keys);
        ImmutableBiMap.Builder<String, String> builder = ImmutableBiMap.builder();
        // Pairs the arrays by position, so they must line up. A shorter descriptions array throws,
        // and build throws on a repeated key or description.
        for (int i = 0; i < keys.length; i++) {
            builder.put(keys[i], descriptions[i]);
        }
        mProfessions = builder.build();
    }

    /**
     * The first context builds the map; later calls return that map whatever context they pass.
     */
    public static MapProfession getInstance(Context context) {
        if (sInstance == null) {
            sInstance =  new MapProfession(context);
        }
        return sInstance;
    }

    public String descriptionFromKey(String key) {
        return mProfessions.get(key);
    }

    /**
     * Returns a fresh list in the arrays' order, so callers can change it without touching the
     * map.
     */
    public ArrayList<String> descriptions() {
        return new ArrayList<>(mProfessions.values());
    }

    public String keyFromDescription(String description) {
        return mProfessions.inverse().get(description);
    }

    public ArrayList<String> keys() {
        return new ArrayList<>(mProfessions.keySet());
    }

}
