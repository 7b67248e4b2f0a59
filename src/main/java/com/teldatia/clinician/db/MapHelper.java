/*
 * Wraps a map of decoded values and offers typed reads that return a caller-supplied default when
 * a key is missing or holds an unexpected type. Checks compare exact classes rather than using
 * instanceof, so only the listed concrete types are accepted. Integer reads also parse decimal
 * strings, float reads accept Float, Double or a parseable string, and list reads convert each
 * element through the shared Jackson mapper. The map is held by reference, so later changes to it
 * show up in reads and in the JSON produced from it.
 */
package com.teldatia.clinician.db;

import android.util.Log;

import com.teldatia.clinician.jsonmapped.SAMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.TextNode;

public class MapHelper {
    private static final String TAG = MapHelper.class.getSimpleName();
    private HashMap<String, Object> mMap;

    public MapHelper(HashMap<String, Object> map) {
        mMap = map;
    }

    Object valueForKey(String key) {
        return mMap.get(key);
    }

    boolean hasKey(String key) {
        return mMap.containsKey(key);
    }

    public boolean booleanValueForKey(String key, boolean defaultValue) {
        Object object = valueForKey(key);
        // A stored string such as "true" is not converted and yields the default.
        if (object != null && object.getClass() == Boolean.class) {
            return (Boolean) object;
        }
        return defaultValue;
    }

    public String stringValueForKey(String key, String defaultValue) {
        Object object = valueForKey(key);
        // JSON text nodes are unwrapped first so they read the same as plain strings.
        if (object != null && object.getClass() == TextNode.class) {
            TextNode node = (TextNode) object;
            object = node.getTextValue();
        }
        if (object != null && object.getClass() == String.class) {
            return (String) object;
        }
        return defaultValue;
    }

    public int intValueForKey(String key, int defaultValue) {
        Object object = valueForKey(key);
        // A Long such as 5L fails the exact Integer check and yields the default.
        if (object != null && object.getClass() == Integer.class) {
            return (Integer) object;
        }

        if (object != null && object.getClass() == String.class) {
            String str = (String) object;
            // The digit check rejects strings like "12a" early, but "99999999999" passes it and
            // overflows parseInt, which the catch turns into the default.
            if (str.length() > 0 && isInteger(str)) {
                try {
                    return Integer.parseInt(str);
                } catch (NumberFormatException err) {
                    return defaultValue;
                }
            }
        }

        return defaultValue;
    }

    float floatValueForKey(String key, float defaultValue) {
        Object object = valueForKey(key);
        if (object == null)
            return defaultValue;
        // An Integer value such as 3 matches none of the accepted classes and yields the default.
        if (object.getClass() == Float.class)
            return ((Float)object).floatValue();
        else if (object.getClass() == Double.class)
            return ((Double)object).floatValue();
        if (object.getClass() == String.class) {
            try {
                return Float.parseFloat((String)object);
            }
            catch (NumberFormatException ex) {
                // An unparseable string is logged with its key and value before falling back.
                Log.e(TAG, "Unexpected value type for key: "+key+", value: "+object);
                return defaultValue;
            }
        }
        return defaultValue;
    }

    ArrayList<LinkedHashMap<String, Object>> hashMapArrayListForKey(String key) {
        Object obj = this.valueForKey(key);
        // Only the container type is checked; elements are cast without inspection.
        if (obj instanceof ArrayList) {
            return (ArrayList<LinkedHashMap<String, Object>>) obj;
        }
        return new ArrayList<>();
    }

    ArrayList<Object> objectArrayListForKey(String key, ArrayList<Object> defaultValue) {
        return (arrayListForKey(key, defaultValue, Object.class));
    }

    <C> ArrayList<C> arrayListForKey(String key, ArrayList<C> defaultArray, Class<C> clazz) {
        Object obj = this.valueForKey(key);
        // A non-list value returns the supplied default as given. Elements already of the
        // requested class are kept; others are converted through a JSON tree, and an element whose
        // conversion throws an IOException is dropped, so the result can be shorter than the
        // stored list.
        if (obj instanceof ArrayList) {
            ArrayList contents = (ArrayList<LinkedHashMap<Object, Object>>) obj;
            ArrayList<C> arr = new ArrayList<C>();
            for (int i = 0; i < contents.size(); i++) {
                if (clazz.isInstance(contents.get(i))) {
                    arr.add((C) contents.get(i));
                } else {
                    //try conversion to object
                    ObjectMapper mapper = SAMapper.objectMapperInstance();
                    JsonNode node = mapper.valueToTree(contents.get(i));

                    try {
                        C value = mapper.treeToValue(node, clazz);
                        arr.add(value);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return arr;
        }
        return defaultArray;
    }

    ArrayList<String> stringArrayListForKey(String key, ArrayList<String> defaultValueArray) {
        return (arrayListForKey(key, defaultValueArray, String.class));
    }

    public ArrayList<Integer> integerArrayListForKey(String key, ArrayList<Integer> defaultValueArray) {
        return (arrayListForKey(key, defaultValueArray, Integer.class));
    }

    private boolean isInteger(String input) {
        return isInteger(input, 10);
    }

    private boolean isInteger(String input, int radix) {
        // Accepts an optional leading minus followed by decimal digits; "-" alone and "+5" are
        // rejected because the plus sign is not a digit.
        if (input.isEmpty()) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            if (i == 0 && input.charAt(i) == '-') {
                if (input.length() == 1) {
                    return false;
                } else {
                    continue;
                }
            }
            if (Character.digit(input.charAt(i), radix) < 0) {
                return false;
            }
        }
        return true;
    }

    public String getJSON() {
        // Serializes the whole wrapped map, so any value added to it appears in the output.
        SAMapper<HashMap<String, Object>> mapper = new SAMapper<>();
        return mapper.toJSON(mMap);
    }

    public JsonNode getJsonNode() {
        return SAMapper.objectMapperInstance().valueToTree(mMap);
    }
}
