// Stand-in for an optimised emoji2 internal: the load step of EmojiCompatInitializer's background loader, which
// app/sync/EmojiInitListener's merged loader code runs. It needs a downloadable-font provider, which only a device
// has, so it ends as the library does when none is found: the callback fails and the executor is shut down.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public final class n_2 implements Runnable {
    public final EmojiCompat.MetadataRepoLoader loader;
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;
    public final int mode;

    public n_2(EmojiCompat.MetadataRepoLoader loader, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor, int mode) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            callback.onFailed(new RuntimeException("EmojiCompat font provider not available on this device."));
        } finally {
            executor.shutdown();
        }
    }
}
