/*
 * Marker interface that names a no-argument function yielding a T, covariant in T.
 */
package locks

interface ValueSupplier<out T> : Function0<T>
