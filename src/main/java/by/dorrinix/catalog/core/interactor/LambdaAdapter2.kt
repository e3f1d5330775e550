package by.dorrinix.catalog.core.interactor

/**
 * Adapts a Kotlin function to a consumer and a mapping function; [kind] tags the call site,
 * every kind forwards to [function].
 */
class LambdaAdapter2(val function: (Any?) -> Any?, val kind: Int) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {

    /**
     * The result of `function` is discarded here. `apply` returns it.
     */
    override fun accept(t: Any?) {
        function.invoke(t)
    }

    override fun apply(t: Any): Any? = function.invoke(t)

}
