package by.dorrinix.catalog.screen.pickup_points

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Passes a Kotlin function to Rx as a Consumer or a Function; the index only tells the call sites
 * apart.
 */
class LambdaDispatcher<T, R>(private val function: (T) -> R, val index: Int) : Consumer<T>, Function<T, R> {

    /** As a Consumer the function's result is dropped. */
    override fun accept(t: T) {
        function(t)
    }

    override fun apply(t: T & Any): R = function(t)
}
