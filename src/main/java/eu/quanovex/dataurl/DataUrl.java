package eu.quanovex.dataurl;

import java.io.Serializable;

/**
 * A data URL (RFC 2397): a MIME type, the encoding of the data part and the raw data bytes.
 */
public class DataUrl implements Serializable {

    private final byte[] data;
    private final DataUrlEncoding encoding;
    /**
     * Null means no MIME type; the serializer then writes none after "data:".
     */
    private final String mimeType;

    public DataUrl(byte[] data, DataUrlEncoding encoding, String mimeType) {
        // The array is stored as given, not copied, so a caller's later changes show through
        // getData.
        this.data = data;
        this.encoding = encoding;
        this.mimeType = mimeType;
    }

    public byte[] getData() {
        return data;
    }

    public DataUrlEncoding getEncoding() {
        return encoding;
    }

    public String getMimeType() {
        return mimeType;
    }
}
