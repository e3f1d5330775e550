/*
 * Declares factories for the LockedStorage lazy value, table, cache, deferred value, cached
 * function and memoized function, plus a lazy computation. It also declares a check call that maps
 * an input, a policy and options to an outcome; implementations supply all of the behaviour.
 */
package locks

import kotlin.reflect.jvm.internal.impl.types.h_2.c

interface TypeCheckerContext {
    fun createLazyValue(computation: Function0<*>): LockedStorage.LazyValue
    fun createTable(): LockedStorage.Table
    fun createCache(): LockedStorage.Cache

    fun check(
        input: CheckInput,
        policy: c,
        options: CheckOptions
    ): CheckOutcome

    fun createLazyComputation(computation: Function0<*>): LazyComputation
    fun createDeferredValue(computation: Function0<*>): LockedStorage.DeferredValue
    fun createCachedFunction(function: Function1<*, *>): LockedStorage.CachedFunction
    fun createMemoizedFunction(function: Function1<*, *>): LockedStorage.MemoizedFunction
}
