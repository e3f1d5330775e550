/*
 * Builds the error result for the selected-items chain from the thrown Throwable; any
 * non-Throwable input fails the cast.
 */
package by.dorrinix.catalog.screen.bookmarks

import kotlin.jvm.internal.Lambda
import results.ErrorResultFactory

object ToBooleanErrorMapperAlt : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return ErrorResultFactory.createError(
            p1 as Throwable,
            "it",
            p1,
            Boolean::class.java
        )
    }
}
