/*
 * Marker interface for a one-argument function from P to R, with R covariant.
 */
package locks

interface InputOutputMapper<P,out R> : Function1<P,R>
