package by.dorrinix.core.network

/**
 * Loading / content / error state of one request, as emitted by the Rx chains that map a result
 * to [Data], map a failure to [Error] and start with [Progress] (or [Loading]). [type] is the class
 * of the content the request yields. Data and Error are built with the class and the value in
 * either order.
 */
sealed class Lce<T>(val type: Class<in T>) {

    class Data<T>(type: Class<in T>, value: Any?) : Lce<T>(type) {
        constructor(value: Any?, type: Class<in T>) : this(type, value)

        /** Built from the value alone, where the chain's type already names the content. */
        @Suppress("UNCHECKED_CAST")
        constructor(value: T) : this(Any::class.java as Class<in T>, value)

        @Suppress("UNCHECKED_CAST")
        val data: T = value as T
        val value: T = data
    }

    class Error<T>(val error: Throwable, type: Class<in T>) : Lce<T>(type) {
        constructor(type: Class<in T>, error: Throwable) : this(error, type)

        @Suppress("UNCHECKED_CAST")
        constructor(error: Throwable) : this(error, Any::class.java as Class<in T>)

        val throwable: Throwable = error
    }

    /** A failure that keeps the content shown before it. */
    class DataError<T>(val error: Throwable, type: Class<in T>) : Lce<T>(type)

    class Progress<T>(type: Class<in T>) : Lce<T>(type)

    class Loading<T>(type: Class<in T>) : Lce<T>(type)
}
