/*
 * Bundles a locale code, a source language and a DatabaseManager; the public TopicDatabase field
 * starts null and is assigned from outside.
 */
package app.database;

import app.download.DatabaseManager;
import app.settings.CodeLanguage;

public final class SearchKey {
    public final String localeCode;
    public final CodeLanguage source;
    public final DatabaseManager storage;
    public TopicDatabase database;

    public SearchKey(String localeCode, CodeLanguage sourceLang, DatabaseManager storage) {
        this.localeCode = localeCode;
        this.source = sourceLang;
        this.storage = storage;
        database = null;
    }
}
