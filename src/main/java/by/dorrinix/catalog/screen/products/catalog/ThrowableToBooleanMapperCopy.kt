/*
 * Builds a Boolean-typed NetworkResult from a Throwable through ErrorResultFactory, passing the
 * throwable twice, the label "it" and the boxed Boolean class.
 */
package by.dorrinix.catalog.screen.products.catalog

import by.dorrinix.core.network.NetworkResult

import results.ErrorResultFactory

object ThrowableToBooleanMapperCopy : (Throwable) -> NetworkResult<Boolean> {

	override fun invoke(p1: Throwable): NetworkResult<Boolean> {
		return ErrorResultFactory.create(p1, "it", p1, Boolean::class.javaObjectType)
	}
}
