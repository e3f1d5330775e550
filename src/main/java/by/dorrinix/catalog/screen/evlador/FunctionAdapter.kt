package by.dorrinix.catalog.screen.evlador

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Lets a Kotlin function be passed to Rx as either a Function or a Consumer.
class FunctionAdapter(
        private val mapper: (Any) -> Any
) : Function<Any, Any>, Consumer<Any> {

    /**
     * As a Function, the mapper's result is returned unchanged.
     */
    override fun apply(t: Any) = mapper(t)

    /**
     * As a Consumer, the mapper's result is discarded, so only its side effects matter.
     */
    override fun accept(t: Any) {
        mapper(t)
    }
}
