/*
 * Fetches counters from SecondApi for the signed-in account and stores the closed, moderation and
 * opened values as ints in SecondStorage. syncInBackground starts syncAccessToken, which reads the
 * account's access token and calls loadCounters only when the token is non-empty. Failures are
 * logged with Timber and not rethrown.
 */
package by.dorrinix.catalog.core.storage.second

import by.dorrinix.catalog.core.backend.Empty
import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.core.backend.entity.second.SecondCounters
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import app.rx.SchedulerProvider
import io.reactivex.Observable

class SecondSyncService(
    private val accountModel: AccountModel,
    private val api: SecondApi,
    private val storage: SecondStorage,
    private val scheduler: SchedulerProvider
) {
    fun syncAccessToken(): Observable<Empty> {
        // Without an available account, or with an empty token, no request is made and a single
        // Empty is emitted.
        if (accountModel.isAccountAvailable()) {
            return accountModel.accessToken()
                .flatMap { accessToken ->
                    when {
                        accessToken.isNotEmpty() -> return@flatMap loadCounters(accessToken).map { Empty() }
                        else -> {}
                    }
                    return@flatMap Observable.just(Empty())
                }
        }
        return Observable.just(Empty())
    }

    fun loadCounters(accessToken: String): Observable<SecondCounters> {
        return api.secondCounters(BackendAuthenticatorInterceptor.formatAuthorization(accessToken))
            .flatMap { value ->
                storage.preferences.edit().putInt("KEY_CLOSED", value.closed()).commit()
                storage.preferences.edit().putInt("KEY_MODERATION", value.moderation()).commit()
                storage.preferences.edit().putInt("KEY_OPENED", value.opened()).commit()
                return@flatMap Observable.just(value)
            }
    }

    fun syncInBackground() {
        // subscribeOn puts the upstream subscription on the main thread, and observeOn moves only
        // the downstream callbacks to the io scheduler.
        syncAccessToken()
            .observeOn(scheduler.ioScheduler)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(onSyncSucceeded, onSyncFailed)
    }

    /**
     * Nothing to do on success, because loadCounters has already stored the values.
     */
    private object onSyncSucceeded : (Empty) -> Unit {
        override fun invoke(empty: Empty) {
        }
    }

    private object onSyncFailed : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            timber.log.Timber.e(error)
        }
    }
}
