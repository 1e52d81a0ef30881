/*
 * Accepts only names ending in ".zip", ignoring the directory argument.
 */
package app.database;

import java.io.File;
import java.io.FilenameFilter;

public final class ZipFileFilter implements FilenameFilter {
    public final boolean accept(File file, String name) {
        return name.endsWith(".zip");
    }
}
