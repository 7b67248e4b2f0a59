/*
 * Response body pairing the "links" list with the list under "shareable_documents", each element
 * of which becomes a ShareableDocumentData.
 */
package com.teldatia.clinician.jsonmapped.sharedocuments;

import com.teldatia.clinician.jsonmapped.Link;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ShareableDocumentsResponse {
    public ArrayList<Link> links;
    @JsonProperty("shareable_documents") public ArrayList<ShareableDocumentData> shareableDocuments;
}
