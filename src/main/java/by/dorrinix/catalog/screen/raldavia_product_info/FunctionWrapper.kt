package by.dorrinix.catalog.screen.raldavia_product_info

/**
 * Adapts a Kotlin function to [cv.n_2]; every kind delegates straight to the function.
 */
class FunctionWrapper(private val function: Function1<Any?, Any?>, val kind: Int) : cv.n_2 {
    /**
     * kind is never read here, so the result is whatever the wrapped function returns.
     */
    override fun apply(it: Any?) = function(it)
}
