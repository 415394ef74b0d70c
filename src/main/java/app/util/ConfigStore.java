/*
 * Loads typed settings from Properties whose keys have the form type.name, such as int.width or
 * rect.bounds, and serves them by name through typed getters. load runs two passes: collect
 * records each name's type and either parses its literal value or stores a ${name} reference, then
 * resolveReferences replaces every reference with the value it points to. The three tables share
 * the name after the dot as their key. Structural problems in the keys, types or references stop
 * loading with an Error.
 */
package app.util;

import font.Point;
import font.Rect;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

public final class ConfigStore {
    private Hashtable values = new Hashtable(); //K: String, value
    private Hashtable references = new Hashtable(); //K: String, V: String reference
    private Hashtable types = new Hashtable(); //K: String, V: String type

    /**
     * Returns null for an unknown name; the typed getters then return null or, for int, throw
     * NullPointerException, and throw ClassCastException when the stored value has another type.
     */
    public final Object getValue(String field) {
        return values.get(field);
    }

    public final Point getPoint(String field) {
        return (Point) getValue(field);
    }

    public final Rect getRect(String field) {
        return (Rect) getValue(field);
    }

    public final int getInt(String field) {
        return ((Integer) getValue(field)).intValue();
    }

    public final String getString(String field) {
        return (String) getValue(field);
    }

    public final int getCount(String field) {
        return ((Integer) getValue(field)).intValue();
    }

    /**
     * References are resolved only after every literal has been parsed, so the two passes must run
     * in this order.
     */
    public final void load(Properties props) {
        collect(props);
        resolveReferences();
    }

    private void collect(Properties props) {
        Enumeration keys = props.keys();
        while (keys.hasMoreElements()) {
            String field = keyOf(keys.nextElement());
            String raw = rawValue(field, props);

            // The first dot splits the key, so in rect.a.b the type is rect and the name a.b.
            int dot = field.indexOf('.');
            validateDot(dot, field);

            String type = typeName(field, dot);
            String key = fieldName(field, dot);

            Object value = null;

            // The type is stored for references too, so resolveValue can compare the types at both
            // ends.
            types.put(key, type);

            // Keys with the same name but different types, like int.a and string.a, share one
            // types entry, and the last one enumerated wins.
            if(isReference(raw)) {
                Object reference = unwrapReference(raw);
                references.put(key, reference);
            } else {
                value = parseValue(type, raw);
                values.put(key, value);
            }
        }
    }

    private void resolveReferences() {
        Enumeration keys = references.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String type = (String) types.get(key);

            Object value = resolveValue(key, type);
            values.put(key, value);
        }
    }

    /**
     * Follows a chain of references until it reaches a stored value, checking each hop's type
     * against the starting type; with int.a=3, int.b=${a}, int.c=${b}, c resolves through b to 3,
     * while string.b=${a} would throw a type Error.
     */
    private Object resolveValue(String key, String type) {
        Object value = values.get(key);
        if (value == null) {
            String reference = (String) references.get(key);
            String refType = (String) types.get(reference);
            if (refType == null) {
                throw new Error("Couldn't load attributes. Can't find the field: '" + reference + "'");
            }
            if (!refType.equals(type)) {
                throw new Error("Couldn't load attributes. Non-matching types: " + refType + "." + reference + " <-> " + type + "." + key);
            }

            return resolveValue(reference, type);
        }
        return value;
    }

    /**
     * A key without a dot has no type, and one ending in a dot has no name; both stop loading.
     */
    private void validateDot(int dot, String field) {
        if (dot == -1) {
            throw new Error("Couldn't load attributes. Missing type for '" + field + "'");
        } else if (dot + 1 == field.length()) {
            throw new Error("Couldn't load attributes. Missing field key.");
        }
    }

    private String keyOf(Object object) {
        return ((String) object).trim();
    }

    private String rawValue(String key, Properties props) {
        return ((String) props.get(key)).trim();
    }

    private String fieldName(String key, int dot) {
        return key.substring(dot + 1);
    }

    private String typeName(String key, int dot) {
        // Only the type is lowercased, so INT.Width is stored with type int under the name Width.
        return key.substring(0, dot).toLowerCase();
    }

    /**
     * Only point, rect, int, string and color are accepted; a malformed number throws
     * NumberFormatException from the parser.
     */
    private Object parseValue(String type, String rawValue) {
        Object value = null;
        if (isPoint(type)) {
            value = parsePoint(rawValue);
        } else if (isRect(type)) {
            value = parseRect(rawValue);
        } else if (isInt(type)) {
            value = Integer.valueOf(rawValue);
        } else if (isString(type)) {
            value = rawValue;
        } else if(isColor(type)) { 
            value = parseColor(rawValue);
        } else {
            throw new Error("Couldn't load attributes. Unknown type: " + type);
        }

        return value;
    }

    /**
     * Comma-separated decimal components each become at least two hex digits, so 255,128,0 becomes
     * 0xff8000, decoding to 16744448; without commas, Integer.decode reads decimal, 0x or # hex,
     * or leading-zero octal. Four components whose first is 128 or more exceed int range and
     * decode throws NumberFormatException.
     */
    private Integer parseColor(String color) {
        String msColor = color.trim();
        if(msColor.indexOf(DELIMITER) != -1) { //comma-separated components are joined into one hex number
            StringTokenizer st = new StringTokenizer(msColor, DELIMITER);
            String result = "0x";
            while(st.hasMoreTokens()) {
                String number = Integer.toHexString(Integer.parseInt(st.nextToken()));
                if(number.length() == 1) {
                    number = "0" + number;
                }
                result += number;
            }
            msColor = result;
        }
        return Integer.decode(msColor); //handles hex numbers
    }

    /**
     * Expects x,y,width,height; fewer tokens throw NoSuchElementException, extra ones are ignored,
     * and tokens are not trimmed, so a space after a comma makes parseInt fail.
     */
    private Rect parseRect(String rect) {
        StringTokenizer st = new StringTokenizer(rect, DELIMITER);
        Rect r = new Rect(0, 0, 0, 0);
        r.x = Integer.parseInt(st.nextToken());
        r.y = Integer.parseInt(st.nextToken());
        r.width = Integer.parseInt(st.nextToken());
        r.height = Integer.parseInt(st.nextToken());
        return r;
    }

    /**
     * Same rules as parseRect, with the two components x,y.
     */
    private Object parsePoint(String rawValue) {
        StringTokenizer st = new StringTokenizer(rawValue, DELIMITER);
        Point p = new Point(0, 0);
        p.x = Integer.parseInt(st.nextToken());
        p.y = Integer.parseInt(st.nextToken());
        return p;
    }

    private boolean isReference(String rawValue) {
        if (rawValue.startsWith(REF_START) && rawValue.endsWith(REF_END)) {
            return true;
        }
        return false;
    }

    private Object unwrapReference(String reference) {
        int size = reference.length();
        // Strips the leading ${ and trailing } and trims, so ${ width } names width.
        String key = reference.substring(REF_START.length(), size - REF_END.length());
        key = key.trim();
        return key;
    }

    private boolean isPoint(String type) {
        return type.equals("point");
    }

    private boolean isInt(String type) {
        return type.equals("int");
    }

    private boolean isRect(String type) {
        return type.equals("rect");
    }

    private boolean isString(String type) {
        return type.equals("string");
    }

    private boolean isColor(String type) {
        return type.equals("color");
    }

    public static final String REF_START = "${";
    public static final String REF_END = "}";
    private static final String DELIMITER = ",";
}
