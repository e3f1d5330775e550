/*
 * Logs the error of a NetworkResult.Error through Timber; any other NetworkResult is ignored.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.core.network.NetworkResult

object NetworkResultErrorLogger : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    val result = it as NetworkResult<*>
    if (result is NetworkResult.Error) {
      timber.log.Timber.e(result.error)
    }
  }
}
