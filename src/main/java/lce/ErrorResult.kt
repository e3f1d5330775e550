package lce

import by.dorrinix.core.network.NetworkResult

/**
 * This error as the failed result of a request whose value would have been of [type]; the
 * presenters' `onErrorReturn` stages turn failures into results with it.
 */
fun <T> Throwable.errorResult(type: Class<in T>): NetworkResult<T> = NetworkResult.Error(this)
