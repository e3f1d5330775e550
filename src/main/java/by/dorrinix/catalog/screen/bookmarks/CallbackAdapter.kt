/*
 * Adapts an untyped Kotlin function to RxJava's Function and Consumer interfaces, so one object
 * can be passed to flatMap, map, onErrorReturn or doOnNext. The wrapped function is called through
 * unchecked casts, so the caller must pass a function whose parameter and result fit the
 * operator's stream. A mismatch shows up only when the function runs, not at construction.
 */
package by.dorrinix.catalog.screen.bookmarks

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Wraps a Kotlin function as an Rx function or consumer; the case index only tells the call sites apart.
class CallbackAdapter(private val function: Function1<*, *>, val caseIndex: Int) : Function<Any?, Any?>, Consumer<Any?> {
    /**
     * Consumer side, used by doOnNext: the value is passed in and any result is discarded, so the
     * stream keeps the original item. An exception thrown by the function becomes an Rx error for
     * the stream.
     */
    override fun accept(t: Any?) {
        // Every branch, including else, makes the same cast and call. caseIndex therefore has no
        // effect on behaviour, and any value, even one outside 0 to 28, works.
        when (caseIndex) {
            0 -> (function as Function1<Any?, Unit>).invoke(t)
            1 -> (function as Function1<Any?, Unit>).invoke(t)
            2 -> (function as Function1<Any?, Unit>).invoke(t)
            3 -> (function as Function1<Any?, Unit>).invoke(t)
            4 -> (function as Function1<Any?, Unit>).invoke(t)
            5 -> (function as Function1<Any?, Unit>).invoke(t)
            6 -> (function as Function1<Any?, Unit>).invoke(t)
            7 -> (function as Function1<Any?, Unit>).invoke(t)
            8 -> (function as Function1<Any?, Unit>).invoke(t)
            9 -> (function as Function1<Any?, Unit>).invoke(t)
            10 -> (function as Function1<Any?, Unit>).invoke(t)
            11 -> (function as Function1<Any?, Unit>).invoke(t)
            12 -> (function as Function1<Any?, Unit>).invoke(t)
            13 -> (function as Function1<Any?, Unit>).invoke(t)
            14 -> (function as Function1<Any?, Unit>).invoke(t)
            15 -> (function as Function1<Any?, Unit>).invoke(t)
            16 -> (function as Function1<Any?, Unit>).invoke(t)
            17 -> (function as Function1<Any?, Unit>).invoke(t)
            18 -> (function as Function1<Any?, Unit>).invoke(t)
            19 -> (function as Function1<Any?, Unit>).invoke(t)
            20 -> (function as Function1<Any?, Unit>).invoke(t)
            21 -> (function as Function1<Any?, Unit>).invoke(t)
            22 -> (function as Function1<Any?, Unit>).invoke(t)
            23 -> (function as Function1<Any?, Unit>).invoke(t)
            24 -> (function as Function1<Any?, Unit>).invoke(t)
            25 -> (function as Function1<Any?, Unit>).invoke(t)
            26 -> (function as Function1<Any?, Unit>).invoke(t)
            27 -> (function as Function1<Any?, Unit>).invoke(t)
            28 -> (function as Function1<Any?, Unit>).invoke(t)
            else -> (function as Function1<Any?, Unit>).invoke(t)
        }
    }

    /**
     * Function side, used by map, flatMap and onErrorReturn: the function's result becomes the
     * operator's output. The parameter is non-null, matching RxJava, which emits no nulls. RxJava
     * operators also reject a null result, so the wrapped function must return a value. For
     * example, ToBooleanDataMapper turns a removal response into a Success that carries that
     * response.
     */
    override fun apply(t: Any): Any? {
        // As in accept, the branch taken does not change the call made.
        return when (caseIndex) {
            0 -> (function as Function1<Any?, Any?>).invoke(t)
            1 -> (function as Function1<Any?, Any?>).invoke(t)
            2 -> (function as Function1<Any?, Any?>).invoke(t)
            3 -> (function as Function1<Any?, Any?>).invoke(t)
            4 -> (function as Function1<Any?, Any?>).invoke(t)
            5 -> (function as Function1<Any?, Any?>).invoke(t)
            6 -> (function as Function1<Any?, Any?>).invoke(t)
            7 -> (function as Function1<Any?, Any?>).invoke(t)
            8 -> (function as Function1<Any?, Any?>).invoke(t)
            9 -> (function as Function1<Any?, Any?>).invoke(t)
            10 -> (function as Function1<Any?, Any?>).invoke(t)
            11 -> (function as Function1<Any?, Any?>).invoke(t)
            12 -> (function as Function1<Any?, Any?>).invoke(t)
            13 -> (function as Function1<Any?, Any?>).invoke(t)
            14 -> (function as Function1<Any?, Any?>).invoke(t)
            15 -> (function as Function1<Any?, Any?>).invoke(t)
            16 -> (function as Function1<Any?, Any?>).invoke(t)
            17 -> (function as Function1<Any?, Any?>).invoke(t)
            18 -> (function as Function1<Any?, Any?>).invoke(t)
            19 -> (function as Function1<Any?, Any?>).invoke(t)
            20 -> (function as Function1<Any?, Any?>).invoke(t)
            21 -> (function as Function1<Any?, Any?>).invoke(t)
            22 -> (function as Function1<Any?, Any?>).invoke(t)
            23 -> (function as Function1<Any?, Any?>).invoke(t)
            24 -> (function as Function1<Any?, Any?>).invoke(t)
            25 -> (function as Function1<Any?, Any?>).invoke(t)
            26 -> (function as Function1<Any?, Any?>).invoke(t)
            27 -> (function as Function1<Any?, Any?>).invoke(t)
            28 -> (function as Function1<Any?, Any?>).invoke(t)
            else -> (function as Function1<Any?, Any?>).invoke(t)
        }
    }
}
