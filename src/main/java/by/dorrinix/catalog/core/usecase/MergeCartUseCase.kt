package by.dorrinix.catalog.core.usecase

import androidx.collection.ArraySet

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.DetachedCartInteractor
import by.dorrinix.catalog.core.interactor.PutDeliveryTownInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer

import by.dorrinix.core.network.Lce

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class MergeCartUseCase(
    val detachedCartInteractor: DetachedCartInteractor,
    val firebaseDBModel: FirebaseDBModel,
    val cartStorage: CartStorage,
    val schedulers: SchedulerProviderV2,
    val cartSynchronizer: CartSynchronizer,
    val putDeliveryTownInteractor: PutDeliveryTownInteractor
) {

    /**
     * Emits a single true and completes; merge steps use it as the result when there is nothing to
     * merge.
     */
    fun getTrueObservable() = Observable.just(true)

    /**
     * After a login: merges the guest (detached) cart into the user's cart for the default
     * delivery town and sets that town on the account, then reloads the cart count. Listeners hear
     * of a merge that produced data; an error ends as Lce.Error.
     */
    fun mergeCartAfterLogin(accessToken: String, userId: Long): Disposable =
        Observable.create<Int> { emitter ->
            firebaseDBModel.getDefaultTown({
                emitter.onNext(it.townId)
                emitter.onComplete()
            }, { emitter.tryOnError(it) })
        }
            .flatMap(MergeCartForTownFunction(this, accessToken, cartStorage.getDetachedCartId()))
            .flatMap(SyncCartAfterMergeFunction(this, userId))
            .map<Lce<Boolean>> { Lce.Data(it, Boolean::class.javaObjectType) }
            .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
            .subscribeOn(schedulers.ioScheduler())
            .observeOn(schedulers.mainThreadScheduler())
            .subscribe(MergeListenerNotifier(this))

    /**
     * The property is a read-only Set, so listeners are changed by assigning a new set.
     */
    var listeners: Set<MergeListener> = ArraySet<MergeListener>(0)

    /**
     * onMerged is called by MergeListenerNotifier only for an Lce.Data result.
     */
    interface MergeListener {
        fun onMerged()
    }

}
