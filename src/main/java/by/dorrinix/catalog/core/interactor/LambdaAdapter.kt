package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin lambda to RxJava's Consumer and Function; kind only tells the call sites apart.
class LambdaAdapter(
    private val lambda: (Any?) -> Any?,
    private val kind: Int
) : Consumer<Any>, Function<Any, Any?> {
    override fun apply(value: Any): Any? {
        return lambda(value)
    }

    /**
     * accept discards the lambda's result, while apply returns it.
     */
    override fun accept(value: Any) {
        lambda(value)
    }
}
