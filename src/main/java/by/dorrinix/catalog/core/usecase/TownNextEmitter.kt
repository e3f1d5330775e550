/*
 * Emits the town id of each DeliveryTownEntity it receives into the Rx emitter, without completing
 * it.
 */
package by.dorrinix.catalog.core.usecase

import app.delivery.town.DeliveryTownEntity
import io.reactivex.ObservableEmitter

class TownNextEmitter(private val emitter: ObservableEmitter<Int>) : (DeliveryTownEntity) -> Unit {
    override operator fun invoke(it: DeliveryTownEntity) {
        emitter.onNext(it.townId)
    }
}
