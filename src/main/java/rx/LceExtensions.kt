package rx

import by.dorrinix.core.network.Lce
import io.reactivex.Observable

/**
 * Wraps a loading stream for a screen: a Progress item first, then each value as Data, and a
 * failure as one Error item that ends the stream instead of an error signal.
 */
inline fun <reified T : Any> Observable<T>.mapToLce(): Observable<Lce<T>> =
    map<Lce<T>> { Lce.Data(T::class.java, it) }
        .onErrorReturn { Lce.Error(it, T::class.java) }
        .startWith(Lce.Progress(T::class.java))
