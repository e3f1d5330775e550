package by.dorrinix.core.network

sealed class NetworkResult<out T> {
    class Success<out T>(val value: T) : NetworkResult<T>()
    class Error<out T>(val error: Throwable) : NetworkResult<T>()
    /**
     * Empty is a class, not an object, so instances compare by identity.
     */
    class Empty<out T> : NetworkResult<T>()
}
