/*
 * Declares a single mapping from one throwable to a replacement throwable.
 */
package by.dorrinix.core.network

interface ExceptionTransformer {
    fun transformException(throwable: Throwable): Throwable
}
