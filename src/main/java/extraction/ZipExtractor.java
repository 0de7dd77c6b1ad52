/*
 * Unpacks a zip stream into a folder under the extraction path, named after the zip's name up to
 * its first dot. extract reads the entries in order, places each one under that folder, rejects
 * any entry that would resolve outside the extraction path, creates directories, and copies file
 * bytes through a 1 KB buffer. The zip stream is closed both when extraction finishes and when it
 * fails.
 */
package extraction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a package zip shipped in the assets (content DB and metadata.xml)
 * into the folder named after the zip inside the extraction path.
 */
public final class ZipExtractor {
    public final InputStream in;
    public final String extractionPath;
    public final String folderName;

    public ZipExtractor(InputStream in, String extractionPath, String zipName) {
        this.in = in;
        this.extractionPath = extractionPath;
        // The split on a literal dot keeps the text before the first dot: "german.zip" gives
        // "german", and "a.b.zip" gives "a".
        this.folderName = zipName.split("\\.")[0];
    }

    public final void extract() throws IOException {
        byte[] buffer = new byte[1024];
        File destination = new File(extractionPath);
        ZipInputStream zipInput = new ZipInputStream(in);
        try {
            ZipEntry entry;
            while ((entry = zipInput.getNextEntry()) != null) {
                String name = entry.getName();
                // entries are kept under the package folder
                if (!name.startsWith(folderName + "/")) {
                    name = folderName + "/" + name;
                }
                File file = new File(destination, name);
                // Canonical paths resolve "..", so an entry resolving outside the destination
                // folder stops the whole extraction with an IOException; the path must lie
                // strictly inside that folder.
                if (!file.getCanonicalPath().startsWith(destination.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry outside the extraction path: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created here because a file entry can arrive without a
                // directory entry before it.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // that file.
                    while ((len = zipInput.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
                zipInput.closeEntry();
            }
        } finally {
            zipInput.close();
        }
    }
}
