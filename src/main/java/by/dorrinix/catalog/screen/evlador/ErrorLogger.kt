/*
 * Logs the error of a failed network result; any other result passes through with no effect.
 */
package by.dorrinix.catalog.screen.evlador

import logging.Logger
import by.dorrinix.core.network.NetworkResult

private object ErrorLogger : (NetworkResult<*>) -> Unit {

    override fun invoke(result: NetworkResult<*>) {
        if (result is NetworkResult.Error<*>) {
            Logger.tree.e(result.error)
        }
    }
}
