package by.dorrinix.core.network

/**
 * Loading / content / error state of one request, as emitted by the Rx chains that
 * map a result to [Data], map a failure to [Error] and start with [Progress] (or [Loading]).
 * [type] is the class of the content the request yields.
 */
sealed class Lce<T>(val type: Class<*>) {

    class Data<T>(val data: T, type: Class<*>) : Lce<T>(type) {
        val value: T = data
    }

    class Error<T>(val error: Throwable, type: Class<*>) : Lce<T>(type) {
        val throwable: Throwable = error
    }

    /** A failure that keeps the content shown before it. */
    class DataError<T>(val error: Throwable, type: Class<*>) : Lce<T>(type)

    class Progress<T>(type: Class<*>) : Lce<T>(type)

    class Loading<T>(type: Class<*>) : Lce<T>(type)
}
