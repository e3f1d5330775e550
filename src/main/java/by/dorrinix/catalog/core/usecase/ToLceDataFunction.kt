/*
 * Wraps a Boolean result in Lce.Data tagged with the boxed Boolean class.
 */
package by.dorrinix.catalog.core.usecase

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

class ToLceDataFunction : Function<Boolean, Any> {
    override fun apply(it: Boolean) = Lce.Data(it, Boolean::class.javaObjectType)
}
