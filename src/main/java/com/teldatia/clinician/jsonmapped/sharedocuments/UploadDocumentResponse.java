/*
 * Upload response holding the single ShareableDocumentData found under the "shareable_document"
 * key.
 */
package com.teldatia.clinician.jsonmapped.sharedocuments;

import org.codehaus.jackson.annotate.JsonProperty;

public class UploadDocumentResponse {
    @JsonProperty("shareable_document") public ShareableDocumentData shareableDocument;
}
