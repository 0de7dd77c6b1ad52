package cache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Firebase library's cached-file cleaner (optimised into ResultSuccessListener's mode 1):
 * the current cache version and the cached files. Nothing in the app runs that mode.
 */
public class CacheCleaner {
    public VersionSource versionSource;

    public interface VersionSource {
        int currentVersion();
    }

    public List<File> listFiles() {
        return new ArrayList<>();
    }

    public static int readVersion(File file, boolean defaultIfMissing) {
        return 0;
    }

    public static void deleteFile(File file) {
        file.delete();
    }
}
