/*
 * Casts its argument to a Retrofit Response and does nothing else; any other argument throws
 * ClassCastException. A single shared instance is kept in the companion.
 */
package by.dorrinix.catalog.screen.selvivex_my

import kotlin.jvm.internal.Lambda
import retrofit2.Response

class DiscardResponseFunction : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        val response = t as Response<*>
    }

    companion object {
        val discardInstance = DiscardResponseFunction()
    }
}
