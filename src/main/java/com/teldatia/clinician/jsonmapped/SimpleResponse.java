/*
 * Collects a response with no fixed schema into a name-to-value map, through Jackson's any-setter
 * when reading and its any-getter when writing.
 */
package com.teldatia.clinician.jsonmapped;

import com.teldatia.clinician.db.MapHelper;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;

public class SimpleResponse {
    private HashMap<String, Object> unknownFields = new HashMap<String,Object>();

    @JsonAnyGetter
    public HashMap<String, Object> dict() {
        return unknownFields;
    }

    /**
     * Builds a new MapHelper around dict() on each call.
     */
    public MapHelper getMapHelper() {
        return new MapHelper(dict());
    }

    /**
     * The class declares no mapped fields, so Jackson routes every JSON property here. A repeated
     * name keeps its last value.
     */
    @JsonAnySetter
    public void set(String name, Object value) {
        unknownFields.put(name, value);
    }
}
