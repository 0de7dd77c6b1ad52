/*
 * Success callback that dispatches on type. Type 0 ignores a Void result, type 1 prunes cache
 * files, and type 2 refreshes a CacheManager. Any other value completes a TaskCompletionSource
 * with a ResultWrapper holding the string result.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import cache.CacheCleaner;
import cache.CacheManager;
import cache.CacheResult;
import result.ResultWrapper;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class ResultSuccessListener implements OnSuccessListener {
    public final Object value;
    public final int type;

    /**
     * Fixes type to 3, which reaches the default branch of onSuccess.
     */
    public ResultSuccessListener(TaskCompletionSource source) {
        this.type = 3;
        this.value = source;
    }

    public ResultSuccessListener(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.type;
        Object target = this.value;
        switch (i) {
            case 0: {
                Void ignored = (Void) obj;
                return;
            }
            case 1: {
                CacheCleaner cacheCleaner = (CacheCleaner) target;
                List list = (List) obj;
                int currentVersion = cacheCleaner.versionSource.currentVersion();
                Iterator it = cacheCleaner.listFiles().iterator();
                while (it.hasNext()) {
                    File file = (File) it.next();
                    // A file survives if its name is in the result list or its stored version
                    // equals the current one. For example, with current version 4, an unlisted
                    // file at version 3 is deleted.
                    if (!list.contains(file.getName()) && CacheCleaner.readVersion(file, true) != currentVersion) {
                        CacheCleaner.deleteFile(file);
                    }
                }
                return;
            }
            case 2: {
                // The CacheResult itself is unused, and only the refresh matters.
                CacheResult cacheResult = (CacheResult) obj;
                ((CacheManager) target).refresh();
                return;
            }
            default: {
                String str = (String) obj;
                ((TaskCompletionSource) target).setResult(new ResultWrapper(str, null));
                return;
            }
        }
    }
}
