/*
 * Maps a caught throwable to the one that callers should see.
 */
package by.dorrinix.core.network

interface IErrorTransformer {
    fun transformException(throwable: Throwable): Throwable
}
