/*
 * Converts a failure into a failed Observable. Unknown-host, connect and timeout exceptions become
 * InternetException, and anything else is re-emitted unchanged. Because the element type is
 * Nothing, the result only ever signals an error and fits an Observable of any element type.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.exception.InternetException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import io.reactivex.Observable

internal object InternetErrorMapperRx : (Throwable) -> Observable<Nothing> {

    override fun invoke(throwable: Throwable): Observable<Nothing> {
        return when {
            throwable is UnknownHostException
                    || throwable is TimeoutException
                    || throwable is ConnectException
                    || throwable is SocketTimeoutException -> {
                Observable.error(InternetException())

            }
            else -> {
                Observable.error(throwable)
            }
        }
    }
}
