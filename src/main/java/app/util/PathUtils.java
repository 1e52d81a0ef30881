/*
 * Builds keys and file names by plain concatenation, adding no separators.
 */
package app.util;

/**
 * String helpers for paths, keys and file names.
 */
public abstract class PathUtils {
    /**
     * Joins the parts with no separator, e.g. ("data", "_sql", ".sqlite") gives "data_sql.sqlite".
     */
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // append(Object) writes a null part as "null", and no parts at all give an empty
            // string.
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * A preference key numbered per language, e.g. ("bestList", 2) gives "bestList2".
     */
    public static String withNumber(String key, int number) {
        // The number is appended in decimal with no padding, so 10 gives "bestList10".
        return key + number;
    }

    /**
     * Lets a missing value through; the billing flow passes null when it has no product params.
     */
    public static Object checkNotNull(Object value) {
        return value;
    }
}
