package by.dorrinix.core.network

sealed class NetworkResult<out T> {
    class Success<out T>(val value: T) : NetworkResult<T>() {
        constructor(type: Class<*>, value: T) : this(value)
    }
    class Error<out T>(val error: Throwable) : NetworkResult<T>() {
        constructor(error: Throwable, type: Class<T>) : this(error)
    }
    /**
     * A request has started and its result has not arrived yet.
     */
    open class Loading<out T>() : NetworkResult<T>() {
        constructor(type: Class<T>) : this()
    }
    /** The running request under the names the catalogue's presenters start their streams with. */
    class Progress<out T>(type: Class<*>) : Loading<T>()
    class Empty2<out T>(type: Class<*>) : Loading<T>()
    /**
     * Empty is a class, not an object, so instances compare by identity.
     */
    class Empty<out T>() : NetworkResult<T>() {
        constructor(type: Class<T>) : this()
    }
}
