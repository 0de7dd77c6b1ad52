package cache;

/** Stand-in for the result type a Firebase library's cache refresh hands ResultSuccessListener's mode 2. */
public class CacheResult {
}
