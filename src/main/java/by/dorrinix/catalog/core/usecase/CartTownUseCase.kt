/*
 * Holds the cart, town and storage dependencies that the loaders share. It also keeps a set of
 * TownChangeListener instances, which TownListenerNotifier calls with the new town id.
 * updateUserTown2 reads the default town from FirebaseDBModel through TownNextEmitter and
 * TownErrorEmitter. It calls putDeliveryTown only when that town equals the requested one, and
 * otherwise emits true.
 */
package by.dorrinix.catalog.core.usecase

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.DetachedCartPositionInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import extensions.observeOnMain
import rxutil.subscribeOnIo
import app.rx.SchedulerProvider
import io.reactivex.Observable

class CartTownUseCase constructor(
     val interactor: DetachedCartPositionInteractor,
     val firebaseDb: FirebaseDBModel,
     val cartStorage: CartStorage,
     val scheduler: SchedulerProvider,
     val accountCartStorage: CartSynchronizer,
     val townInteractor: DeliveryTownSetter,
) {
     /**
      * ArraySet drops duplicate listeners and has no synchronization of its own.
      */
     val listeners = androidx.collection.ArraySet<TownChangeListener?>()

      interface TownChangeListener {
        fun onTownChanged(townId: Int)
    }

    fun removeListener(listener: TownChangeListener) {
        this.listeners.remove(listener)
    }



     /**
      * A one-item Observable of the id, which the loaders use as the final result on every path.
      */
     fun justTownId(townId: Int) = Observable.just(townId)


    fun updateUserTown2(townId: Int): Observable<Boolean> {
        // The Observable emits whatever the Firebase callbacks push; nothing here calls
        // onComplete.
        return Observable.create<Int> { emitter ->
            firebaseDb.getDefaultTown(
                onSuccess = TownNextEmitter(emitter),
                onError = TownErrorEmitter(emitter)  )
        }
            .flatMap { userTownId ->
                when {
                    userTownId == townId -> townInteractor.putDeliveryTown(townId)
                    else ->  Observable.just(true)
                }
            }.let { subscribeOnIo(scheduler, it) }.observeOnMain()
    }


}
