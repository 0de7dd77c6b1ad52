/*
 * Loads emoji metadata for EmojiCompat on a background thread and plays sound resources through
 * MediaPlayer, both using the stored context. The load work runs on a short-lived single-thread
 * pool created anew for each call.
 */
package app.sync;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.emoji2.text.a_2;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.n_2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public final class EmojiInitListener implements EmojiCompat.MetadataRepoLoader {
    public Context context;

    public EmojiInitListener(Context applicationContext) {
        this.context = applicationContext;
    }

    @Override // androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
    public void load(EmojiCompat.MetadataRepoLoaderCallback localeUtil) {
        // Core size 0 and maximum 1 give at most one worker, which ends after 15 idle seconds; the
        // unbounded deque queues any further tasks instead of rejecting them.
        ThreadPoolExecutor newFixedThreadPool = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), new a_2("EmojiCompatInitializer"));
        newFixedThreadPool.allowCoreThreadTimeOut(true);
        // The task receives this loader, the caller's callback and the pool itself.
        newFixedThreadPool.execute(new n_2(this, localeUtil, newFixedThreadPool, 0));
    }

    /**
     * The argument is a resource id passed straight to MediaPlayer.create.
     */
    public void playSound(int i) {
        MediaPlayer create = MediaPlayer.create(this.context, i);
        create.setLooping(false);
        create.setVolume(100.0f, 200.0f);
        create.setOnCompletionListener(new MediaResetOnCompletion());
        create.setOnErrorListener(new MediaErrorListener(i));
        create.setOnPreparedListener(new MediaStartOnPrepared());
        create.start();
    }

    /**
     * Mode 1 keeps the application context; any other mode stores the given context as is.
     */
    public EmojiInitListener(Context context, int mode) {
        if (mode != 1) {
            this.context = context;
            return;
        }
        this.context = context.getApplicationContext();
    }
}
