package by.dorrinix.core.network

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * True when the failure means the backend could not be reached. A RuntimeException wrapper is
 * unwrapped one level; other exceptions are tested themselves.
 */
fun isInternetIsNotAvailable(exception: Throwable): Boolean {
    val cause = if (exception is RuntimeException) exception.cause else exception
    return cause is UnknownHostException || cause is TimeoutException
            || cause is ConnectException || cause is SocketTimeoutException
}
