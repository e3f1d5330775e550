/*
 * Wraps the remove-all response, unchanged, in a NetworkResult.Success typed as Boolean.
 */
package by.dorrinix.catalog.screen.bookmarks

import by.dorrinix.core.network.NetworkResult
import kotlin.jvm.internal.Lambda

object ToBooleanDataMapper : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return NetworkResult.Success(Boolean::class.java, p1)
    }
}
