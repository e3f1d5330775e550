/*
 * Marker interface that gives a named type to a one-argument function from P to R.
 */
package locks

interface InputOutputFunction<P,R>: Function1<P,R>
