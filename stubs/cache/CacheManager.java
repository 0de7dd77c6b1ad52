package cache;

/** Stand-in for a Firebase library's cache manager (ResultSuccessListener's mode 2). */
public class CacheManager {
    public void refresh() {
    }
}
