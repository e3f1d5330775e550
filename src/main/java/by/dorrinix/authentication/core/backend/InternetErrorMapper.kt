/*
 * Converts a failure into a failed Single. Unknown-host, connect and timeout exceptions become
 * InternetException, and every other throwable is re-emitted unchanged. Its function type lets it
 * be passed wherever a (Throwable) -> Single<Any> is expected.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.exception.InternetException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import io.reactivex.Single

internal object InternetErrorMapper : (Throwable) -> Single<Any> {

    override fun invoke(throwable: Throwable): Single<Any> {
        return when {
            throwable is UnknownHostException
                    || throwable is TimeoutException
                    || throwable is ConnectException
                    || throwable is SocketTimeoutException -> {
                Single.error(InternetException())

            }
            else -> {
                Single.error(throwable)
            }
        }
    }
}
