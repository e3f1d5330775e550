/*
 * Turns a thrown error into a failed NetworkResult keyed to EvlaDorViewState, built by
 * ErrorResultFactory from the same throwable.
 */
package by.dorrinix.catalog.screen.evlador

import results.ErrorResultFactory
import by.dorrinix.core.network.NetworkResult

object ViewStateError : (Throwable) -> NetworkResult<*> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(throwable: Throwable): NetworkResult<*> = ErrorResultFactory.create(throwable, "it", throwable, EvlaDorViewState::class.java)
}
