package eu.quanovex.dataurl;

/**
 * How the data part of a data URL is written: base64, or percent-encoded URL text.
 */
public enum DataUrlEncoding {
    BASE64,
    /**
     * DataUrlSerializer treats URL data as UTF-8 text.
     */
    URL
}
