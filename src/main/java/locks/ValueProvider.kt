/*
 * Marker interface that names a no-argument function yielding a T, covariant in T.
 */
package locks

interface ValueProvider<out T> : Function0<T>
