/*
 * Wraps a Throwable as Lce.Error tagged with the boxed Boolean class, so an error becomes a value.
 */
package by.dorrinix.catalog.core.usecase

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

class ToLceErrorFunction : Function<Throwable, Any> {
    override fun apply(it: Throwable) = Lce.Error(it, Boolean::class.javaObjectType)
}
