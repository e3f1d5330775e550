package rxutils

import by.dorrinix.core.network.NetworkResult
import io.reactivex.Observable

/**
 * Emits a progress result for the given type before the stream's own results.
 */
fun <T> Observable<NetworkResult<T>>.startWithOnClass(type: Class<*>): Observable<NetworkResult<T>> =
    startWith(NetworkResult.Progress<T>(type))

/**
 * The same leading progress result for a stream whose items are typed Any (results mapped by
 * untyped wrappers).
 */
@JvmName("startWithOnClassOfAny")
fun Observable<Any>.startWithOnClass(type: Class<*>): Observable<Any> =
    startWith(NetworkResult.Progress<Any>(type))
