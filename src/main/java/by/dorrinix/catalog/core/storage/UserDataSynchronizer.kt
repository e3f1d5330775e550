package by.dorrinix.catalog.core.storage

import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.storage.second.SecondSynchronizer
import io.reactivex.Observable

/**
 * Groups the second, cart and bookmarks synchronizers with the scheduler provider.
 */
class UserDataSynchronizer(
    private val secondSynchronizer: SecondSynchronizer,
    private val cartSynchronizer: CartSynchronizer,
    private val schedulers: SchedulerProviderV2,
    private val bookmarksSynchronizer: BookmarksSynchronizer
) {

    /**
     * After a login: asks for the ads counters (they reach SecondSynchronizer's subscribers), then
     * syncs the user's cart and then the bookmarks. Each step ends with true; a failed step is
     * logged and the next one still runs.
     */
    fun synchronize(credentials: UserCredentials, userId: Long): Observable<Boolean> {
        secondSynchronizer.loadCounters(credentials.accessToken)
        return cartSynchronizer.observeSync(userId)
            .map(SynchronizeSuccessMapper)
            .onErrorResumeNext(SynchronizeErrorMapper)
            .flatMap { bookmarksSynchronizer.observeSync() }
            .map(SynchronizeSuccessMapper)
            .onErrorResumeNext(SynchronizeErrorMapper)
            .subscribeOn(schedulers.ioScheduler())
            .observeOn(schedulers.mainThreadScheduler())
    }
}
