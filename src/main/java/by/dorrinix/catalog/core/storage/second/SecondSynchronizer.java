/*
 * Fetches counters from SecondApi and publishes them on countersSubject. refresh() and
 * refreshAuthorization() get an access token when an account exists and pass it to loadCounters().
 * loadCounters() starts a request only when syncInProgress is true and resets the flag on success
 * or error. It always returns the same subject, so callers also see results of later requests, not
 * just the one they triggered.
 */
package by.dorrinix.catalog.core.storage.second;

import by.dorrinix.catalog.core.backend.Empty;
import by.dorrinix.catalog.core.backend.api.SecondApi;
import by.dorrinix.catalog.core.backend.entity.second.SecondCounters;
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SecondSynchronizer {

    public final SecondApi secondApi;

    public final SecondStorage storage;

    public final AccountModel accountModel;

    public final SchedulerProviderV2 schedulerProvider;

    /**
     * As a PublishSubject it delivers counters only to subscribers present when a response
     * arrives.
     */
    public final PublishSubject<SecondCounters> countersSubject = PublishSubject.create();

    // true while no request is running and a new one may start
    public volatile boolean syncInProgress;

    public SecondSynchronizer(
            AccountModel accountModel,
            SecondApi secondApi,
            SecondStorage storage,
            SchedulerProviderV2 schedulerProvider
    ) {
        this.syncInProgress = true;
        this.secondApi = secondApi;
        this.storage = storage;
        this.accountModel = accountModel;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Emits one Empty at once when there is no account; otherwise it emits Empty for each token
     * after starting the counters request, whose result is not awaited here.
     */
    public Observable<Empty> refreshAuthorization() {

        if (!accountModel.isAccountAvailable()) {
            return Observable.just(new Empty());
        }

        return accountModel.accessToken().flatMap(accessToken -> {
            loadCounters(accessToken);
            return Observable.just(new Empty());
        });
    }

    public Observable<SecondCounters> loadCounters(String authorization) {

        if (syncInProgress) {
            syncInProgress = false;

            // The authorization header value is built from the raw token by the interceptor's
            // formatter.
            secondApi
                    .secondCounters(BackendAuthenticatorInterceptor.INSTANCE.formatAuthorization(authorization))
                    .flatMap(response -> Observable.just(response))
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.mainThreadScheduler())
                    .subscribe(counters -> {
                        syncInProgress = true;
                        countersSubject.onNext(counters);
                    }, error -> {
                        syncInProgress = true;
                    });
        }

        return countersSubject;
    }

    public void refresh() {

        // Failures of the token lookup are swallowed; the counters result reaches only
        // countersSubject.
        refreshAuthorization()
                .observeOn(schedulerProvider.ioScheduler())
                .subscribeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(result -> {
                }, error -> {
                    // errors are ignored
                });
    }
}
