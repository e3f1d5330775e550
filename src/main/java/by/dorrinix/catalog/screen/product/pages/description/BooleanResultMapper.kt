/*
 * Wraps any value in a NetworkResult.Success tagged with the boxed Boolean class.
 */
package by.dorrinix.catalog.screen.product.pages.description

import by.dorrinix.core.network.NetworkResult

val BooleanResultMapper = { o: Any? -> NetworkResult.Success(Boolean::class.javaObjectType, o) }
