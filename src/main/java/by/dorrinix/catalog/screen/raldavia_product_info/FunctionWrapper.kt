package by.dorrinix.catalog.screen.raldavia_product_info

/**
 * Adapts a Kotlin function to [io.reactivex.functions.Function]; every kind delegates straight to the function.
 */
class FunctionWrapper(private val function: Function1<Any?, Any?>, val kind: Int) : io.reactivex.functions.Function<Any?, Any?> {
    /**
     * kind is never read here, so the result is whatever the wrapped function returns.
     */
    override fun apply(it: Any) = function(it)
}
