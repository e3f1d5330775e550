/*
 * Logs a Throwable through Timber at error level and returns Unit; other input throws.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

object LogErrorFunction : (Any?) -> Any? {
    override fun invoke(throwable: Any?): Any {
        timber.log.Timber.e(throwable as Throwable)
        return Unit
    }
}
