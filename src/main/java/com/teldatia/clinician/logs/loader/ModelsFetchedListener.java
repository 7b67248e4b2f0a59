/*
 * Receives a finished load: models reloaded from identifiers before and after the loaded range,
 * the newly queried models, the last database row read, and the request's settings.
 */
package com.teldatia.clinician.logs.loader;

import com.teldatia.clinician.db.BaseModel;

import java.util.List;

public interface ModelsFetchedListener {
    void onModelsFetched(List<BaseModel> preModels,
                         List<BaseModel> postModels,
                         List<BaseModel> queriedModels,
                         Integer lastRowFetched,
                         Integer numToQuery,
                         Boolean clearEntriesOnComplete,
                         Integer dirtyCounter
    );
}
