package by.dorrinix.catalog.core.usecase

import androidx.collection.ArraySet

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.DetachedCartInteractor
import by.dorrinix.catalog.core.interactor.PutDeliveryTownInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer

import io.reactivex.Observable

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
