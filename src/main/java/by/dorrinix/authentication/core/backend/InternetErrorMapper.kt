package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.exception.InternetException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import io.reactivex.Single as x_2

internal object InternetErrorMapper : (Throwable) -> x_2<Any> {

    override fun invoke(throwable: Throwable): x_2<Any> {
        // Unknown-host, connect and timeout failures become InternetException, so callers see one
        // offline error. Anything else is passed through unchanged.
        return when {
            throwable is UnknownHostException
                    || throwable is TimeoutException
                    || throwable is ConnectException
                    || throwable is SocketTimeoutException -> {
                x_2.error(InternetException())

            }
            else -> {
                x_2.error(throwable)
            }
        }
    }
}
