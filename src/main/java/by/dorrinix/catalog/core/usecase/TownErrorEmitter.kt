/*
 * Forwards a town lookup error to the Rx emitter, which ends that Observable with onError.
 */
package by.dorrinix.catalog.core.usecase

import io.reactivex.ObservableEmitter

class TownErrorEmitter(private val emitter: ObservableEmitter<Int>) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        emitter.onError(it)
    }
}
