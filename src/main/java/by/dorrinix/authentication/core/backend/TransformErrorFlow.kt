/*
 * Always throws and never returns. Unknown-host, connect and timeout exceptions are replaced by
 * InternetException, and any other throwable is rethrown unchanged. It is a suspend invoke, so it
 * can run from coroutine code such as a flow's error handling.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.exception.InternetException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

internal class TransformErrorFlow {

    suspend operator fun invoke(throwable: Throwable) {
        throw when {
            throwable is UnknownHostException
                    || throwable is TimeoutException
                    || throwable is ConnectException
                    || throwable is SocketTimeoutException -> {
                InternetException()

            }
            else -> throwable
        }
    }
}
