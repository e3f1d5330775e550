/*
 * Adapts a Kotlin function to RxJava's Function interface, with apply passing each value straight
 * to it.
 */
package by.dorrinix.catalog.screen.streams.list

import io.reactivex.functions.Function

class SwitchableFunction<T : Any, R>(private val function: (T) -> R, type: Int): Function<T, R> {
    private val type = type
    @Throws(Exception::class)
    override fun apply(t: T): R {
        return function(t)
    }
}
