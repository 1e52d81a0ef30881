/*
 * Holds one locale entry whose three final fields are set only by the constructor, so an item
 * never changes after it is built.
 */
package app.billing;

/**
 * One row of the bundled locale table: its code, the language name shown to the user, and whether
 * it is written right to left.
 */
public final class LocaleItem {
    public final String code;
    public final String displayName;
    public final boolean rtl;

    public LocaleItem(String code, String displayName, boolean rtl) {
        this.code = code;
        this.displayName = displayName;
        this.rtl = rtl;
    }
}
