/*
 * Converts failures from payment-gateway calls into the app's exception types. Connection,
 * host-lookup and timeout errors become InternetException wrapping the original, and errors
 * accepted by isNotFoundException become NotFoundException with no cause. Anything else is
 * returned unchanged.
 */
package by.dorrinix.catalog.core.backend.model.paygate

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class PaygateErrorTransformer: HttpErrorTransformer() {

    override fun transformException(httpException: Throwable): Throwable {
        // This starts as the input, so an error that matches no branch passes through as is.
        var exception = httpException
        resetHttpErrors()
        if (httpException is UnknownHostException
                || httpException is TimeoutException
                || httpException is ConnectException
                || httpException is SocketTimeoutException) {
            //no internet
            exception = InternetException(httpException)
        } else if (isNotFoundException(httpException)) {
            //not found
            exception = NotFoundException(null)
        }
        return exception
    }
}
