/*
 * Turns a stream error into an error result built by ErrorResultFactory for SelviVexResponse, so
 * onErrorReturn can emit it instead of ending the stream; one shared instance is kept.
 */
package by.dorrinix.catalog.screen.selvivex_my

import by.dorrinix.catalog.core.backend.entity.second.SelviVexResponse
import results.ErrorResultFactory
import kotlin.jvm.internal.Lambda

class ParseErrorFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        return ErrorResultFactory.createError(
            t as Throwable,
            "it",
            t,
            SelviVexResponse::class.java
        )
    }

    companion object {
        val parseErrorInstance = ParseErrorFunction()
    }
}
