/*
 * Wraps any Throwable in a Boolean-typed NetworkResult.Error so a failure can replace the review
 * stream's value.
 */
package by.dorrinix.catalog.screen.add_app_review

import by.dorrinix.core.network.NetworkResult

object BooleanErrorMapper : (Throwable) -> NetworkResult.Error<Boolean> {
    override fun invoke(error: Throwable): NetworkResult.Error<Boolean> =
        NetworkResult.Error(error, Boolean::class.javaObjectType)
}
