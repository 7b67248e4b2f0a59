package eu.quanovex.dataurl;

import java.io.Serializable;
import java.net.MalformedURLException;

/**
 * This interface is used to (un)serialize data urls.
 *
 */
public interface IDataUrlSerializer extends Serializable {

    /**
     * Serialize a dataUrl.
     * @param dataUrl The data URL that should be serialized.
     * @return The serialized data URL.
     * @throws MalformedURLException Gets thrown if serialization was unsuccessful.
     */
    String serialize(DataUrl dataUrl) throws MalformedURLException;

    /**
     * Unserialize a dataUrlString.
     * @param dataUrlString The serialized data URL that should be unserialized.
     * @return The unserialized data URL.
     * @throws MalformedURLException Gets thrown if unserialization was unsuccessful.
     */
    DataUrl unserialize(String dataUrlString) throws MalformedURLException;

}
