/*
 * Loads the cart summary for a given cart id or the signed-in user's id, and stores its total
 * amount as the cart count via CartSyncHandler. Only one sync runs at a time, guarded by idle, and
 * each outcome is published on syncSubject. observeSync and syncAfterCartMerge start a sync on
 * subscription.
 */
package by.dorrinix.catalog.core.storage.cart

import by.dorrinix.catalog.core.backend.Empty
import by.dorrinix.catalog.core.backend.entity.cart.CartSummary
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartSummaryInteractor
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Callable
import io.reactivex.Observable
import rx.RxExtensions
import io.reactivex.android.schedulers.AndroidSchedulers
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2

class CartSynchronizer constructor(
    val cartRepository: CartSummaryInteractor,
    val storage: CartStorage,
    val accountModel: AccountModel,
    val schedulers: SchedulerProviderV2
) {
    val syncSubject = PublishSubject.create<Boolean>()
    var idle = true

    fun sync(cartId: Long?) {
        // Without an account a sync needs an explicit cart id; for example, sync(null) while
        // signed out returns at once and idle stays true.
        if (!accountModel.isAccountAvailable() && cartId === null) return

        if (!idle) return
        idle = false
        // Without an explicit id the signed-in user's id is used
        val summaryId = cartId ?: cartRepository.accountModel.user()?.id
        // Successes and failures both become result items through the mappers, so the stream
        // reports errors as values instead of ending with onError.
        val summaryResults = RxExtensions.startWithProgress(
            CartSummary::class.java,
            cartRepository.cartModel.getCartSummary(summaryId)
                .toObservable()
                .map(CartSummarySuccessMapper.instance)
                .onErrorReturn(CartSummaryErrorMapper.instance),
            "toObservable()\n        .\u2026.Progress(T::class.java))"
        )
        RxExtensions.applySchedulers(schedulers, summaryResults)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartSyncHandler(this@CartSynchronizer))
    }

    /**
     * Starts a sync when subscribed and emits each outcome from syncSubject (true after the count
     * was saved, false on an error).
     */
    fun syncAfterCartMerge(): Observable<Boolean> = syncSubject.doOnSubscribe { sync(null) }

    fun observeSync(cartId: Long?): Observable<Empty> {
        // Subscribers get one Empty right after the sync is started; the outcome arrives on
        // syncSubject.
        return RxExtensions.requireResult(
            RxExtensions.applySchedulers(schedulers, Observable.defer(CartSyncTask(this, cartId))),
            "defer(SyncObservable(thi\u2026bserveOn(schedulers.ui())"
        )
    }

    class CartSyncTask(
        val synchronizer: CartSynchronizer,
        val cartId: Long?
    ): Callable<Observable<Empty>> {
        override fun call(): Observable<Empty> {
            return try {
                synchronizer.sync(cartId)
                Observable.just(Empty())
            } catch (e: Exception) {
                Observable.error(e)
            }
        }
    }
}
