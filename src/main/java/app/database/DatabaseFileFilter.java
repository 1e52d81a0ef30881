/*
 * Rejects names ending ".zip"; ".sqlite" names pass only when includeSmall is set or the dir
 * argument's length is below 10000.
 */
package app.database;

import java.io.File;
import java.io.FilenameFilter;

public final class DatabaseFileFilter implements FilenameFilter {
    public final boolean includeSmall;

    public boolean accept(File dir, String name) {
        return ((includeSmall || !name.endsWith(".sqlite") || dir.length() < 10000L) && !name.endsWith(".zip"));
    }

    public DatabaseFileFilter(boolean includeSmall) {
        this.includeSmall = includeSmall;
    }
}
