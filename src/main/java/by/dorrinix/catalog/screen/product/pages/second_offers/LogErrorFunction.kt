package by.dorrinix.catalog.screen.product.pages.second_offers

object LogErrorFunction : (Any?) -> Any? {
    override fun invoke(throwable: Any?): Any {
        // Input must be a Throwable, otherwise the cast throws.
        wz.a_2.a.e(throwable as Throwable)
        return Unit
    }
}
