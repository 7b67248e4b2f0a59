package com.teldatia.clinician.logs.loader;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;

import java.util.List;

/**
 * Source of models for BaseModelLoader. Implementations are called from a background thread, so
 * none of these methods may touch the UI.
 */
public interface BaseModelFetcher {
    /**
     * Fetch a list of BaseModels starting at offset limiting to numToFetch.
     */
    List<BaseModel> fetchModels(int numToFetch, int offset);

    /**
     * Fetch a list of BaseModels according to identifier.
     */
    List<BaseModel> fetchModels(List<BaseModelIdentifier> identifiersToLoad);


    /**
     * Filters a list of base models based on some programmatic logic
     */
    List<BaseModel> filterModels(List<BaseModel> models);

    /**
     * Lets the loader know if it should call filter. For performance
     * reasons, it skips over the call if this returns false.
     */
    boolean needsFilter();
}
