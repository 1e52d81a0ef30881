/*
 * Holds static helpers: a ZIP extractor that writes each entry under a folder, and a null check
 * that throws for null and otherwise returns its argument.
 */
package app.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class CommonUtils {
    /**
     * Unzips the stream into the folder, replacing files of the same name, and closes the stream.
     */
    public static void copyStreamTo(InputStream stream, String folder) throws IOException {
        File dir = new File(folder);
        dir.mkdirs();
        // try-with-resources closes the zip stream, and with it the caller's stream, even when a
        // write fails.
        try (ZipInputStream zip = new ZipInputStream(stream)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                // Directory entries only create folders; they carry no data to copy.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made for each file, so entries whose folders are listed later
                // or not at all still extract.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    int read;
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so each file gets only its own bytes.
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
