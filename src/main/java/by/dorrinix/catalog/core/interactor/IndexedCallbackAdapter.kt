package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Exposes a Kotlin function as both an Rx [Function] and an Rx [Consumer]. */
class IndexedCallbackAdapter(
    val function: (Any?) -> Any?,
    val index: Int
) : Function<Any?, Any?>, Consumer<Any?> {

    override fun apply(p: Any): Any? = function(p)

    /**
     * Rx Consumer: runs the same function and drops its result.
     */
    override fun accept(p: Any?) {
        function(p)
    }
}
