package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.exception.InternetException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import io.reactivex.Observable as o_2

internal object InternetErrorMapperRx : (Throwable) -> o_2<Any> {

    override fun invoke(throwable: Throwable): o_2<Any> {
        // Unknown-host, connect and timeout failures become InternetException, so subscribers see
        // one offline error. Other throwables are emitted unchanged.
        return when {
            throwable is UnknownHostException
                    || throwable is TimeoutException
                    || throwable is ConnectException
                    || throwable is SocketTimeoutException -> {
                o_2.error(InternetException())

            }
            else -> {
                o_2.error(throwable)
            }
        }
    }
}
