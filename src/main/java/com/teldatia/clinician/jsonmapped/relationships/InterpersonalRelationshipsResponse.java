/*
 * Jackson fills relationships from the same-named JSON key, since the field carries no annotation.
 */
package com.teldatia.clinician.jsonmapped.relationships;

import java.util.ArrayList;

public class InterpersonalRelationshipsResponse {
    public ArrayList<Relationship> relationships;
}
