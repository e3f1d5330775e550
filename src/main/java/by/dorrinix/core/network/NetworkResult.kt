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
    class Loading<out T>() : NetworkResult<T>() {
        constructor(type: Class<T>) : this()
    }
    /**
     * Empty is a class, not an object, so instances compare by identity.
     */
    class Empty<out T>() : NetworkResult<T>() {
        constructor(type: Class<T>) : this()
    }
}
