/*
 * Logs the error of a NetworkResult.Error through Timber at error level; other results pass
 * silently, and Unit comes back either way.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.core.network.NetworkResult

object LogFailureFunction : (Any?) -> Any? {
    override fun invoke(data: Any?): Any {
        val result = data as NetworkResult<*>
        if (result is NetworkResult.Error) {
            timber.log.Timber.e(result.error)
        }
        return Unit
    }
}
