package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to RxJava's [Consumer] and [Function].
 * [kind] tells which call site the adapter was created for.
 */
class FunctionConsumerAdapter(val function: (Any?) -> Any?, val kind: Int) :
    Consumer<Any?>, Function<Any?, Any?> {

    /**
     * As a Consumer the function's result is dropped; as a Function it is returned unchanged.
     */
    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): Any? {
        return function(t)
    }

}
