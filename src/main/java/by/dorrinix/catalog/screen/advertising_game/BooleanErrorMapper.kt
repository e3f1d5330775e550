/*
 * Hands any throwable to ErrorResultFactory with the boxed Boolean class, producing a
 * NetworkResult<Boolean> for a failed request.
 */
package by.dorrinix.catalog.screen.advertising_game

import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

internal object BooleanErrorMapper : Function1<Throwable, NetworkResult<Boolean>> {
  override fun invoke(it: Throwable): NetworkResult<Boolean> =
      ErrorResultFactory.create(it, "it", it, Boolean::class.javaObjectType)
}
