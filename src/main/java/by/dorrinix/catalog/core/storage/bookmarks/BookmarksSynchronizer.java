/*
 * Downloads the user's bookmarked products from the backend and replaces the stored key set with
 * their keys. sync() takes the given token or one from AccountModel, requests bookmarked products
 * on the io scheduler, converts them to keys, writes them through BookmarksStorage on the main
 * thread and reports true or false on resultSubject. The shared syncInProgress flag gates
 * requests: sync() starts one only when the flag is true and clears it first, so calls made before
 * it resets do nothing. scheduleSync() instead schedules a GCM one-off task for
 * BookmarksSyncService.
 */
package by.dorrinix.catalog.core.storage.bookmarks;

import android.content.Context;

import by.dorrinix.catalog.core.backend.BackendClient;
import by.dorrinix.catalog.core.backend.entity.product.Product;
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2;
import by.dorrinix.catalog.service.BookmarksSyncService;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookmarksSynchronizer {

    public final BackendClient backendClient;

    public final Context context;

    public final SchedulerProviderV2 schedulerProvider;

    public final AccountModel accountModel;

    /**
     * Results reach only the subscribers present when they are emitted.
     */
    public final PublishSubject<Boolean> resultSubject = PublishSubject.create();

    // true while no sync is running and a new one may start
    public volatile Boolean syncInProgress = true;

    public BookmarksSynchronizer(
            BackendClient backendClient,
            Context context,
            SchedulerProviderV2 schedulerProvider,
            AccountModel accountModel
    ) {
        this.backendClient = backendClient;
        this.context = context.getApplicationContext();
        this.schedulerProvider = schedulerProvider;
        this.accountModel = accountModel;
    }

    /**
     * Without an account nothing is scheduled; otherwise pending BookmarksSyncService tasks are
     * cancelled first, so repeated calls replace the task rather than add more.
     */
    public static void scheduleSync(Context context, AccountModel accountModel) {
        if (!accountModel.isAccountAvailable()) {
            return;
        }

        GcmNetworkManager.getInstance(context).cancelAllTasks(BookmarksSyncService.class);

        OneoffTask.Builder builder = new OneoffTask.Builder();
        builder.setService(BookmarksSyncService.class);
        builder.setRequiredNetwork(0);
        builder.setExecutionWindow(0L, 1L);
        builder.setTag("bookmarks");

        OneoffTask task = builder.build();
        GcmNetworkManager.getInstance(context).schedule(task);
    }

    public final void sync(String accessToken) {
        if (syncInProgress) {
            syncInProgress = false;

            Context context = this.context;

            BookmarksStorage storage = new BookmarksStorage(context);

            Observable<String> getAccessToken;
            // A null token makes the account model supply one.
            if (accessToken != null) {
                getAccessToken = Observable.fromCallable(() -> accessToken);
            } else {
                getAccessToken = accountModel.accessToken();
            }
            // The flag returns to true in doOnNext, ahead of the main-thread storage write, or in
            // the error handler, so a failed request does not block later syncs.
            getAccessToken
                    .flatMap(backendClient::getBookmarkedProducts)
                    .map(new ProductsConverter())
                    .doOnNext(keys -> syncInProgress = true)
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.mainThreadScheduler())
                    .subscribe(keys -> {
                        // Copying the list into a set collapses duplicate keys.
                        storage.setBookmarks(new HashSet<>(keys));
                        resultSubject.onNext(true);
                    }, error -> {
                        syncInProgress = true;
                        resultSubject.onNext(false);
                    });

        }
    }

    /**
     * Emits true as soon as sync() returns, before the backend answers and even when the flag
     * skipped the request; the real outcome comes from resultSubject.
     */
    public Observable<Boolean> syncAsObservable(final String accessToken) {

        return Observable.defer(new SyncObservable(this, accessToken))
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler());
    }

    public static final class SyncObservable implements Callable<Observable<Boolean>> {

        public final BookmarksSynchronizer synchronizer;

        public final String token;

        public SyncObservable(BookmarksSynchronizer synchronizer, String token) {
            this.synchronizer = synchronizer;
            this.token = token;
        }

        @Override
        public Observable<Boolean> call() {
            try {
                synchronizer.sync(token);
                return Observable.just(true);
            } catch (Exception e) {
                return Observable.error(e);
            }
        }
    }

    /**
     * Keeps the products' order; an empty product list gives an empty key list.
     */
    public static final class ProductsConverter implements Function<ProductsResult, List<String>> {

        ProductsConverter() {
        }

        @Override
        public List<String> apply(ProductsResult result) throws Exception {
            List<Product> products = result.getProducts();
            List<String> output = new ArrayList<>(products.size());
            for (Product product : products) {
                output.add(product.getKey());
            }
            return output;
        }
    }
}
