/*
 * Holds the data, encoding and MIME type set through chained setters, each returning this builder,
 * and passes them unchanged to a new DataUrl.
 */
package eu.quanovex.dataurl;

/**
 * Builds a {@link DataUrl} step by step.
 */
public class DataUrlBuilder {

    private byte[] data;
    private DataUrlEncoding encoding;
    private String mimeType;

    public DataUrlBuilder setData(byte[] data) {
        this.data = data;
        return this;
    }

    public DataUrlBuilder setEncoding(DataUrlEncoding encoding) {
        this.encoding = encoding;
        return this;
    }

    public DataUrlBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * Any field left unset stays null; serialize rejects null data or a null encoding.
     */
    public DataUrl build() {
        return new DataUrl(data, encoding, mimeType);
    }
}
