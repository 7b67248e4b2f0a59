/*
 * Wraps one process-wide Jackson ObjectMapper that ignores unknown properties and accepts a single
 * value where a list is expected. The typed instance methods convert between JSON strings, tree
 * nodes and T. Most of them catch IOException, print the stack trace, and return null, or "" for
 * toJSON, instead of throwing. So callers must check the result.
 */
package com.teldatia.clinician.jsonmapped;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class SAMapper<T> {
    /**
     * Created lazily by objectMapperInstance and shared by every SAMapper, whatever its T.
     */
    private static ObjectMapper privateMapper;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building and configuring a mapper.
     */
    public static ObjectMapper objectMapperInstance() {
        if (privateMapper == null) {
            synchronized (SAMapper.class) {
                if (privateMapper == null) {
                    privateMapper = new ObjectMapper();
                    // Lets response classes declare only the keys they use, because extra JSON
                    // keys are skipped.
                    privateMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    // A lone value where an array is expected becomes a one-element list, so "x"
                    // binds to a list holding just "x".
                    privateMapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
                }
            }
        }
        return privateMapper;
    }

    /**
     * Parses the text into a tree first, then binds the tree to the class. Malformed JSON or a
     * type mismatch yields null.
     */
    public T fromJSON(String json, Class<T> serializableClass) {
        T t = null;
        try {
            ObjectMapper mapper = SAMapper.objectMapperInstance();
            JsonNode object = mapper.readTree(json);
            t = mapper.readValue(object, serializableClass);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Same as the Class overload, but a TypeReference keeps generic types such as lists of T.
     */
    public T fromJSON(String json, TypeReference<T> serializableClass) {
        T t = null;
        try {
            ObjectMapper mapper = SAMapper.objectMapperInstance();
            JsonNode object = mapper.readTree(json);
            t = mapper.readValue(object, serializableClass);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Binds an already parsed node and returns null on failure.
     */
    public T fromJsonNode(JsonNode node, Class<T> serializableClass) {
        T t = null;

        try {
            ObjectMapper mapper = SAMapper.objectMapperInstance();
            t = mapper.readValue(node, serializableClass);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * Returns null at once for a null node. Otherwise it converts the tree directly, with no parse
     * step.
     */
    public T fromObjectNode(ObjectNode objectNode, Class<T> serializableClass) {
        T t = null;
        if (objectNode == null) {
            return t;
        }

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        try {
            t = mapper.treeToValue(objectNode, serializableClass);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * Returns "" instead of null when serialization fails.
     */
    public String toJSON(T serializable) {
        String json = "";
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        try {
            json = mapper.writeValueAsString(serializable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Has no catch, so conversion errors propagate to the caller.
     */
    public JsonNode toJSONNode(T serializable) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        return mapper.valueToTree(serializable);
    }

    /**
     * Round-trips through a JSON string. An empty string from a failed toJSON gives a new empty
     * node, and a parse failure gives null. The cast requires T to serialize to a JSON object.
     */
    public ObjectNode toObjectNode(T serializable) {
        ObjectNode objectNode = null;

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        String json = toJSON(serializable);

        if (json.isEmpty()) {
            objectNode = mapper.createObjectNode();
        } else {
            try {
                objectNode = (ObjectNode)mapper.readTree(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return objectNode;
    }
}
