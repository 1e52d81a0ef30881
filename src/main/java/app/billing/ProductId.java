/*
 * Identifier built from a base id plus an optional dot-joined suffix.
 */
package app.billing;

public final class ProductId {
    public final String id;
    public String suffix;
    public final boolean hasSuffix;

    public ProductId(String str) {
        id = str;
        hasSuffix = false;
    }

    public ProductId(String str, String suffix) {
        id = str;
        hasSuffix = true;
        this.suffix = suffix;
    }

    /**
     * With id "a" and suffix "b" this yields "a.b"; a suffix set later on a one-argument instance
     * is ignored because hasSuffix stays false.
     */
    public final String buildFullId() {
        if (!hasSuffix)
            return id;

        return id + "." + suffix;
    }
}
