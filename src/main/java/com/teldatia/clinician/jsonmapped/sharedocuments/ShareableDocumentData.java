/*
 * Data object for one shareable document, filled by Jackson from snake_case keys. The fields id,
 * sharedDocumentId and description carry no annotation, so they bind to keys spelled exactly like
 * the field names. The int fields stay 0 when their key is absent.
 */
package com.teldatia.clinician.jsonmapped.sharedocuments;

import org.codehaus.jackson.annotate.JsonProperty;

public class ShareableDocumentData {
    public int id;
    public int sharedDocumentId;
    public String description;
    @JsonProperty("local_date") public String localDate;
    @JsonProperty("local_time") public String localTime;
    @JsonProperty("upload_physician_id") public int uploadPhysicianId;
    @JsonProperty("upload_patient_id") public int uploadPatientId;
    @JsonProperty("upload_file_name") public String uploadFileName;
    @JsonProperty("mime_type") public String mimeType;
    @JsonProperty("sha_1_hash_base64") public String sha1HashBase64;
    /**
     * Held as an int, so a size above 2,147,483,647 bytes cannot be represented.
     */
    @JsonProperty("file_size_bytes") public int fileSizeBytes;
}
