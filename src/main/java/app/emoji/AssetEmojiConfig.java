/*
 * Sets up EmojiCompat to build its emoji metadata from a font file bundled in the app's assets.
 * The config passes EmojiCompat a ThreadExecutor as its loader. Each load request starts a fresh
 * thread running LoadTask, which reads the asset into a MetadataRepo and reports either the result
 * or the thrown error to the callback that EmojiCompat supplied.
 */
package app.emoji;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

public final class AssetEmojiConfig
    extends EmojiCompat.Config
{

    public AssetEmojiConfig(Context context)
    {
        super(new ThreadExecutor(context));
    }

    public static final class LoadTask
        implements Runnable
    {

        public final Context context;
        public final EmojiCompat.MetadataRepoLoaderCallback callback;


        public LoadTask(Context context1, EmojiCompat.MetadataRepoLoaderCallback callback1)
        {
            context = context1;
            callback = callback1;
        }

            @Override
        public final void run()
        {
            EmojiCompat.MetadataRepoLoaderCallback loaderCallback = callback;
            try
            {
                MetadataRepo asset = MetadataRepo.create(context.getAssets(), "NotoColorEmojiCompat.ttf");
                loaderCallback.onLoaded(asset);
            }
            catch(Throwable throwable)
            {
                // Catching Throwable sends any failure, such as a missing or unreadable asset, to
                // onFailed instead of letting it escape the worker thread.
                loaderCallback.onFailed(throwable);
            }
        }
    }

    public static final class ThreadExecutor
        implements EmojiCompat.MetadataRepoLoader
    {
        @Override
        public final void load(EmojiCompat.MetadataRepoLoaderCallback callback)
        {
            AssetEmojiConfig.LoadTask task = new LoadTask(context, callback);
            Thread thread = new Thread(task);

            thread.setDaemon(false);

            thread.start();
        }

        public final Context context;


        public ThreadExecutor(Context context1)
        {
            // Holding the application context stops the loader from keeping a shorter-lived
            // context such as an Activity.
            context = context1.getApplicationContext();
        }
    }
}
