/*
 * Wraps any emitted value, including null, in a Boolean-typed NetworkResult.Success for the review
 * stream.
 */
package by.dorrinix.catalog.screen.add_app_review

import by.dorrinix.core.network.NetworkResult

object BooleanResultWrapper : ((Any?) -> NetworkResult<Boolean>) {
    override fun invoke(it: Any?) = NetworkResult.Success(Boolean::class.javaObjectType, it) as NetworkResult<Boolean>
}
