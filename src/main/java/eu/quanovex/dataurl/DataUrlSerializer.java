/*
 * Converts a DataUrl to text and back. serialize writes the scheme, the optional MIME type, the
 * base64 marker when the encoding needs it, then the encoded bytes. unserialize splits at the
 * first comma, takes the marker off the end of the header and decodes the rest. Everything in the
 * header before the marker is kept unchanged as the MIME type, parameters included.
 */
package eu.quanovex.dataurl;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Writes and reads data URLs in the form {@code data:[<mime type>][;base64],<data>}.
 */
public class DataUrlSerializer implements IDataUrlSerializer {

    private static final String SCHEME = "data:";
    private static final String BASE64_TOKEN = ";base64";

    @Override
    public String serialize(DataUrl dataUrl) throws MalformedURLException {
        if (dataUrl.getData() == null || dataUrl.getEncoding() == null) {
            throw new MalformedURLException("A data URL needs data and an encoding");
        }
        StringBuilder sb = new StringBuilder(SCHEME);
        if (dataUrl.getMimeType() != null) {
            sb.append(dataUrl.getMimeType());
        }
        if (dataUrl.getEncoding() == DataUrlEncoding.BASE64) {
            sb.append(BASE64_TOKEN).append(',');
            // NO_WRAP keeps the base64 text on one line, with no line breaks inside the URL.
            sb.append(Base64.encodeToString(dataUrl.getData(), Base64.NO_WRAP));
        } else {
            sb.append(',');
            try {
                // URLEncoder writes form encoding; a data URL wants %20 for a space, not '+'.
                sb.append(URLEncoder.encode(new String(dataUrl.getData(), "UTF-8"), "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                throw new MalformedURLException(e.getMessage());
            }
        }
        return sb.toString();
    }

    @Override
    public DataUrl unserialize(String dataUrlString) throws MalformedURLException {
        if (dataUrlString == null || !dataUrlString.startsWith(SCHEME)) {
            throw new MalformedURLException("Not a data URL");
        }
        // The first comma ends the header; later commas belong to the data, e.g. "data:,a,b" gives
        // payload "a,b".
        int comma = dataUrlString.indexOf(',');
        if (comma < 0) {
            throw new MalformedURLException("A data URL needs a ',' before its data");
        }
        String header = dataUrlString.substring(SCHEME.length(), comma);
        String payload = dataUrlString.substring(comma + 1);
        DataUrlEncoding encoding = DataUrlEncoding.URL;
        // e.g. "data:text/plain;base64,x" gives header "text/plain" and BASE64; with no marker the
        // encoding stays URL.
        if (header.endsWith(BASE64_TOKEN)) {
            encoding = DataUrlEncoding.BASE64;
            header = header.substring(0, header.length() - BASE64_TOKEN.length());
        }
        // An empty header becomes null, which serialize writes as nothing, so "data:,x" reads back
        // to the same text.
        String mimeType = header.isEmpty() ? null : header;
        byte[] data;
        try {
            if (encoding == DataUrlEncoding.BASE64) {
                data = Base64.decode(payload, Base64.DEFAULT);
            } else {
                // URLDecoder reads '+' as a space, but serialize writes spaces as %20, so a '+'
                // here stands for itself and is escaped before decoding.
                data = URLDecoder.decode(payload.replace("+", "%2B"), "UTF-8").getBytes("UTF-8");
            }
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            // Bad base64 throws IllegalArgumentException; it is rethrown as MalformedURLException
            // like the format checks above.
            throw new MalformedURLException(e.getMessage());
        }
        return new DataUrl(data, encoding, mimeType);
    }
}
